package app.construction

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/** Java type helpers of the JSON reader. */
object TypeUtils {
    /** The type in the form used for comparisons: arrays of plain classes become array classes. */
    @JvmStatic
    fun canonicalize(type: Type): Type {
        if (type is GenericArrayType) {
            val component = canonicalize(type.genericComponentType)
            if (component is Class<*>) {
                return java.lang.reflect.Array.newInstance(component, 0).javaClass
            }
        }
        return type
    }

    /** The class behind [type]: the raw class of a parameterized type, Object for a type variable. */
    @JvmStatic
    fun getRawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
        is TypeVariable<*> -> Any::class.java
        is WildcardType -> getRawType(type.upperBounds[0])
        else -> throw IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type ${type.javaClass.name}")
    }
}
