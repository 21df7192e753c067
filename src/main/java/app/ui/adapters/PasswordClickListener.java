/*
 * Handles clicks on a password list item. The adapter and item are captured at construction. Mode
 * 0 sends only the item's getPassword() value to the adapter's passwordAction. Every other mode
 * sends the whole Password object to itemAction.
 */
package app.ui.adapters;

import android.view.View;

import com.example.my.project.authenticator.otp.domain.model.Password;

import checks.ParamValidator;

public final class PasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final PasswordAdapter owner;
    public final Password item;

    public PasswordClickListener(PasswordAdapter adapter, Password password, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.item = password;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Password password = this.item;
        PasswordAdapter adapter = this.owner;
        switch (mode) {
            case 0:
                // Both references are checked before the action runs. A null fails with "this$0"
                // or "$item" as the named parameter.
                ParamValidator.checkParameter(adapter, "this$0");
                ParamValidator.checkParameter(password, "$item");
                adapter.passwordAction.invoke(password.getPassword());
                return;
            default:
                ParamValidator.checkParameter(adapter, "this$0");
                ParamValidator.checkParameter(password, "$item");
                adapter.itemAction.invoke(password);
                return;
        }
    }
}
