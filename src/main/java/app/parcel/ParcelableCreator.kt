package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.state.SavedState

/**
 * The CREATOR of the app's saved view states; [kind] names the state it makes:
 * 10 is [SavedState].
 */
class ParcelableCreator<T>(@JvmField val kind: Int) : Parcelable.ClassLoaderCreator<T> {
    override fun createFromParcel(source: Parcel): T = createFromParcel(source, null)

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel, loader: ClassLoader?): T = when (kind) {
        10 -> SavedState(source, loader) as T
        else -> throw IllegalArgumentException("No saved state of kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        10 -> arrayOfNulls<SavedState>(size) as Array<T?>
        else -> throw IllegalArgumentException("No saved state of kind $kind")
    }
}
