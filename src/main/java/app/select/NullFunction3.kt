package app.select

/** Three-argument function that always returns `null`. */
internal object NullFunction3 : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = null
}
