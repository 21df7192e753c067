package app.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * This process's installation: an id and an auth token made for it, both handed out through
 * finished tasks.
 */
class Installations(
    private val id: String = UUID.randomUUID().toString(),
    private val token: String = UUID.randomUUID().toString(),
) : InstallationsApi {
    fun requestToken(): Task<InstallationToken> = Tasks.forResult(InstallationToken(token))

    fun requestId(): Task<String> = Tasks.forResult(id)
}
