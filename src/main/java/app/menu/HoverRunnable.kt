package app.menu

/**
 * Kind 0, the delayed action of hovering [item] in [menu]: the menu shown after it ([next], if any) is closed, and
 * when the item is enabled and has a submenu, the submenu is opened. [owner] is the hover listener that posted it.
 */
class HoverRunnable(
    @JvmField val owner: Any?,
    @JvmField val next: MenuSlot?,
    @JvmField val item: MenuEntry,
    @JvmField val menu: MenuModel,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, 4)
        }
    }
}
