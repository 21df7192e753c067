package datastore.internal

import com.example.my.project.authenticator.otp.domain.entities.EncryptedTotpKey
import com.example.my.project.authenticator.otp.domain.entities.TotpDbEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The repository's search flows: each list of `totp` rows that [source] emits goes on as the list
 * of [EncryptedTotpKey]s. [kind] (1 to 4) names which search it is: email and/or category filter.
 */
class MappedFlow(@JvmField val source: Flow<*>, @JvmField val kind: Int) : Flow<List<EncryptedTotpKey>> {
    override suspend fun collect(collector: FlowCollector<List<EncryptedTotpKey>>) {
        source.collect(MappingCollector(collector))
    }
}

/** Maps each emitted row list and hands it to the downstream collector. */
class MappingCollector(@JvmField val downstream: FlowCollector<List<EncryptedTotpKey>>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as List<*>).map { toKey(it as TotpDbEntity) })
    }

    companion object {
        @JvmStatic
        fun toKey(e: TotpDbEntity) = EncryptedTotpKey(
            e.id, e.email, e.shaStr, e.issuer, e.totpVsHop, e.name, e.category, e.filePath, e.secretKey, e.secret, e.iv,
        )
    }
}
