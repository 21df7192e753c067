package app.menu

import android.os.Handler
import android.os.Looper

/** A popup that shows a menu and its open submenus side by side, in [showingMenus] order (parent first). */
class CascadingPopup {
    /** Runs the delayed hover actions; a hovered menu is the token of its callbacks. */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val showingMenus: MutableList<MenuSlot> = ArrayList()
}
