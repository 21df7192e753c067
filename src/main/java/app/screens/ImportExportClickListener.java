/*
 * Handles clicks on ImportExportScreen by action code. Action 0 opens ImportScreen, 1 opens
 * ExportScreen, and any other value finishes the screen. Both navigation cases use the same
 * platform fade-in and fade-out pair, so moving to either screen looks alike.
 */
package app.screens;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import checks.ParamValidator;
import com.example.my.project.authenticator.ui.activities.ExportScreen;
import com.example.my.project.authenticator.ui.activities.ImportExportScreen;
import com.example.my.project.authenticator.ui.activities.ImportScreen;

public final class ImportExportClickListener implements View.OnClickListener {
    public final int action;
    public final ImportExportScreen type;

    public ImportExportClickListener(ImportExportScreen importExportScreen, int i) {
        this.action = i;
        this.type = importExportScreen;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Held as a plain Activity because only Activity methods are needed below: startActivity,
        // finish, and the context for the animation options.
        Activity activity = this.type;
        switch (i) {
            case 0:
                ParamValidator.checkParameter(activity, "this$0");
                // makeCustomAnimation takes the enter animation first and the exit animation
                // second. toBundle turns the result into the options argument that startActivity
                // accepts.
                Bundle options = ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                activity.startActivity(new Intent(activity, ImportScreen.class), options);
                return;
            case 1:
                ParamValidator.checkParameter(activity, "this$0");
                Bundle options2 = ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                activity.startActivity(new Intent(activity, ExportScreen.class), options2);
                return;
            default:
                ParamValidator.checkParameter(activity, "this$0");
                // The fallback for every code other than 0 and 1 returns to whatever screen is
                // beneath this one.
                activity.finish();
                return;
        }
    }
}
