package app.monitoring

import android.util.Log
import app.components.ComponentSpec
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

/**
 * The factory of a named component, wrapped so that building it is logged under its name; the
 * instance comes from the component's own factory.
 */
class ComponentFactoryWrapper(
    private val name: String,
    private val component: ComponentSpec,
    private val kind: Int,
) : ComponentFactory<Any?> {
    override fun create(container: ComponentContainer): Any? {
        Log.v("ComponentMonitor", "creating $name")
        @Suppress("UNCHECKED_CAST")
        return (component.factory as ComponentFactory<Any?>).create(container)
    }
}
