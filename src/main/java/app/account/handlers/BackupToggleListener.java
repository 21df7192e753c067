package app.account.handlers;

import android.util.Log;
import android.widget.CompoundButton;

import app.totp.AdsState;

import com.example.my.project.authenticator.ui.fragments.BackupFragment;

/**
 * Stores the backup switch state on every change, in either direction, and logs it.
 */
public final class BackupToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = BackupFragment.DEFAULT_INDEX;
        Log.d("BackupFragment", "onCheckedChanged: " + z);
        AdsState adsState = AdsState.INSTANCE;
        AdsState.setBackupEnabled(z);
    }
}
