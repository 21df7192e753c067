package app.streams

import java.io.InputStream
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/** Streams waiting to be read, first in first out. */
class ByteQueue {
    @JvmField
    val queue: Queue<InputStream> = ConcurrentLinkedQueue()
}
