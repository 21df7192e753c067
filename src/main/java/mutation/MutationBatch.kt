package mutation

import time.TimestampValue

/** Local writes made together: the base writes that keep their preconditions, then the writes themselves. */
class MutationBatch(
    @JvmField val batchId: Int,
    @JvmField val localWriteTime: TimestampValue,
    @JvmField val baseMutations: List<MutationItem>,
    @JvmField val mutations: List<MutationItem>,
)
