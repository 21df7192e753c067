package app.unsafe

import objects.ObjectFactory

/**
 * Builds an instance of [rawType] without running any constructor (through the platform's Unsafe), for types that
 * have no usable constructor. [owner] is the factory cache that chose this fallback.
 */
class UnsafeAllocator(@JvmField val owner: Any?, @JvmField val rawType: Class<*>) : ObjectFactory {
    override fun construct(): Any? {
        try {
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val field = unsafeClass.getDeclaredField("theUnsafe")
            field.isAccessible = true
            val unsafe = field.get(null)
            return unsafeClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, rawType)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of $rawType. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e,
            )
        }
    }
}
