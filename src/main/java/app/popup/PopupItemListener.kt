package app.popup

/** A popup menu's item action, bound to the screen it acts on (FragmentListener). */
interface PopupItemListener
