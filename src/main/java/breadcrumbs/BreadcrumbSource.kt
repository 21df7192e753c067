package breadcrumbs

import java.util.concurrent.ConcurrentLinkedDeque

/** The breadcrumbs of a session, newest first, at most [maxSize]. */
class BreadcrumbSource(@JvmField val maxSize: Int) {
    @JvmField
    val queue = object : ConcurrentLinkedDeque<BreadcrumbEvent>() {
        override fun push(e: BreadcrumbEvent) {
            super.push(e)
            while (size > maxSize) pollLast()
        }
    }
}
