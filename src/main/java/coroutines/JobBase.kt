package coroutines

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A job that records the link to its parent job (a ChildLink), read through parentHandleUpdater. */
abstract class JobBase {
    @Volatile
    @JvmField
    var parentHandle: ChildLink? = null

    companion object {
        @JvmField
        val parentHandleUpdater: AtomicReferenceFieldUpdater<JobBase, ChildLink> =
            AtomicReferenceFieldUpdater.newUpdater(JobBase::class.java, ChildLink::class.java, "parentHandle")
    }
}
