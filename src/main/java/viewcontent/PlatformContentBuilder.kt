package viewcontent

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

/** Content for Android 12 and newer, where views receive content natively. [source] is where it comes from. */
class PlatformContentBuilder(clip: ClipData, source: Int) : ContentBuilder {
	private val builder = ContentInfoCompat.Builder(clip, source)

	override fun setLinkUri(linkUri: Uri?) {
		builder.setLinkUri(linkUri)
	}

	override fun setExtras(extras: Bundle?) {
		builder.setExtras(extras)
	}

	override fun build(): ContentInfoCompat = builder.build()
}
