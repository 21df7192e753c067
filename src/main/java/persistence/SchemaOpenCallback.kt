package persistence

import androidx.room.RoomOpenHelper
import common.SchemaCallback

/** Room's open callback: creates, migrates and checks the schema by its identity hash. */
class SchemaOpenCallback(
    config: DatabaseConfig,
    delegate: SchemaCallback,
    identityHash: String,
    legacyHash: String,
) : RoomOpenHelper(config.configuration, delegate, identityHash, legacyHash)
