/*
 * Handles the home screen's clicks, chosen by the action code fixed at construction. Codes 0 and 3
 * switch the screen between its selection, normal and search layouts by setting view visibilities;
 * 1 and 2 open other activities; 4 to 6 hand off to the fragment's edit and close methods; 7 shows
 * the home popup menu; any other code copies the first selected account's one-time code. Every
 * branch reads the fragment and its binding at click time, not at construction.
 */
package app.account.handlers;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.my.project.authenticator.R;
import com.example.my.project.authenticator.ui.activities.HowToWorkScreen;
import com.example.my.project.authenticator.ui.activities.ProfileScreen;
import com.example.my.project.authenticator.ui.fragments.HomeFragment;

import app.bindings.HomeBinding;
import kotlin.collections.CollectionsKt;
import utils.AdUtils;
import app.imaging.CallbackAdapter;
import app.text.StringUtils;
import androidx.appcompat.widget.PopupMenu;
import checks.ParamValidator;
import app.totp.TotpCardState;
import app.ui.adapters.AccountAdapter;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0: {
                // Leave selection mode
                AccountAdapter accountAdapter = homeFragment.accountAdapter;
                // The selection is cleared first so notifyDataSetChanged rebinds every row with
                // nothing selected.
                accountAdapter.selectedAccounts.clear();
                accountAdapter.notifyDataSetChanged();
                // Hides the delete and editing bars and brings back the top bar and the floating
                // button, the normal home layout.
                homeFragment.binding.clDeleteSelection.setVisibility(View.GONE);
                homeFragment.binding.clTopLayout.setVisibility(View.VISIBLE);
                homeFragment.binding.clEditing.setVisibility(View.GONE);
                homeFragment.binding.faButton.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                Activity activity = homeFragment.requireActivity();
                // Started from the activity with fade in and fade out animations passed as the
                // options bundle.
                activity.startActivity(new Intent(activity, HowToWorkScreen.class),
                        ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in,
                        android.R.anim.fade_out).toBundle());
                return;
            }
            case 2: {
                // Launched through the fragment rather than the activity, with the extra backStack
                // set to 1.
                Intent intent = new Intent(homeFragment.requireActivity(), ProfileScreen.class);
                intent.putExtra("backStack", 1);
                homeFragment.startActivity(intent);
                return;
            }
            case 3: {
                // Open the search layout and focus its input
                homeFragment.isSearchOpen = true;
                // The top bar, category strip and backup banner are hidden so that only the search
                // layout shows.
                HomeBinding binding = homeFragment.binding;
                binding.clTopLayout.setVisibility(View.GONE);
                binding.categoriesAccount.setVisibility(View.GONE);
                binding.rlNotBackUp.setVisibility(View.GONE);
                binding.searchViewLayout.setVisibility(View.VISIBLE);
                View searchView = binding.searchView;
                searchView.requestFocus();
                // Focus is requested before the keyboard is shown, so typing goes to the search
                // field.
                AdUtils.showKeyboard(searchView);
                return;
            }
            case 4:
                homeFragment.onEditClicked();
                return;
            case 5:
                // Codes 5 and 6 both close through onCloseClicked.
                homeFragment.onCloseClicked();
                return;
            case 6:
                homeFragment.onCloseClicked();
                return;
            case 7: {
                // The clicked view is the popup's anchor, so a null view stops here.
                ParamValidator.checkNotNull(view);
                FragmentActivity activity;
                PopupMenu popupMenu = new PopupMenu(activity = homeFragment.requireActivity(), view);
                popupMenu.getMenuInflater().inflate(R.menu.home_popup_menu, popupMenu.getMenu());
                // Menu item clicks go to a CallbackAdapter built from the fragment with code 23.
                popupMenu.setOnMenuItemClickListener(new CallbackAdapter(homeFragment, 23));
                // Show the popup anchored to the clicked view; one that is already showing is left
                // alone, so repeated clicks do not stack popups.
                popupMenu.show();
                return;
            }
            default:
                try {
                    AccountAdapter accountAdapter = homeFragment.accountAdapter;
                    // An empty selection makes get(0) throw, and a null adapter throws too; both
                    // land in the catch below, so nothing is copied and only a log line is
                    // written.
                    int code = ((TotpCardState) CollectionsKt.toList(accountAdapter.selectedAccounts).get(0)).oneTimeCode;
                    FragmentActivity activity = homeFragment.requireActivity();
                    // The code is turned to text and passed through StringUtils.padStart with
                    // width 6 before copying, so a short code such as 1234 comes out as a
                    // six-character string.
                    AdUtils.copyToClipboard(activity, StringUtils.padStart(String.valueOf(code), 6));
                } catch (Exception e) {
                    Log.d("HomeFragment", "clickListeners: " + e.getMessage());
                }
                return;
        }
    }
}
