package app.dialog;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.callback.CoroutineFlow;
import checks.ParamValidator;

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
                // Material's Chip passes a change on to its group and then to its own listener
                // (fields private to the library), so the new state is handed to the chip.
                if (chip.isChecked() != z) {
                    chip.setChecked(z);
                }
                return;
        }
    }
}
