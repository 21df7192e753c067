package app.auth.coroutines;

import androidx.lifecycle.h0_2;

/**
 * Adds no state or behaviour to its superclass.
 */
public final class SplashViewModel extends h0_2 {
}
