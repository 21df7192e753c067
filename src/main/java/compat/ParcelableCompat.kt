package compat

import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat

/** Typed reads of parcelables from a bundle. */
object ParcelableCompat {
    /** The profile picture URI of a Google ID credential's data, or null. */
    @JvmStatic
    fun readUri(data: Bundle): Uri? =
        BundleCompat.getParcelable(data, "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri::class.java)
}
