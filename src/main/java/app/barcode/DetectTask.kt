package app.barcode

import app.data.db.CategoryRow
import app.data.db.TotpDao
import java.util.concurrent.Callable

/**
 * Background tasks told apart by [kind]. Kind 3 (the constructor taking a DAO) stores a
 * category row: inserted, or replaced when its id exists, in the DAO's database.
 */
class DetectTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val input: Any?) : Callable<Any?> {
    constructor(kind: Int, dao: TotpDao, row: CategoryRow) : this(kind, dao as Any?, row as Any?)

    /** Kind 0: scans one frame for barcodes with the scanner's detector (see BarcodeImageAnalyzer). */
    constructor(scanner: BarcodeScanner, image: app.mlkit.MlInputImage) : this(0, scanner as Any?, image as Any?)

    override fun call(): Any? = when (kind) {
        0 -> (target as BarcodeScanner).detect(input as app.mlkit.MlInputImage)
        3 -> {
            val dao = target as TotpDao
            val row = input as CategoryRow
            val statement = dao.database.compileStatement(
                "INSERT OR REPLACE INTO `Categories` (`id`,`categories`) VALUES (nullif(?, 0),?)"
            )
            statement.bindLong(1, row.id.toLong())
            val name = row.categories
            if (name == null) statement.bindNull(2) else statement.bindString(2, name)
            statement.executeInsert()
        }
        else -> throw IllegalStateException("no task of kind $kind")
    }
}
