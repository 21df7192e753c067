/*
 * Handles clicks for two controls on ExportScreen, chosen by the action code fixed at
 * construction. Action 0 opens the screen's spinner by simulating a tap on it, and any other value
 * closes the screen.
 */
package app.screens;

import android.view.View;

import checks.ParamValidator;
import com.example.my.project.authenticator.ui.activities.ExportScreen;
import com.example.my.project.authenticator.ui.custom.CustomSpinner;
import databinding.ExportScreenBinding;

public final class ExportClickListener implements View.OnClickListener {
    public final int action;
    public final ExportScreen type;

    public ExportClickListener(ExportScreen exportScreen, int i) {
        this.action = i;
        this.type = exportScreen;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ExportScreen exportScreen = this.type;
        switch (i) {
            case 0:
                ParamValidator.checkParameter(exportScreen, "this$0");
                ExportScreenBinding exportScreenBinding = exportScreen.binding;
                // binding must be assigned before the click. Otherwise the helper is called, and
                // if it returns, throw null raises a NullPointerException, so the branch never
                // falls through.
                if (exportScreenBinding != null) {
                    ((CustomSpinner) exportScreenBinding.spinner).performClick();
                    return;
                } else {
                    ParamValidator.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                ParamValidator.checkParameter(exportScreen, "this$0");
                exportScreen.finish();
                return;
        }
    }
}
