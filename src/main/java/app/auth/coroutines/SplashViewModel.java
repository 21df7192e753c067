/*
 * An empty view model with no state or behaviour of its own.
 */
package app.auth.coroutines;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel extends ViewModel {
}
