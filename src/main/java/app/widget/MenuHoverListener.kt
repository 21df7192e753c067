package app.widget

import android.view.MenuItem
import app.menu.MenuEntry
import app.menu.MenuModel

/** Told when the pointer enters or leaves an item of a menu. */
interface MenuHoverListener {
    fun onItemHoverEnter(menu: MenuModel, item: MenuEntry)

    fun onItemHoverExit(menu: MenuModel, item: MenuItem)
}
