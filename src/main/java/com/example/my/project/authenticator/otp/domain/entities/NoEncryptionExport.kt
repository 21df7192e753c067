package com.example.my.project.authenticator.otp.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An export file without a password: each key's name, its Base32 secret in clear, its algorithm and type. */
@Serializable
@SerialName("plain")
class NoEncryptionExport(val keys: List<PlainKey>) : ExportEntity()

/** One key of a [NoEncryptionExport]. */
@Serializable
class PlainKey(val name: String, val base32Secret: String, val sha: String, val type: String)

/**
 * A password-protected export file: the AES-GCM key is derived from the password with Argon2id
 * over [base64Salt]; each key's secret is encrypted under its own IV.
 */
@Serializable
@SerialName("encrypted")
class PasswordExport(val base64Salt: String, val keys: List<EncryptedKey>) : ExportEntity()
