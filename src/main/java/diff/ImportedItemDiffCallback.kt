package diff

import androidx.recyclerview.widget.DiffUtil
import app.auth.coroutines.ImportedItemState

/** Imported items are the same item when their names match, and unchanged when they are equal. */
class ImportedItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as ImportedItemState).name == (newItem as ImportedItemState).name

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
