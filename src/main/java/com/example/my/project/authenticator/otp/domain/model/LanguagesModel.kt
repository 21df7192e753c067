/*
 * Holds a language's display name, local name and code as mutable fields with defaults.
 */
package com.example.my.project.authenticator.otp.domain.model

import androidx.annotation.Keep

@Keep
data class LanguagesModel(
    var name: String = "",
    var localName: String = "",
    var code: String = "",
)
