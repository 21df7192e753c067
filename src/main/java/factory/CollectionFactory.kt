package factory

import objects.ObjectFactory

/** Builds a fresh empty collection or map of one kind. */
interface CollectionFactory : ObjectFactory {
    fun createCollection(): Any?

    override fun construct(): Any? = createCollection()
}
