package viewcontent

import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

/** Builds the content handed to a view. */
interface ContentBuilder {
	fun setLinkUri(linkUri: Uri?)

	fun setExtras(extras: Bundle?)

	fun build(): ContentInfoCompat
}
