package com.example.my.project.authenticator.otp.domain.entities

/**
 * One row of the `totp` table: an account's name, issuer, algorithm (shaStr), mode (totpVsHop)
 * and its secret, kept encrypted (secret + iv) or as text (secretKey).
 */
data class TotpDbEntity(
    val id: Int,
    val email: String?,
    val category: String?,
    val name: String?,
    val issuer: String?,
    val shaStr: String?,
    val totpVsHop: String?,
    val filePath: String?,
    val secretKey: String?,
    val secret: ByteArray?,
    val iv: ByteArray?,
)
