/*
 * Turns each kind of reflective failure into an unchecked error that names the class whose
 * constructor failed.
 */
package app.instantiation

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import objects.ObjectFactory

/** Builds objects with a no-argument constructor (already made accessible). */
class ConstructorInstantiator(@JvmField val constructor: Constructor<*>) : ObjectFactory {
    override fun construct(): Any? {
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            // An abstract class cannot be instantiated and ends up here.
            throw RuntimeException("Failed to invoke constructor '${constructor.declaringClass.name}()' with no args", e)
        } catch (e: InvocationTargetException) {
            // The constructor itself threw: its own exception becomes the cause, rather than the
            // reflective wrapper.
            throw RuntimeException("Failed to invoke constructor '${constructor.declaringClass.name}()' with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            // The constructor was made accessible beforehand, so access failing here is treated as
            // impossible.
            throw AssertionError("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
        }
    }
}
