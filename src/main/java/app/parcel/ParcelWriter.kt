package app.parcel

import app.repository.ReflectionCache

/**
 * Writes and reads a parcelable's fields by number (as androidx's versioned parcel does): each
 * field opens with [startField], a reader finds one with [seekField], and a nested parcelable goes
 * through a [createChild] writer. The three caches are shared by a writer and all its children.
 */
abstract class ParcelWriter(
    @JvmField val readCache: ReflectionCache,
    @JvmField val writeCache: ReflectionCache,
    @JvmField val parcelizerCache: ReflectionCache
) {
    /** A writer for a nested parcelable, from the current position on. */
    abstract fun createChild(): ParcelWriter

    /** Moves to field [fieldId]; false when the parcel has no such field. */
    abstract fun seekField(fieldId: Int): Boolean

    /** Opens field [fieldId], closing the field written before it. */
    abstract fun startField(fieldId: Int)
}
