/*
 * Handles clicks on the password form, with the index given at construction choosing the action: 0
 * navigates back, 1 validates and saves, and 2 or any other value opens the image picker. The save
 * path reads the fragment's binding and sets a required-field error on each blank title, username
 * or password. Only when all three are filled does it build a Password and launch a save coroutine
 * in the StartupViewModel's scope. The fragment's isEditing flag picks an update through
 * SavePasswordThird or a new entry through SavePasswordFirst, along with the matching toast. A
 * successful save then navigates up and logs an analytics event.
 */
package app.account.handlers;

import android.text.Editable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import com.example.my.project.authenticator.R;
import com.example.my.project.authenticator.otp.domain.model.Password;
import com.example.my.project.authenticator.ui.fragments.AddPasswordFragment;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.coroutines.SavePasswordFirst;
import app.auth.coroutines.SavePasswordThird;
import app.auth.coroutines.StartupViewModel;
import app.builders.Builders;
import analytics.ScreenTracker;
import checks.ParamValidator;
import app.bindings.AddPasswordBinding;
import utils.AdUtils;
import app.tasks.ReflectionAccessor;
import app.text.Strings;

/**
 * One class serves several buttons, so each button gets its own instance with its own index.
 */
public final class AddPasswordClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 is back, 1 is save, and any other value launches the image
     * picker.
     */
    public final int index;
    public final AddPasswordFragment fragment;
    public AddPasswordClickListener(AddPasswordFragment addPasswordFragment, int i) {
        this.index = i;
        this.fragment = addPasswordFragment;
    }
    @Override
    public final void onClick(View view) {
        int i = this.index;
        AddPasswordFragment addPasswordFragment = this.fragment;
        switch (i) {
            case 0:
                ParamValidator.checkNotNullParameter(addPasswordFragment, "this$0");
                ReflectionAccessor.findNavController(addPasswordFragment).navigateUp();
                return;
            case 1:
                ParamValidator.checkNotNullParameter(addPasswordFragment, "this$0");
                AddPasswordBinding binding = addPasswordFragment.binding;

                // A null binding ends the click with an exception naming the property. If the
                // helper returns, throw null still raises a NullPointerException, so the code
                // below never runs with a null binding.
                if (binding == null) {
                    ParamValidator.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable text = binding.titleEdit.getText();
                // Each field becomes its trimmed text, or null when the EditText has no Editable.
                // For example, "  mail " gives "mail", while "   " gives "", which the checks
                // below treat as missing.
                String string = (text == null || (string = text.toString()) == null) ? null : Strings.trim(string).toString();
                Editable text2 = binding.usernameEdit.getText();
                String string2 = (text2 == null || (string2 = text2.toString()) == null) ? null : Strings.trim(string2).toString();
                Editable text3 = binding.passwordEdit.getText();
                String string3 = (text3 == null || (string3 = text3.toString()) == null) ? null : Strings.trim(string3).toString();
                // Title and username are required; password is checked last
                boolean isValid;
                // True for null or empty text; because of the trim above, whitespace-only input
                // counts as empty.
                boolean z = string == null || string.length() == 0;
                TextInputLayout textInputLayout = binding.titleLayout;
                if (z) {
                    textInputLayout.setError(addPasswordFragment.getString(R.string.field_required_error));
                    isValid = false;
                } else {
                    // Clearing the error on success removes a message left from an earlier failed
                    // click.
                    textInputLayout.setError(null);
                    isValid = true;
                }
                TextInputLayout textInputLayout2 = binding.usernameLayout;

                // A blank username clears isValid but does not return, so one click shows the
                // errors for every blank field at once.
                if (string2 == null || string2.length() == 0) {
                    textInputLayout2.setError(addPasswordFragment.getString(R.string.field_required_error));
                    isValid = false;
                } else {
                    textInputLayout2.setError(null);
                }
                TextInputLayout textInputLayout3 = binding.passwordLayout;
                // A blank password sets its error and falls through to the final return without
                // saving, whatever isValid holds. A filled password saves only if the title and
                // username also passed.
                if (string3 == null || string3.length() == 0) {
                    textInputLayout3.setError(addPasswordFragment.getString(R.string.field_required_error));
                } else {
                    textInputLayout3.setError(null);
                    if (isValid) {
                        AddPasswordBinding binding5 = addPasswordFragment.binding;
                        if (binding5 == null) {
                            ParamValidator.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The values are read again through fresh binding lookups instead of
                        // reusing the strings checked above. String.valueOf turns a null Editable
                        // into the text "null", which can only reach the url and notes fields,
                        // since the other three were just proven non-blank.
                        String name = Strings.trim(String.valueOf(binding5.titleEdit.getText())).toString();
                        AddPasswordBinding binding6 = addPasswordFragment.binding;
                        if (binding6 == null) {
                            ParamValidator.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String username = Strings.trim(String.valueOf(binding6.usernameEdit.getText())).toString();
                        AddPasswordBinding binding7 = addPasswordFragment.binding;
                        if (binding7 == null) {
                            ParamValidator.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String passwordText = Strings.trim(String.valueOf(binding7.passwordEdit.getText())).toString();
                        AddPasswordBinding binding8 = addPasswordFragment.binding;
                        if (binding8 == null) {
                            ParamValidator.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String url = Strings.trim(String.valueOf(binding8.urlEdit.getText())).toString();
                        AddPasswordBinding binding9 = addPasswordFragment.binding;
                        if (binding9 == null) {
                            ParamValidator.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String notes = Strings.trim(String.valueOf(binding9.notesEdit.getText())).toString();
                        // When editing, the stored profile image path is kept unless imagePath is
                        // set; a new entry falls back to an empty path instead.
                        Password password = addPasswordFragment.existingPassword;
                        String profileImagePath = password != null ? password.getProfileImagePath() : null;
                        // The same timestamp goes into the last Password field for both updates
                        // and new entries.
                        long currentTimeMillis = System.currentTimeMillis();
                        boolean z2 = addPasswordFragment.isEditing;
                        ViewModelLazy lazy = addPasswordFragment.viewModel;
                        if (z2) {
                            Password password2 = addPasswordFragment.existingPassword;
                            // Falls back to id 0 if existingPassword is null even though isEditing
                            // is set.
                            int id = password2 != null ? password2.getId() : 0;
                            Password password3 = new Password(id, name, url, username, passwordText, notes, addPasswordFragment.imagePath != null ? addPasswordFragment.imagePath : profileImagePath, currentTimeMillis);
                            StartupViewModel startupViewModel = (StartupViewModel) lazy.getValue();
                            // The coroutine runs in the ViewModel's scope rather than the
                            // fragment's, so navigating away right after does not tie the save to
                            // this screen.
                            Builders.launch(ViewModelKt.getViewModelScope(startupViewModel), null, 0, new SavePasswordThird(startupViewModel, password3, null), 3);
                            String string4 = addPasswordFragment.getString(R.string.password_updated);
                            ParamValidator.checkNotNullExpressionValue(string4, "getString(...)");
                            // The toast is shown as soon as the launch call returns, not when the
                            // save finishes.
                            AdUtils.showToast(addPasswordFragment, string4);
                        } else {
                            // New entries always use id 0.
                            Password password4 = new Password(0, name, url, username, passwordText, notes, addPasswordFragment.imagePath != null ? addPasswordFragment.imagePath : "", currentTimeMillis, 1, null);
                            StartupViewModel startupViewModel2 = (StartupViewModel) lazy.getValue();
                            Builders.launch(ViewModelKt.getViewModelScope(startupViewModel2), null, 0, new SavePasswordFirst(startupViewModel2, password4, null), 3);
                            String string5 = addPasswordFragment.getString(R.string.password_saved);
                            ParamValidator.checkNotNullExpressionValue(string5, "getString(...)");
                            AdUtils.showToast(addPasswordFragment, string5);
                        }
                        // Navigation and the analytics event happen only on a successful save;
                        // failed validation returns below without either.
                        ReflectionAccessor.findNavController(addPasswordFragment).navigateUp();
                        FragmentActivity requireActivity = addPasswordFragment.requireActivity();
                        ParamValidator.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                        ScreenTracker.logEvent(requireActivity, "pwd_save_click");
                        return;
                    }
                }
                // Reached when any field was blank; the errors set above stay visible on the form.
                return;
            case 2:
                ParamValidator.checkNotNullParameter(addPasswordFragment, "this$0");
                addPasswordFragment.imagePicker.launch("image/*");
                return;
            default:
                ParamValidator.checkNotNullParameter(addPasswordFragment, "this$0");
                addPasswordFragment.imagePicker.launch("image/*");
                return;
        }
    }
}
