/*
 * Serializable sealed base type; its subclasses are encoded polymorphically.
 */
package com.example.my.project.authenticator.otp.domain.entities

import kotlinx.serialization.Serializable

@Serializable
sealed class ExportEntity
