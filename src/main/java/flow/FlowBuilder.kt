package flow

import androidx.room.CoroutinesRoom
import database.ObservedQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The flow of an [ObservedQuery]: emits its result now and after every change of its tables. */
class FlowBuilder(@JvmField val query: ObservedQuery) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        CoroutinesRoom.createFlow(query.database, query.inTransaction, query.tableNames, query.callable)
            .collect(collector)
    }
}
