/*
 * Handles the backup screen's two buttons: index 0 opens a confirmation dialog and any other index
 * navigates back. The dialog content comes from a lazily built DialogBinding and the window is
 * given a transparent background. The dialog is 85% of the screen width wide. Cancel dismisses the
 * dialog, while confirm goes to ConfirmActionClickListener together with a FragmentAction built
 * for the fragment.
 */
package app.account.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.example.my.project.authenticator.ui.fragments.BackupFragment;

import app.actions.FragmentAction;
import delegates.LazyValue;

import app.builders.Builders;
import checks.ParamValidator;
import app.bindings.DialogBinding;
import app.dialog.ConfirmActionClickListener;
import app.dialogs.DialogBindingFactory;
import app.dialog.DismissClickListener;
import app.tasks.ReflectionAccessor;

public final class BackupClickListener implements View.OnClickListener {
    public final int index;
    public final BackupFragment fragment;
    public BackupClickListener(BackupFragment backupFragment, int i) {
        this.index = i;
        this.fragment = backupFragment;
    }
    @Override
    public final void onClick(View view) {
        int i = this.index;
        BackupFragment fragment = this.fragment;
        switch (i) {
            case 0:
                ParamValidator.checkNotNullParameter(fragment, "this$0");
                FragmentActivity requireActivity = fragment.requireActivity();
                ParamValidator.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                // This is the action the confirm button passes on; it is handed to
                // ConfirmActionClickListener together with the dialog below.
                FragmentAction fragmentAction = new FragmentAction(fragment, 11);
                LazyValue dialogBindingLazy = Builders.lazy(new DialogBindingFactory(requireActivity, 1));
                Dialog dialog = new Dialog(requireActivity);
                // A non-cancelable dialog ignores back presses and outside taps, so only the two
                // buttons close it.
                dialog.setCancelable(false);
                dialog.setContentView(((DialogBinding) dialogBindingLazy.getValue()).root);
                Window window = dialog.getWindow();
                if (window != null) {
                    // With a transparent window background, only the content layout draws behind
                    // the dialog.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // Dialog spans 85% of the screen width
                int i3 = (int) (requireActivity.getResources().getDisplayMetrics().widthPixels * 0.85d);
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    // Example: a 1080 px wide screen gives 918 px. The height wraps the content.
                    window2.setLayout(i3, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                DialogBinding dialogBinding = (DialogBinding) dialogBindingLazy.getValue();
                DismissClickListener dismissClickListener = new DismissClickListener(dialog, 1);
                dialogBinding.cancelButton.setOnClickListener(dismissClickListener);
                final ConfirmActionClickListener confirmActionClickListener = new ConfirmActionClickListener(dialog, fragmentAction, 1);
                dialogBinding.confirmButton.setOnClickListener(confirmActionClickListener);
                // Shown only after both buttons have listeners, so no click can reach a button
                // without one.
                dialog.show();
                return;
            default:
                ParamValidator.checkNotNullParameter(fragment, "this$0");
                // Any index other than 0 goes back one destination.
                ReflectionAccessor.findNavController(fragment).navigateUp();
                return;
        }
    }
}
