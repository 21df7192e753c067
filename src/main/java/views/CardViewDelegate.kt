package views

import android.graphics.drawable.Drawable
import android.view.View

/** What a card's padding logic reads from and sets on the card. */
interface CardViewDelegate {
    val view: View
    val backgroundDrawable: Drawable
    fun preventCornerOverlap(): Boolean
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
}
