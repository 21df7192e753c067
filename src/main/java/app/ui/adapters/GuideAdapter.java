/*
 * Lists guide entries, each showing a name and an image, and sends a tap on any entry to a
 * callback supplied at construction. The items list starts empty and is filled or replaced from
 * outside through its public field. The count and each bind read that field fresh. Every bound
 * card gets a new listener that carries the holder's adapter and the guide item.
 */
package app.ui.adapters;

import com.example.my.project.authenticator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.GuideItemClickListener;
import com.example.my.project.authenticator.otp.domain.model.GuideItem;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import checks.ParamValidator;
import datastore.internal.DispatchLambda;
import app.callback.CoroutineFlow;
import guides.GuideItemBinding;
import app.views.Logger;

public final class GuideAdapter extends RecyclerView.Adapter {
    public final CoroutineFlow onItemClick;
    /**
     * Public and mutable; nothing in this class calls a notify method after it changes, so the
     * caller has to do that.
     */
    public ArrayList items;

    public GuideAdapter(DispatchLambda dispatchLambda) {
        this.onItemClick = dispatchLambda::invoke;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GuideViewHolder guideViewHolder = (GuideViewHolder) viewHolder;
        ParamValidator.checkNotNullParameter(guideViewHolder, "holder");
        // position must be below items.size(); otherwise ArrayList.get throws
        // IndexOutOfBoundsException.
        Object obj = this.items.get(position);
        ParamValidator.checkNotNullExpressionValue(obj, "get(...)");
        GuideItem guideItem = (GuideItem) obj;
        GuideItemBinding binding = guideViewHolder.binding;
        ((TextView) binding.title).setText(guideItem.getName());
        ((ImageView) binding.icon).setImageResource(guideItem.getImgRes());
        ((MaterialCardView) binding.card).setOnClickListener(new GuideItemClickListener(6, guideViewHolder.adapter, guideItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ParamValidator.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_guide, viewGroup, false);
        // missingId moves ahead of each lookup, so the exception names the first missing child:
        // the icon, then the title.
        int missingId = R.id.icon;
        ImageView iconView = (ImageView) Logger.findChild(R.id.icon, view);
        if (iconView != null) {
            missingId = R.id.guideTitle;
            TextView titleView = (TextView) Logger.findChild(R.id.guideTitle, view);
            if (titleView != null) {
                GuideItemBinding binding = new GuideItemBinding((MaterialCardView) view, iconView, titleView, 28, 0);
                return new GuideViewHolder(this, binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
