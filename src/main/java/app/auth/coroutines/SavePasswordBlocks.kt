package app.auth.coroutines

import com.example.my.project.authenticator.otp.domain.model.Password
import kotlinx.coroutines.CoroutineScope

/** The block that AddPasswordClickListener launches for a new entry: inserts [password] (savePasswordFirst) and reloads the vault. */
class SavePasswordFirst(
    private val host: StartupViewModel,
    private val password: Password,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = savePasswordFirst(host, password)
}

/** The block that AddPasswordClickListener launches for an edited entry: updates [password] (savePasswordThird) and reloads the vault. */
class SavePasswordThird(
    private val host: StartupViewModel,
    private val password: Password,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = savePasswordThird(host, password)
}
