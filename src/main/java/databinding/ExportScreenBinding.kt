/*
 * Binds R.layout.activity_export for both screens that share it: inflate creates the layout
 * without a parent, and bind looks up the close button, the not-backed-up row, the spinner, the
 * two buttons and the ad frame by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.custom.CustomSpinner
import com.google.android.material.button.MaterialButton

/**
 * View binding of R.layout.activity_export: the transfer hub (ImportExportScreen: import and export
 * buttons) and the export screen (ExportScreen: format spinner and export button) share it.
 */
class ExportScreenBinding(
    @JvmField val root: LinearLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val rlNotBackUp: LinearLayout,
    @JvmField val spinner: CustomSpinner,
    @JvmField val primaryButton: MaterialButton,
    @JvmField val secondaryButton: MaterialButton,
    @JvmField val adFrame: FrameLayout
) {
    fun getRoot(): LinearLayout = root

    companion object {
        /**
         * With no parent and no attach, the layout's own root is returned and bound.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExportScreenBinding = bind(inflater.inflate(R.layout.activity_export, null, false))

        /**
         * primaryButton and secondaryButton carry no action here; what they do is set by the
         * screen that holds the binding.
         */
        @JvmStatic
        fun bind(view: View): ExportScreenBinding = ExportScreenBinding(
            view as LinearLayout,
            view.findViewById(R.id.closeButton),
            view.findViewById(R.id.rlNotBackUp),
            view.findViewById(R.id.spinner),
            view.findViewById(R.id.primaryButton),
            view.findViewById(R.id.secondaryButton),
            view.findViewById(R.id.adFrame)
        )
    }
}
