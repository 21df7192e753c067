/*
 * Holds a type in canonical form beside its raw class; equality and hashing go by the canonical
 * type, so equivalent types match.
 */
package app.reflect

import app.construction.TypeUtils
import java.lang.reflect.Type

/** A Java type together with its raw class. */
class TypeToken(type: Type) {
    @JvmField
    val type: Type = TypeUtils.canonicalize(type)

    @JvmField
    val rawType: Class<*> = TypeUtils.getRawType(this.type)

    override fun equals(other: Any?): Boolean = other is TypeToken && other.type == type

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = type.typeName
}
