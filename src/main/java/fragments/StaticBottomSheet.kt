package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.my.project.authenticator.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The notice that the user's accounts are backed up to the cloud; swiped or tapped away. */
class StaticBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (24 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            setText(R.string.alternate_all_data_backed_up)
            setPadding(padding, padding, padding, padding)
            setOnClickListener { dismiss() }
        }
    }
}
