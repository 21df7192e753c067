/*
 * Logs every change of the backup switch under the BackupFragment tag and stores the new checked
 * state through AdsState.setBackupEnabled.
 */
package app.account.handlers;

import android.util.Log;
import android.widget.CompoundButton;

import app.totp.AdsState;

public final class BackupToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Log.d("BackupFragment", "onCheckedChanged: " + z);
        AdsState.setBackupEnabled(z);
    }
}
