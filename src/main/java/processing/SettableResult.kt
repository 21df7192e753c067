package processing

import futures.ResultCallback

/** A result set from outside: [completer] completes it. */
class SettableResult {
    @JvmField
    @Volatile
    var completer: ResultCallback? = null
}
