package auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Gives the auth token of the signed-in user for store requests. [tokenCounter] grows each time the user changes, so
 * a token asked for before the change can be told apart. Without an auth provider the token is null.
 */
class TokenProvider {
    @JvmField
    @Volatile
    var tokenCounter: Int = 0

    /** A new request for the current token. */
    @Synchronized
    fun requestToken(): Task<String?> = Tasks.forResult(null)

    /** The signed-in user changed. */
    @Synchronized
    fun onUserChanged() {
        tokenCounter++
    }
}
