package app.factory

import objects.ObjectFactory

/** Makes a new object on each [create]; as an [ObjectFactory] it constructs the same way. */
interface Factory : ObjectFactory {
    fun create(): Any?

    override fun construct(): Any? = create()
}
