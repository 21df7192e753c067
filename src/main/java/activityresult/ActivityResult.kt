package activityresult

import android.content.Intent

/** What an activity started for a result gave back: its result code and data (null when none). */
class ActivityResult(@JvmField val resultCode: Int, @JvmField val data: Intent?)
