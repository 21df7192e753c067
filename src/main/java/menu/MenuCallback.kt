package menu

import android.view.MenuItem

/** Told when an item of a navigation bar's menu is selected and when the menu changes its mode. */
interface MenuCallback {
    fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean

    fun onMenuModeChange(menu: MenuBuilder)
}
