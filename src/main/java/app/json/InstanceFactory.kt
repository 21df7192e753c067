package app.json

import objects.ObjectFactory

/** Builds a fresh default instance (an empty collection or map). */
interface InstanceFactory : ObjectFactory {
    fun create(): Any?

    override fun construct(): Any? = create()
}
