/*
 * Handles clicks on the password detail screen, chosen by the action code fixed at construction: 0
 * navigates up, 1 opens the add-password screen in edit mode, 2 and 3 copy the username and the
 * password, and any other code toggles between showing and masking the password. Every branch
 * reads the fragment's password field at click time, so actions that need it do nothing while it
 * is still null.
 */
package app.account.handlers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.my.project.authenticator.R;
import com.example.my.project.authenticator.otp.domain.model.Password;
import com.example.my.project.authenticator.ui.fragments.ViewPasswordFragment;

import app.tasks.ReflectionAccessor;
import utils.AdUtils;
import app.text.StringUtils;
import analytics.ScreenTracker;

public final class PasswordClickListener implements View.OnClickListener {
    public final int action;
    public final ViewPasswordFragment fragment;

    public PasswordClickListener(ViewPasswordFragment viewPasswordFragment, int i) {
        this.action = i;
        this.fragment = viewPasswordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ViewPasswordFragment viewPasswordFragment = this.fragment;
        switch (i) {
            case 0:
                ReflectionAccessor.findNavController(viewPasswordFragment).navigateUp();
                return;
            case 1: {
                Password password = viewPasswordFragment.password;
                // Without a loaded entry nothing opens; otherwise the entry goes in the bundle
                // under password with edit set to true.
                if (password != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("password", password);
                    bundle.putBoolean("edit", true);
                    FragmentActivity activity = viewPasswordFragment.requireActivity();
                    // The add-password screen is opened with its resource id, false and the bundle
                    // through ScreenTracker.openScreen.
                    ScreenTracker.openScreen(activity, R.id.addPasswordFragment, false, bundle);
                }
                return;
            }
            case 2: {
                FragmentActivity activity = viewPasswordFragment.requireActivity();
                Password password = viewPasswordFragment.password;
                // Before the entry has loaded there is nothing to copy.
                if (password != null) {
                    AdUtils.copyToClipboard(activity, String.valueOf(password.getEmailOrUsername()));
                }
                return;
            }
            case 3: {
                FragmentActivity activity = viewPasswordFragment.requireActivity();
                Password password = viewPasswordFragment.password;
                // Before the entry has loaded there is nothing to copy.
                if (password != null) {
                    AdUtils.copyToClipboard(activity, String.valueOf(password.getPassword()));
                }
                return;
            }
            default: {
                // The flag flips on every click, even when no password is loaded yet, so the state
                // can change without the view being updated.
                viewPasswordFragment.isPasswordShown ^= true;
                Password current = viewPasswordFragment.password;
                String password;
                if (current != null) {
                    password = current.getPassword();
                } else {
                    password = null;
                }
                // Show the password in plain text or mask it with asterisks
                if (password != null) {
                    // The new flag value picks the view: true shows the text with the open-eye
                    // icon, false masks it with the closed-eye icon.
                    if (viewPasswordFragment.isPasswordShown) {
                        viewPasswordFragment.binding.tvPassword.setText(password);
                        viewPasswordFragment.binding.ivShowPassword.setImageResource(R.drawable.ic_eye_open);
                    } else {
                        // The mask keeps the length: a password such as abc shows as three
                        // asterisks.
                        viewPasswordFragment.binding.tvPassword.setText(StringUtils.repeat(password.length(), "*"));
                        viewPasswordFragment.binding.ivShowPassword.setImageResource(R.drawable.ic_eye_closed);
                    }
                }
                return;
            }
        }
    }
}
