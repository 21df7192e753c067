package app.menu

import android.view.MenuItem

/** Told when an item of a menu is selected and when the menu changes its mode. */
interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean

    fun onMenuModeChange(menu: MenuModel)
}
