package holder

import futures.ResultCallback

/** Holds the callback that completes a future, once set. */
class ResultHolder {
    @JvmField
    @Volatile
    var callback: ResultCallback? = null
}
