package authresult

/** An access token obtained for the signed-in user. */
class TokenResult(@JvmField val token: String?)
