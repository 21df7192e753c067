package payload

/** What a failed request answered. */
class ErrorPayload(@JvmField val code: Int, @JvmField val body: String?)
