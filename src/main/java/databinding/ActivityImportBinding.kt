/*
 * Holds the import screen's views after a single lookup: inflate builds R.layout.activity_import
 * without a parent, and bind casts the root to LinearLayout and finds the back, choose-file, list
 * and import views by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.my.project.authenticator.R
import com.google.android.material.button.MaterialButton

/** View binding of R.layout.activity_import (ImportScreen). */
class ActivityImportBinding(
    @JvmField val root: LinearLayout,
    @JvmField val backButton: ImageView,
    @JvmField val chooseFileButton: MaterialButton,
    @JvmField val importList: RecyclerView,
    @JvmField val importButton: MaterialButton
) {
    fun getRoot(): LinearLayout = root

    companion object {
        /**
         * No parent is given, so bind receives the layout's own root rather than a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityImportBinding = bind(inflater.inflate(R.layout.activity_import, null, false))

        @JvmStatic
        fun bind(view: View): ActivityImportBinding = ActivityImportBinding(
            view as LinearLayout,
            view.findViewById(R.id.backButton),
            view.findViewById(R.id.chooseFileButton),
            view.findViewById(R.id.importList),
            view.findViewById(R.id.importButton)
        )
    }
}
