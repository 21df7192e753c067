/*
 * Sends clicks on ImportScreen to one of three actions by action code. Action 0 closes the screen,
 * 1 asks the screen's inputStreamLauncher for a document of type application/json, and any other
 * value starts ImportSelectionContinuation as a coroutine.
 */
package app.screens;

import android.view.View;

import checks.ParamValidator;
import com.example.my.project.authenticator.ui.activities.ImportScreen;
import launchers.InputStreamLauncher;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;

public final class ImportClickListener implements View.OnClickListener {
    public final int action;
    public final ImportScreen type;

    public ImportClickListener(ImportScreen importScreen, int i) {
        this.action = i;
        this.type = importScreen;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ImportScreen importScreen = this.type;
        switch (i) {
            case 0:
                ParamValidator.checkParameter(importScreen, "this$0");
                importScreen.finish();
                return;
            case 1:
                ParamValidator.checkParameter(importScreen, "this$0");
                InputStreamLauncher inputStreamLauncher = importScreen.inputStreamLauncher;
                // The launcher must be assigned before this click. A null field takes the helper
                // call followed by throw null, so the method never returns normally.
                if (inputStreamLauncher != null) {
                    inputStreamLauncher.launch(new String[]{"application/json"});
                    return;
                } else {
                    ParamValidator.throwUninitializedPropertyAccessException("getInputStreamLauncher");
                    throw null;
                }
            default:
                ParamValidator.checkParameter(importScreen, "this$0");
                // The coroutine runs in the screen's lifecycle scope, so it is cancelled when the
                // screen is destroyed. CoroutineStart.DEFAULT schedules it at once with no extra
                // context.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(importScreen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImportSelectionContinuation(importScreen, null));
                return;
        }
    }
}
