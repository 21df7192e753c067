package animation

/** A listener told when an item of a navigation bar is selected. */
interface NavigationCallbacks
