package buffers

/** A growable byte buffer. */
class SegmentBuffer {
    @JvmField var data: ByteArray = ByteArray(0)
}
