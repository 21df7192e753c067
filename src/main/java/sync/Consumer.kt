package sync

import animation.NavigationCallbacks

/** Takes values; also serves as a navigation bar's item listener. */
fun interface Consumer : NavigationCallbacks {
    fun accept(value: Any?)
}
