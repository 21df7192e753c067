package app.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Hilt helpers shared by the injected screens.
 */
open class CommonHelpers {
    companion object {
        /** The fragment's view-model factory, able to build Hilt view models. */
        @JvmStatic
        fun createHiltFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
            DefaultViewModelFactories.getFragmentFactory(fragment, delegate)

        /** Same as [createHiltFactory]. */
        @JvmStatic
        fun createViewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
            DefaultViewModelFactories.getFragmentFactory(fragment, delegate)

        /** Logs an error of the ad measurement code. */
        @JvmStatic
        fun logError(message: String, throwable: Throwable?) {
            android.util.Log.e("OMIDLIB", message, throwable)
        }

        /** A handler on [looper] whose messages are not held back by frame sync. */
        @JvmStatic
        fun createHandler(looper: android.os.Looper): android.os.Handler = androidx.core.os.HandlerCompat.createAsync(looper)

        /** Whether [editText] takes typed input (a dropdown field that is not read-only). */
        @JvmStatic
        fun isEditable(editText: android.widget.EditText): Boolean = editText.inputType != android.text.InputType.TYPE_NULL

        /** Returns [value]; a null one throws NullPointerException with [message]. */
        @JvmStatic
        fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
    }
}
