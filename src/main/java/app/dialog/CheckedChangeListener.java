package app.dialog;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.signal.ImportViewModel;
import app.state.ChipGroupState;
import app.holder.ConstraintHolder;
import app.callback.CoroutineFlow;
import app.validation.ParamValidator;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // For kind 0 the target is a CoroutineFlow that receives the new checked state; for other
        // kinds it is a Chip.
        switch (this.kind) {
            case 0:
                CoroutineFlow callback = (CoroutineFlow) this.target;
                ParamValidator.checkNotNull(callback, "$onChange");
                callback.invoke(Boolean.valueOf(z));
                return;
            default:
                Chip chip = (Chip) this.target;
                ChipGroupState chipGroup = chip.l;
                if (chipGroup != null) {
                    ConstraintHolder constraintHolder = (ConstraintHolder) chipGroup;
                    ImportViewModel viewModel = (ImportViewModel) constraintHolder.target;
                    // The group is updated first, and onCheckedStateChanged fires only when
                    // checkItem or uncheckItem returns true.
                    if (z ? viewModel.checkItem(chip) : viewModel.uncheckItem(chip, viewModel.selectionRequired)) {
                        ((ImportViewModel) constraintHolder.target).onCheckedStateChanged();
                    }
                }
                // Afterwards the chip's own listener, if one is set, receives the same event.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.k;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
        }
    }
}
