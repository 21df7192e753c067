package app.widget

/** Listens to a toolbar's menu. */
interface MenuListener
