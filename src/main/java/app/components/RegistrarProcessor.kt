package app.components

import com.google.firebase.components.ComponentRegistrar

/** Rewrites the components of a registrar before they are registered. */
interface RegistrarProcessor {
    fun processComponents(registrar: ComponentRegistrar): List<ComponentSpec>
}
