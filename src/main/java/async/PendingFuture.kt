package async

import com.google.common.util.concurrent.ListenableFuture

/** A future whose result comes later, with listeners told when it is done. */
interface PendingFuture : ListenableFuture<Any>
