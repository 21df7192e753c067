package scheduling

import transport.SendContext

/** Plans the upload of the events of a context. */
fun interface UploadScheduler {
    fun schedule(context: SendContext, attemptNumber: Int, force: Boolean)
}
