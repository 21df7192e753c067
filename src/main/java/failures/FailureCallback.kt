package failures

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/** Reports a failed task, chosen by [kind]: 3 is a failed cloud backup of an account. */
class FailureCallback(@JvmField val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.d("TAG", "saveDataToDB: failed to back up the account: " + e.message, e)
    }
}
