package com.example.my.project.authenticator.otp.domain.entities

/** One row of the `passwords` table (the password vault). */
data class PasswordEntity(
    val id: Int = 0,
    val name: String?,
    val url: String?,
    val emailOrUsername: String?,
    val password: String?,
    val notes: String?,
    val profileImagePath: String?,
    val lastModified: Long,
)
