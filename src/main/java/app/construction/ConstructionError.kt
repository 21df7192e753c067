package app.construction

import app.provider.ConstructionException
import objects.ObjectFactory

/**
 * The factory of a type that cannot be built: [construct] fails with [message]. [kind] tells why (0 no way to
 * build it, 1 an interface or abstract class).
 */
class ConstructionError(@JvmField val message: String, @JvmField val kind: Int) : ObjectFactory {
    override fun construct(): Any? {
        throw ConstructionException(message)
    }
}
