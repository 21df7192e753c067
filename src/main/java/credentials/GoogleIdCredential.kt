package credentials

import android.net.Uri

/**
 * A Google ID credential read from its bundle: the account id and id token (both required) and
 * the optional profile fields.
 */
class GoogleIdCredential(
    @JvmField val id: String,
    @JvmField val idToken: String,
    @JvmField val displayName: String?,
    @JvmField val familyName: String?,
    @JvmField val givenName: String?,
    @JvmField val profilePictureUri: Uri?,
    @JvmField val phoneNumber: String?,
) {
    companion object {
        /** The shared companion, read before a credential is built. */
        @JvmField
        val defaultInstance: Any = Any()
    }
}
