package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.my.project.authenticator.R

/** View binding of R.layout.activity_select_language (SelectLanguageActivity): the ad slot, the confirm icon and the language list. */
class LanguageBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adFrame: FrameLayout,
    @JvmField val confirm: ImageView,
    @JvmField val languagesList: RecyclerView
) {
    fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LanguageBinding = bind(inflater.inflate(R.layout.activity_select_language, null, false))

        @JvmStatic
        fun bind(view: View): LanguageBinding = LanguageBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.adFrame),
            view.findViewById(R.id.confirm),
            view.findViewById(R.id.languagesList)
        )
    }
}

/** The same binding, under the name SelectLanguageActivity gives it. */
typealias ActivityLanguageBinding = LanguageBinding
