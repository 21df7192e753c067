package importing

import buffers.SegmentBuffer

/** A buffered reader's state: its buffer and the size it reads at a time. */
class ImportViewModel(@JvmField val buffer: SegmentBuffer, @JvmField val bufferSize: Int)
