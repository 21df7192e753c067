package com.example.my.project.authenticator.otp.domain.entities

import kotlinx.serialization.Serializable

/**
 * No property has a default, so all five are required when decoding.
 */
@Serializable
class EncryptedKey(
    val name: String,
    val base64Secret: String,
    val base64Iv: String,
    val sha: String,
    val type: String,
)
