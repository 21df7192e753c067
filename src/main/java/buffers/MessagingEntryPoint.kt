package buffers

/** An immutable run of bytes, such as one segment of a path. */
class MessagingEntryPoint(private val data: ByteArray) {
    fun size(): Int = data.size
    fun utf8(): String = String(data, Charsets.UTF_8)

    companion object {
        @JvmField val ROOT = MessagingEntryPoint(byteArrayOf())

        /**
         * The device quirks known for this device, by quirk class: a lookup gives null for a quirk that the device
         * does not have (none is registered here).
         */
        @JvmField val registry: MutableMap<Class<*>, Any> = java.util.concurrent.ConcurrentHashMap()

        /** Index of the last occurrence of [part] in [bytes], or -1. */
        @JvmStatic fun indexOf(bytes: MessagingEntryPoint, part: MessagingEntryPoint): Int {
            for (i in bytes.data.size - part.data.size downTo 0) {
                if ((part.data.indices).all { bytes.data[i + it] == part.data[it] }) return i
            }
            return -1
        }

        /** Bytes from [begin] to [end]; bit 2 of [defaults] means "to the end". */
        @JvmStatic fun substring(bytes: MessagingEntryPoint, begin: Int, end: Int, defaults: Int): MessagingEntryPoint =
            MessagingEntryPoint(bytes.data.copyOfRange(begin, if (defaults and 2 != 0) bytes.data.size else end))
    }
}
