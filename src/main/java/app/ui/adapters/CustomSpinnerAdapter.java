/*
 * Supplies rows for a CustomSpinner from a list of strings. Both the collapsed view and the
 * drop-down rows come from createItemView, which inflates or reuses custom_spinner_item and writes
 * the list entry into spinnerText. Drop-down rows also control a divider and a footer layout. The
 * decision depends on useCustomBehavior and the spinner's footerEnabled flag, which is read each
 * time a row is built.
 */
package app.ui.adapters;

import com.example.my.project.authenticator.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.nativeAds.MultiClickListener;
import com.example.my.project.authenticator.ui.custom.CustomSpinner;

import java.util.List;

import app.callback.Action;
import checks.ParamValidator;
import utils.AdUtils;

public final class CustomSpinnerAdapter extends ArrayAdapter {
    public static final int DEFAULT_POSITION = 0;
    public final Action listener;
    public final CustomSpinner spinner;
    public final List spinnerList;
    public final boolean useCustomBehavior;

    public CustomSpinnerAdapter(Context context, List spinnerList, boolean useCustomBehavior, CustomSpinner customSpinner, Action listener) {
        // Passes 0 as the layout resource because getView and getDropDownView are both overridden.
        // ArrayAdapter therefore never inflates a layout of its own.
        super(context, 0, spinnerList);
        this.spinnerList = spinnerList;
        this.useCustomBehavior = useCustomBehavior;
        this.spinner = customSpinner;
        this.listener = listener;
    }

    public final View createItemView(int position, View view, ViewGroup parent) {
        // A recycled row keeps whatever divider and footer visibility its previous position had.
        // The drop-down code below resets both only when useCustomBehavior is true.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.custom_spinner_item, parent, false);
        }
        View findViewById = view.findViewById(R.id.spinnerText);
        ParamValidator.checkValue(findViewById, "findViewById(...)");
        ((TextView) findViewById).setText((CharSequence) this.spinnerList.get(position));
        return view;
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int position, View view, ViewGroup parent) {
        ParamValidator.checkParameter(parent, "parent");
        View itemView = createItemView(position, view, parent);
        View findViewById = itemView.findViewById(R.id.itemDivider);
        ParamValidator.checkValue(findViewById, "findViewById(...)");
        View findViewById2 = itemView.findViewById(R.id.footerLayout);
        ParamValidator.checkValue(findViewById2, "findViewById(...)");
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById2;
        if (this.useCustomBehavior) {
            CustomSpinner customSpinner = this.spinner;
            if (customSpinner.footerEnabled) {
                // The last row shows the clickable footer instead of the regular content
                if (position == this.spinnerList.size() - 1 && customSpinner.footerEnabled) {
                    AdUtils.hide(findViewById);
                    AdUtils.show(constraintLayout);
                } else {
                    AdUtils.show(findViewById);
                    AdUtils.hide(constraintLayout);
                }
            } else if (!customSpinner.footerEnabled) {
                // With the footer disabled, every row hides both the divider and the footer.
                AdUtils.hide(findViewById);
                AdUtils.hide(constraintLayout);
            }
        }
        // The click listener is attached to every drop-down row, including rows whose footer is
        // hidden.
        constraintLayout.setOnClickListener(new MultiClickListener(this, 7));
        return itemView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        ParamValidator.checkParameter(parent, "parent");
        return createItemView(position, view, parent);
    }
}
