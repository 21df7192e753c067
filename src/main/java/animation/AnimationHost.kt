package animation

/** A navigation bar: [callbacks] is told when one of its items is selected (none when null). */
class AnimationHost {
    @JvmField
    @Volatile
    var callbacks: NavigationCallbacks? = null

    companion object {
        /** The id given to the next view that needs a generated one. */
        @JvmField
        var nextId: Int = 1
    }
}
