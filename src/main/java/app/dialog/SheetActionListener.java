/*
 * Serves several bottom-sheet and list clicks from one class: kind picks the branch, and the
 * untyped target, arg and sheet fields are cast to the types that branch expects. The input
 * branches check the entered text, pass it to the CoroutineFlow callback and close the sheet; the
 * language branch reports the chosen model and moves the adapter's highlighted row.
 */
package app.dialog;

import com.example.my.project.authenticator.R;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account.handlers.AccountRenameCallback;
import androidx.appcompat.app.AppCompatDialog;
import databinding.HowToWorkBinding;
import app.binding.PasswordSheetBinding;
import app.callback.CoroutineFlow;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.text.StringExtensions;
import app.ui.adapters.LanguageAdapter;
import app.ui.adapters.LanguageViewHolder;
import utils.AdUtils;
import app.bindings.GroupNameBinding;

import com.example.my.project.authenticator.otp.domain.model.LanguagesModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import datastore.internal.DispatchLambda;

public final class SheetActionListener implements View.OnClickListener {

    /* Selects which click action this listener performs. */
    public final int kind;
    public final Object target;
    public final Object arg;
    public final CoroutineFlow callback;
    public final Object sheet;

    /**
     * Kind 0 is the name sheet; the host activity stored in arg is used to load and show the error
     * message.
     */
    public SheetActionListener(HowToWorkBinding binding, FragmentActivity host, AccountRenameCallback onNameChanged,
            BottomSheetDialog bottomSheetDialog) {
        this.kind = 0;
        this.target = binding;
        this.arg = host;
        this.callback = onNameChanged;
        this.sheet = bottomSheetDialog;
    }

    /**
     * Kind 1 is the password sheet; the argument order differs from kind 0, with the host given
     * last but still stored in arg.
     */
    public SheetActionListener(PasswordSheetBinding binding, DispatchLambda onUsePassword, BottomSheetDialog bottomSheetDialog,
            FragmentActivity host) {
        this.kind = 1;
        this.target = binding;
        this.callback = onUsePassword;
        this.sheet = bottomSheetDialog;
        this.arg = host;
    }

    /**
     * General form for the other kinds: kind 2 expects GroupNameBinding, Fragment and
     * BottomSheetDialog, and any other value a LanguageAdapter, LanguagesModel and
     * LanguageViewHolder, in target, arg and sheet.
     */
    public SheetActionListener(Object target, CoroutineFlow callback, Object arg, Object sheet, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.arg = arg;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int act = this.kind;
        CoroutineFlow cb = this.callback;
        Object sht = this.sheet;
        Object ctx = this.arg;
        Object obj = this.target;
        switch (act) {
            case 0: {
                HowToWorkBinding binding = (HowToWorkBinding) obj;
                Context activity = (Activity) ctx;
                AppCompatDialog bottomSheetDialog = (BottomSheetDialog) sht;
                AppCompatEditText appCompatEditText = (TextInputEditText) binding.nameInput;
                // Only an exactly empty name is rejected, and the sheet stays open so the user can
                // correct it; whitespace-only text is passed on.
                if (String.valueOf(appCompatEditText.getText()).equals("")) {
                    String string = activity.getString(R.string.enter_name);
                    AdUtils.showMessage(activity, string);
                } else {
                    cb.invoke(String.valueOf(appCompatEditText.getText()));
                    bottomSheetDialog.dismiss();
                }
                return;
            }
            case 1: {
                PasswordSheetBinding binding = (PasswordSheetBinding) obj;
                AppCompatDialog bottomSheetDialog2 = (BottomSheetDialog) sht;
                Context activity2 = (Activity) ctx;
                String password = ((MaterialTextView) binding.passwordText).getText().toString();
                // Blank text, as judged by StringExtensions.isBlank, shows the enter-password
                // message and keeps the sheet open; otherwise the text is sent before the sheet
                // closes.
                if (!StringExtensions.isBlank(password)) {
                    cb.invoke(password);
                    bottomSheetDialog2.dismiss();
                } else {
                    String string2 = activity2.getString(R.string.enter_password);
                    AdUtils.showMessage(activity2, string2);
                }
                return;
            }
            case 2: {
                GroupNameBinding groupNameBinding = (GroupNameBinding) obj;
                Fragment fragment = (Fragment) ctx;
                AppCompatDialog bottomSheetDialog3 = (BottomSheetDialog) sht;
                // Newlines are removed before the length check, so input made only of line breaks
                // counts as empty.
                String groupName = StringExtensions.replace(String.valueOf(groupNameBinding.groupNameInput.getText()),
                        "\n", "");
                if (groupName.length() > 0) {
                    cb.invoke(groupName);
                } else {
                    AdUtils.showFragmentMessage(fragment, "Group name should not be empty");
                }
                // Unlike kinds 0 and 1, the sheet closes even after an empty name, so the message
                // shows with the sheet already gone.
                bottomSheetDialog3.dismiss();
                return;
            }
            default: {
                LanguageAdapter languageAdapter = (LanguageAdapter) obj;
                LanguagesModel languagesModel = (LanguagesModel) ctx;
                RecyclerView.ViewHolder languageViewHolder = (LanguageViewHolder) sht;
                // singleSelection is cleared and the callback notified before the highlight moves
                // to the tapped row.
                languageAdapter.singleSelection = false;
                cb.invoke(languagesModel);
                // getAdapterPosition gives -1 when the holder is not bound; that value is then
                // stored and its redraw skipped below.
                int adapterPosition = languageViewHolder.getAdapterPosition();
                Integer previousPosition = languageAdapter.selectedPosition;
                // A missing previous selection is treated as row 0; e.g. previous 2 and tapped 5
                // redraw rows 2 and 5, previous null and tapped 5 redraw rows 0 and 5.
                int intValue = previousPosition != null ? previousPosition.intValue() : 0;
                languageAdapter.selectedPosition = Integer.valueOf(adapterPosition);
                if (intValue != -1) {
                    languageAdapter.notifyItemChanged(intValue);
                }
                Integer currentPosition = languageAdapter.selectedPosition;
                if (currentPosition == null || currentPosition.intValue() != -1) {
                    Integer newPosition = languageAdapter.selectedPosition;
                    languageAdapter.notifyItemChanged(newPosition != null ? newPosition.intValue() : 0);
                }
                return;
            }
        }
    }
}
