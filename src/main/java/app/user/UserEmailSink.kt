package app.user

/** Receives the signed-in user's email whenever the stored "userEmail" preference changes. */
interface UserEmailSink {
    fun setEmail(email: String?)
}
