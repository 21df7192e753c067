package datastore.internal

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * The serializers a descriptor is built from ([DispatchLambda.buildDescriptor]): the contextual
 * fallback ([b], kind 24), or the three element serializers of a triple ([b], [d], [e]).
 */
class SerializerGroup(
    @JvmField val b: KSerializer<*>?,
    @JvmField val d: Any? = null,
    @JvmField val e: Any? = null
)

/** A polymorphic serializer's base class and the annotations of its descriptor. */
class PolymorphicElements(@JvmField val baseClass: KClass<*>, @JvmField val annotations: List<Annotation>)

/** The annotations that a descriptor takes over (kind 27). */
class AnnotatedElements(@JvmField val annotations: List<Annotation>)

/** Raised ([m]) when writing the journal of a disk cache failed, so the journal gets rebuilt. */
class JournalErrorFlag {
    @JvmField
    var m: Boolean = false
}
