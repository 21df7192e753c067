package database

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

/** A query that is run again whenever one of [tableNames] changes; see [flow.FlowBuilder]. */
class ObservedQuery(
    @JvmField val inTransaction: Boolean,
    @JvmField val database: RoomDatabase,
    @JvmField val tableNames: Array<String>,
    @JvmField val callable: Callable<*>,
    @JvmField val completion: Continuation<*>?,
)
