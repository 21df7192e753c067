package app.ui.adapters;

import android.view.View;

import com.example.my.project.authenticator.otp.domain.model.Password;

import checks.ParamValidator;

/**
 * The mode chooses the click action. Mode 0 sends only the password's string to passwordAction.
 * Any other mode sends the whole Password to itemAction.
 */
public final class PasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeViewModel owner;
    public final Password item;

    public PasswordClickListener(HomeViewModel homeViewModel, Password password, int mode) {
        this.mode = mode;
        this.owner = homeViewModel;
        this.item = password;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Password password = this.item;
        HomeViewModel homeViewModel = this.owner;
        switch (mode) {
            case 0:
                // Both checks run before the action is invoked, so a null owner or item fails
                // before anything is sent.
                ParamValidator.checkParameter(homeViewModel, "this$0");
                ParamValidator.checkParameter(password, "$item");
                homeViewModel.passwordAction.invoke(password.getPassword());
                return;
            default:
                ParamValidator.checkParameter(homeViewModel, "this$0");
                ParamValidator.checkParameter(password, "$item");
                homeViewModel.itemAction.invoke(password);
                return;
        }
    }
}
