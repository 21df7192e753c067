package app.support

/** Reflection features of the running platform (records are not used on Android). */
open class ReflectionSupport {
    open fun isRecord(raw: Class<*>): Boolean = false
}
