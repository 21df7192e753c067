/*
 * Bare RecyclerView holder that only wraps an item view, with one view type constant.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final static int DEFAULT_TYPE = 0;
    public ItemViewHolder(View view){
        super(view);
    }

}
