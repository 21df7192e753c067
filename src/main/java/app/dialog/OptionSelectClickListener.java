/*
 * Click listener for a bottom sheet with seven option views. A tap reports the id of one option
 * view to the selection callback and then dismisses the sheet. The kind given at construction
 * picks the option: 0 through 5 map to the first through sixth option views, and any other value
 * maps to the seventh. The value passed on is the chosen view's getId(), read from the binding at
 * click time, not the kind number itself.
 */
package app.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.callback.CoroutineFlow;
import lambdas.MultiLambda;
import app.binding.PasswordCardBinding;
import checks.ParamValidator;

/**
 * The dialog is the sheet closed after a choice, the callback receives the chosen view id, and the
 * binding holds the seven option views. Kind is fixed for each listener instance.
 */
public final class OptionSelectClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final CoroutineFlow callback;
    public final PasswordCardBinding binding;
    public final int kind;

    /**
     * The callback arrives as a MultiLambda and is stored in a CoroutineFlow field. The binding
     * and dialog are kept so the id can be read and the sheet closed when the click happens.
     */
    public OptionSelectClickListener(MultiLambda onOptionSelected, PasswordCardBinding passwordCardBinding, BottomSheetDialog bottomSheetDialog, int i) {
        this.kind = i;
        this.callback = onOptionSelected;
        this.binding = passwordCardBinding;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // Each case passes the callback, binding and sheet to ParamValidator before any of them is
        // used.
        switch (this.kind) {
            case 0:
                CoroutineFlow onOptionSelected = this.callback;
                ParamValidator.checkNotNull(onOptionSelected, "$onOptionSelected");
                PasswordCardBinding this_apply = this.binding;
                ParamValidator.checkNotNull(this_apply, "$this_apply");
                BottomSheetDialog bottomSheetDialog = this.dialog;
                ParamValidator.checkNotNull(bottomSheetDialog, "$bottomSheetDialog");
                // Kind 0 reports firstOptionView's id, boxed as an Integer. The callback sees
                // whatever getId() returns for that view, never the kind number 0.
                onOptionSelected.invoke(Integer.valueOf(this_apply.firstOptionView.getId()));
                // The callback runs before the sheet is dismissed, so it executes while the sheet
                // is still showing. If the callback throws, the sheet stays open.
                bottomSheetDialog.dismiss();
                return;
            case 1:
                CoroutineFlow onOptionSelected2 = this.callback;
                ParamValidator.checkNotNull(onOptionSelected2, "$onOptionSelected");
                PasswordCardBinding this_apply2 = this.binding;
                ParamValidator.checkNotNull(this_apply2, "$this_apply");
                BottomSheetDialog bottomSheetDialog2 = this.dialog;
                ParamValidator.checkNotNull(bottomSheetDialog2, "$bottomSheetDialog");
                onOptionSelected2.invoke(Integer.valueOf(this_apply2.secondOptionView.getId()));
                bottomSheetDialog2.dismiss();
                return;
            case 2:
                CoroutineFlow onOptionSelected3 = this.callback;
                ParamValidator.checkNotNull(onOptionSelected3, "$onOptionSelected");
                PasswordCardBinding this_apply3 = this.binding;
                ParamValidator.checkNotNull(this_apply3, "$this_apply");
                BottomSheetDialog bottomSheetDialog3 = this.dialog;
                ParamValidator.checkNotNull(bottomSheetDialog3, "$bottomSheetDialog");
                onOptionSelected3.invoke(Integer.valueOf(this_apply3.thirdOptionView.getId()));
                bottomSheetDialog3.dismiss();
                return;
            case 3:
                CoroutineFlow onOptionSelected4 = this.callback;
                ParamValidator.checkNotNull(onOptionSelected4, "$onOptionSelected");
                PasswordCardBinding this_apply4 = this.binding;
                ParamValidator.checkNotNull(this_apply4, "$this_apply");
                BottomSheetDialog bottomSheetDialog4 = this.dialog;
                ParamValidator.checkNotNull(bottomSheetDialog4, "$bottomSheetDialog");
                onOptionSelected4.invoke(Integer.valueOf(this_apply4.fourthOptionView.getId()));
                bottomSheetDialog4.dismiss();
                return;
            case 4:
                CoroutineFlow onOptionSelected5 = this.callback;
                ParamValidator.checkNotNull(onOptionSelected5, "$onOptionSelected");
                PasswordCardBinding this_apply5 = this.binding;
                ParamValidator.checkNotNull(this_apply5, "$this_apply");
                BottomSheetDialog bottomSheetDialog5 = this.dialog;
                ParamValidator.checkNotNull(bottomSheetDialog5, "$bottomSheetDialog");
                onOptionSelected5.invoke(Integer.valueOf(this_apply5.fifthOptionView.getId()));
                bottomSheetDialog5.dismiss();
                return;
            case 5:
                CoroutineFlow onOptionSelected6 = this.callback;
                ParamValidator.checkNotNull(onOptionSelected6, "$onOptionSelected");
                PasswordCardBinding this_apply6 = this.binding;
                ParamValidator.checkNotNull(this_apply6, "$this_apply");
                BottomSheetDialog bottomSheetDialog6 = this.dialog;
                ParamValidator.checkNotNull(bottomSheetDialog6, "$bottomSheetDialog");
                onOptionSelected6.invoke(Integer.valueOf(this_apply6.sixthOptionView.getId()));
                bottomSheetDialog6.dismiss();
                return;
            // This branch covers kind 6 and also any other value, such as -1 or 9. All of these
            // report the seventh option view.
            default:
                CoroutineFlow onOptionSelected7 = this.callback;
                ParamValidator.checkNotNull(onOptionSelected7, "$onOptionSelected");
                PasswordCardBinding this_apply7 = this.binding;
                ParamValidator.checkNotNull(this_apply7, "$this_apply");
                BottomSheetDialog bottomSheetDialog7 = this.dialog;
                ParamValidator.checkNotNull(bottomSheetDialog7, "$bottomSheetDialog");
                onOptionSelected7.invoke(Integer.valueOf(this_apply7.seventhOptionView.getId()));
                bottomSheetDialog7.dismiss();
                return;
        }
    }
}
