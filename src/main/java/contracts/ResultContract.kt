package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * The transfer screens' document contract: kind 1 opens an existing document of the given MIME
 * types (ACTION_OPEN_DOCUMENT), any other kind creates one (ACTION_CREATE_DOCUMENT, the first
 * input being its MIME type and the second, if any, its file name). The result is the document's
 * Uri, or null when the user cancels.
 */
class ResultContract(@JvmField val kind: Int) : ActivityResultContract<Array<String>, Uri?>() {
    override fun createIntent(context: Context, input: Array<String>): Intent =
        if (kind == 1) {
            Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, input).setType("*/*")
        } else {
            Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.firstOrNull() ?: "*/*").apply { input.getOrNull(1)?.let { putExtra(Intent.EXTRA_TITLE, it) } }
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
