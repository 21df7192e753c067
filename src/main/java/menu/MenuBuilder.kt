package menu

import android.view.Menu

/** A menu of a navigation bar. */
interface MenuBuilder : Menu
