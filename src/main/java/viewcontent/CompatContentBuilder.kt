package viewcontent

import android.content.ClipData

/** Content for Android 11 and older. */
class CompatContentBuilder(clip: ClipData, source: Int) : ContentBuilder(clip, source)
