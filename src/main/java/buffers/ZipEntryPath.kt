package buffers

/** A path inside an archive: its bytes and, for an absolute path, its root. */
class ZipEntryPath(@JvmField val bytes: MessagingEntryPoint, private val root: MessagingEntryPoint?) {
    fun root(): MessagingEntryPoint? = root
}
