package viewcontent

import android.content.ClipData

/** Content for Android 12 and newer, where views receive content natively. */
class PlatformContentBuilder(clip: ClipData, source: Int) : ContentBuilder(clip, source)
