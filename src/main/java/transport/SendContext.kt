package transport

/** Where a group of events goes: the backend, its extras, and the priority (0 default, 1 very low, 2 highest). */
class SendContext(@JvmField val backendName: String, @JvmField val extras: ByteArray?, @JvmField val priority: Int) {
    override fun toString(): String = "SendContext($backendName, $priority)"
}
