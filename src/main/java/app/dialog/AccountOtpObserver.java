/*
 * Observer that refreshes an open account bottom sheet each time a new HomeState arrives. It
 * searches the state's totpList for the entry whose id matches the account the sheet was opened
 * for. It then writes that entry's code, countdown and copy actions into the sheet's binding. If
 * no entry matches, nothing in the sheet changes.
 */
package app.dialog;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.textview.MaterialTextView;
import com.owl93.dpb.CircularProgressView;

import java.util.Iterator;

import app.totp.HomeState;
import app.totp.TotpCardState;
import databinding.HowToWorkBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import checks.ParamValidator;
import utils.AdUtils;
import app.text.StringUtils;

public final class AccountOtpObserver implements Observer {
    public final TotpCardState account;
    public final HowToWorkBinding binding;
    public final Activity activity;
    public final BottomSheetDialog dialog;

    public AccountOtpObserver(TotpCardState accountOtp, HowToWorkBinding howToWorkBinding, FragmentActivity fragmentActivity, BottomSheetDialog bottomSheetDialog) {
        this.account = accountOtp;
        this.binding = howToWorkBinding;
        this.activity = fragmentActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onChanged(Object p) {
        Object totpCardState;
        HomeState accounts = (HomeState) p;
        TotpCardState account = this.account;
        ParamValidator.checkNotNull(account, "$account");
        HowToWorkBinding binding = this.binding;
        ParamValidator.checkNotNull(binding, "$binding");
        Activity activity = this.activity;
        ParamValidator.checkNotNull(activity, "$this_showEditAccountBottomSheet");
        BottomSheetDialog dialog = this.dialog;
        ParamValidator.checkNotNull(dialog, "$bottomSheetDialog");
        // Linear search: the first TotpCardState with the same id wins. totpCardState stays null
        // when the list is empty or holds no match.
        Iterator it = ((Iterable) accounts.totpList).iterator();
        while (true) {
          if (!it.hasNext()) {
            totpCardState = null;
            break;
          } else {
              totpCardState = it.next();
              TotpCardState totpCardState2 = (TotpCardState) totpCardState;
              if (totpCardState2.id == account.id) {
                break;
            }
          }
        }
        TotpCardState accountOtp1 = (TotpCardState) totpCardState;
        if (accountOtp1 != null) {
          int codeValue = accountOtp1.oneTimeCode;
          Log.d("TAG888", "showEditAccountBottomSheet: otp updated");
          MaterialTextView codeTextView = (MaterialTextView) binding.codeText;
          // An int keeps no leading zeros, so the code's decimal text is passed to
          // StringUtils.padStart with a target length of 6. The result then goes through
          // AdUtils.formatCode for display.
          codeTextView.setText(AdUtils.formatCode(StringUtils.padStart(String.valueOf(codeValue), 6)));
          CircularProgressView circularProgressView = (CircularProgressView) binding.progressView;
          // One secondsLeft value drives both the ring's progress and its text, so a value of 17
          // shows progress 17 labelled "17".
          int secondsLeft = accountOtp1.secondsLeft;
          circularProgressView.setProgress(secondsLeft);
          circularProgressView.setText(String.valueOf(secondsLeft));
          // The listeners are rebuilt on every update so they hold the latest TotpCardState. Kind
          // 0 goes to the primary button and kind 1 to the secondary button.
          CopyAccountListener primaryListener = new CopyAccountListener(activity, accountOtp1, dialog, 0);
          binding.primaryAction.setOnClickListener(primaryListener);
          CopyAccountListener secondaryListener = new CopyAccountListener(activity, accountOtp1, dialog, 1);
          binding.secondaryAction.setOnClickListener(secondaryListener);
        }
    }
}
