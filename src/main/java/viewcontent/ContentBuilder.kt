package viewcontent

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

/**
 * Builds the content handed to a view from [clip]; [source] is where it comes from. AndroidX's
 * builder picks the platform or the compat form by itself.
 */
open class ContentBuilder(clip: ClipData, source: Int) {
    private val builder = ContentInfoCompat.Builder(clip, source)

    fun setLinkUri(linkUri: Uri?) {
        builder.setLinkUri(linkUri)
    }

    fun setExtras(extras: Bundle?) {
        builder.setExtras(extras)
    }

    fun build(): ContentInfoCompat = builder.build()
}
