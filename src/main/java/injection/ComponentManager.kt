package injection

import dagger.hilt.internal.GeneratedComponentManager

/**
 * A holder of a Hilt component (the application, a Hilt activity or fragment): Hilt's
 * GeneratedComponentManager, so Hilt's own managers and EntryPoints find the component through it.
 */
interface ComponentManager : GeneratedComponentManager<Any> {
    /**
     * The component, under the name some holders implement (InjectableFragment); an implementer
     * overrides this or generatedComponent, and each falls back to the other.
     */
    fun getComponent(): Any = generatedComponent()

    override fun generatedComponent(): Any = getComponent()
}
