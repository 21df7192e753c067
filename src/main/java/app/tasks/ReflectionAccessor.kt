package app.tasks

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import routing.RouteController

/** Lookups that the screens' handlers make from a fragment. */
object ReflectionAccessor {
    /** The navigation controller of the NavHostFragment holding [fragment]. */
    @JvmStatic
    fun findNavController(fragment: Fragment): RouteController = RouteController(NavHostFragment.findNavController(fragment))

    /**
     * The call that follows a reCAPTCHA check, made with its [token] ("NO_RECAPTCHA" when the check failed open):
     * there is no reCAPTCHA service in the app, so it completes at once with the token it was given.
     */
    fun withToken(token: String): com.google.android.gms.tasks.Task<String> = com.google.android.gms.tasks.Tasks.forResult(token)

    /** The application context, for objects that outlive the context they were given. */
    @JvmStatic
    fun initialize(context: android.content.Context): android.content.Context = context.applicationContext ?: context

    /** The coroutine scope tied to [owner]'s lifecycle. */
    @JvmStatic
    fun getLifecycleScope(owner: androidx.lifecycle.LifecycleOwner): kotlinx.coroutines.CoroutineScope =
        owner.lifecycleScope

    /** Runs each task at once, on the calling thread. */
    @JvmStatic
    fun directExecutor(): java.util.concurrent.Executor = java.util.concurrent.Executor { it.run() }
}
