package inputcontent

import android.content.ClipDescription
import android.net.Uri

/** Content that a keyboard offers to insert: its URI, description, optional link, and the read grant. */
interface ContentInfoHolder {
    fun getContentUri(): Uri

    fun getDescription(): ClipDescription

    fun getLinkUri(): Uri?

    /** Asks for read access to the content URI. */
    fun requestPermission()

    /** The platform object behind this one, or null. */
    fun unwrap(): Any?
}
