package com.example.my.project.authenticator.otp.domain.entities

/**
 * A stored TOTP key as the screens use it; built from a [TotpDbEntity] by the repository.
 */
data class EncryptedTotpKey(
    val id: Int,
    val email: String?,
    val shaStr: String?,
    val issuer: String?,
    val totpVsHop: String?,
    val name: String?,
    val category: String?,
    val filePath: String?,
    val secretKey: String?,
    val secret: ByteArray?,
    val iv: ByteArray?,
)
