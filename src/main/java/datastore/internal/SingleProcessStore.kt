/*
 * Keeps one value backed by one file. The first read loads the file, or yields a default when the
 * file does not exist, and every update that changes the value rewrites the file through a
 * temporary copy. Reads and updates are queued on an unbounded channel that one lazily started
 * coroutine drains in order, so transforms never overlap. The current state sits in a state flow
 * that data follows. A static set of paths keeps two live stores off one file, and the end of the
 * scope seals the state and fails whatever is still queued.
 */
package datastore.internal

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A store of one value in one file, read once and rewritten on every change. Reads and updates
 * are queued and handled one at a time by [ReadStateContinuation]; when [scope] ends, the state
 * becomes [StoreFinal], the file is released, and queued updates fail ([ScopeCancelHandler]).
 */
class SingleProcessStore(
    private val produceFile: () -> File,
    private val defaultValue: Any?,
    private val readFrom: (InputStream) -> Any?,
    private val writeTo: (Any?, OutputStream) -> Unit,
    private val scope: CoroutineScope
) {
    /** The current state; readers follow it. */
    @JvmField
    val state = MutableStateFlow<StoreState>(StoreUninitialized.INSTANCE)

    /**
     * Set by storeFile only after its path has been registered, and read again when the scope ends
     * so the path can be released.
     */
    private var file: File? = null

    /** The store's file; two stores on one file fail. */
    fun storeFile(): File {
        file?.let { return it }
        val produced = produceFile()
        val path = produced.absolutePath
        // The set is shared by every store in the process, so the check and the add happen under
        // one lock. A second store on the same path gets an IllegalStateException and caches no
        // file.
        synchronized(activeFilesLock) {
            check(!activeFiles.contains(path)) {
                "There are multiple DataStores active for the same file: $path. You should either " +
                    "maintain your DataStore as a singleton or confirm that there is no two DataStore's " +
                    "active on the same file (by confirming that the scope is cancelled)."
            }
            activeFiles.add(path)
        }
        file = produced
        return produced
    }

    private val messages = Channel<StoreMessage>(Channel.UNLIMITED)

    /**
     * Every queued message goes through this one handler, in the order it was sent.
     */
    @Suppress("UNCHECKED_CAST")
    private val consume = ReadStateContinuation(this, null) as suspend (Any?) -> Any?

    private val worker = scope.launch(start = CoroutineStart.LAZY) {
        for (msg in messages) {
            consume(msg)
        }
    }

    init {
        // When the scope's job completes, the state is sealed first so new readers fail. The path
        // is then freed for a later store and the channel is closed. Messages still in the channel
        // are drained one by one to ScopeCancelHandler with the job's cause.
        scope.coroutineContext[Job]?.invokeOnCompletion { ex ->
            state.value = StoreFinal(ex ?: CancellationException("DataStore scope was cancelled"))
            synchronized(activeFilesLock) {
                file?.let { activeFiles.remove(it.absolutePath) }
            }
            messages.close(ex)
            while (true) {
                val msg = messages.tryReceive().getOrNull() ?: break
                ScopeCancelHandler.INSTANCE.invoke(msg, ex)
            }
        }
    }

    private fun offer(msg: StoreMessage) {
        messages.trySend(msg).onClosed { throw it ?: ClosedSendChannelException("Channel was closed normally") }
        // Starting a job that has already started does nothing, so only the first message launches
        // the worker.
        worker.start()
    }

    /** The value, read on first collection; a failed read or a closed store throws. */
    val data: Flow<Any?> = flow {
        val current = state.value
        // Data already in the state needs no read. Any other state queues a read tagged with the
        // state this reader saw.
        if (current !is StoreData) {
            offer(StoreRead(current))
        }
        // The state flow first replays the state seen above, and it is skipped while it is still
        // that same object. An uninitialized reader therefore waits for the read's outcome, while
        // data or a final state goes out at once.
        emitAll(state.dropWhile {
            if (current is StoreData || current is StoreFinal) false else it === current
        }.map {
            when (it) {
                is StoreReadException -> throw it.readException
                is StoreFinal -> throw it.finalException
                is StoreData -> it.value
                else -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
        })
    }

    /** Queues [transform] and returns the value it produced, once written. */
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        val ack = CompletableDeferred<Any?>()
        // The state snapshot lets handleUpdate tell whether a failed read is the one this caller
        // saw.
        offer(StoreUpdate(transform, ack, state.value, coroutineContext))
        return ack.await()
    }

    /** Reads the file into the state; a failure is kept in the state, not thrown. Never suspends. */
    fun readAndInitOrPropagateFailure(completion: Continuation<Any?>): Any? {
        try {
            readAndInit()
        } catch (t: Throwable) {
            state.value = StoreReadException(t)
        }
        return Unit
    }

    private fun readAndInit() {
        try {
            val value = readDataOrDefault()
            state.value = StoreData(value, value.hashCode())
        } catch (t: Throwable) {
            state.value = StoreReadException(t)
            throw t
        }
    }

    private fun readDataOrDefault(): Any? {
        val file = storeFile()
        return try {
            // A missing file surfaces as FileNotFoundException and yields the default value. If
            // the file does exist, the exception is rethrown.
            FileInputStream(file).use { readFrom(it) }
        } catch (e: FileNotFoundException) {
            if (file.exists()) throw e
            defaultValue
        }
    }

    private fun writeData(newData: Any?) {
        val file = storeFile()
        file.absoluteFile.parentFile?.mkdirs()
        // The value goes to a sibling file, for example store.pb to store.pb.tmp, and is synced to
        // disk before the rename. If writing fails, the real file is never touched.
        val scratch = File(file.absolutePath + ".tmp")
        FileOutputStream(scratch).use {
            writeTo(newData, it)
            it.fd.sync()
        }
        if (!scratch.renameTo(file)) {
            throw IOException(
                "Unable to rename $scratch. This likely means that there are multiple instances of " +
                    "DataStore for this file. Ensure that you are only creating a single instance of " +
                    "datastore for this file."
            )
        }
    }

    private suspend fun transformAndWrite(update: StoreUpdate): Any? {
        val current = state.value as StoreData
        // The hash is checked both before and after the transform. A value that was mutated in
        // place fails the update with IllegalStateException.
        current.checkHashCode()
        val newData = withContext(update.callerContext) { update.transform(current.value) }
        current.checkHashCode()
        // An equal result skips the write. The state is replaced only after the write succeeds, so
        // a failed write leaves the old value in place.
        if (current.value != newData) {
            writeData(newData)
            state.value = StoreData(newData, newData.hashCode())
        }
        return newData
    }

    private suspend fun handleUpdate(update: StoreUpdate) {
        // Every outcome, including thrown failures, completes ack, so the failure reaches the
        // caller waiting in updateData instead of escaping handleUpdate.
        update.ack.completeWith(runCatching {
            when (val current = state.value) {
                is StoreData -> transformAndWrite(update)
                is StoreReadException, is StoreUninitialized -> {
                    // The read is retried here only if the state is still the one the caller saw
                    // when queuing. A failure from a newer read goes straight to the caller.
                    if (current === update.lastState) {
                        readAndInit()
                        transformAndWrite(update)
                    } else {
                        throw (current as StoreReadException).readException
                    }
                }
                is StoreFinal -> throw current.finalException
                else -> error("Unknown state $current")
            }
        })
    }

    companion object {
        /** Paths of the files that live stores hold. */
        @JvmField
        val activeFiles: MutableSet<String> = HashSet()

        /** Guards [activeFiles]. */
        @JvmField
        val activeFilesLock = Any()

        /** Runs one update for [store]; returns COROUTINE_SUSPENDED when it suspends. */
        @JvmStatic
        fun runUpdate(store: SingleProcessStore, update: StoreUpdate, completion: Continuation<Any?>): Any? =
            suspend { store.handleUpdate(update) }.startCoroutineUninterceptedOrReturn(completion)
    }
}
