package app.menu

import android.view.Menu
import android.view.MenuItem

/** A menu that can be closed and can run one of its items (as the menu builders of popups do). */
interface MenuModel : Menu {
    /** Closes the menu; [allMenusAreClosing] tells that its parent menus close too. */
    fun close(allMenusAreClosing: Boolean)

    /** Runs [item] (opening its submenu when it has one); true when it did something. */
    fun performItemAction(item: MenuItem, flags: Int): Boolean
}
