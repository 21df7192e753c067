package app.components

/**
 * One component of a component registrar: its name (null for unnamed ones), the interfaces it
 * provides, its dependencies, how and when it is instantiated, its factory and the events it
 * publishes.
 */
class ComponentSpec(
    val name: String?,
    val providedInterfaces: Set<Any?>,
    val dependencies: Set<Any?>,
    val instantiation: Int,
    val type: Int,
    val factory: Any?,
    val publishedEvents: Set<Any?>,
)
