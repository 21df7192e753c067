package app.reflection

import app.support.ReflectionSupport
import java.lang.reflect.Constructor

/** Reflection helpers of the JSON reader. */
object ReflectionHelper {
    @JvmField
    val support: ReflectionSupport = ReflectionSupport()

    /** A constructor as `pkg.Type#Type(ParamType, ...)`, for error messages. */
    @JvmStatic
    fun constructorToString(constructor: Constructor<*>): String {
        val builder = StringBuilder(constructor.declaringClass.name).append('#').append(constructor.declaringClass.simpleName).append('(')
        constructor.parameterTypes.joinTo(builder, ", ") { it.simpleName }
        return builder.append(')').toString()
    }
}
