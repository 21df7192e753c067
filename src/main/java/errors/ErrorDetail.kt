/*
 * Exceptions that carry an error payload along with their message; ErrorException is the final
 * subclass.
 */
package errors

import payload.ErrorPayload

open class ErrorDetail(@JvmField val payload: ErrorPayload, message: String) : Exception(message)

class ErrorException(payload: ErrorPayload, message: String) : ErrorDetail(payload, message)
