/*
 * Bundles many unrelated callbacks into one Function1, with kind choosing which branch runs and
 * first and second holding captured values that each branch casts to the types it needs. Branches
 * cover navigation options, Firestore account writes, ad-gated add-account actions, the home list
 * refresh, password setup, vault item actions, AES key derivation, handler cleanup and running
 * under a lock. Kinds 1, 4, 6 and 13 go through handleError, which switches on kind again. A
 * caller must pair each kind with the argument types its branch casts, or a ClassCastException
 * follows.
 */
package lambdas

import failures.FailureCallback
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavController
import kotlinx.coroutines.Job as h0_2
import ads.AdDismissCallback
import ads.AdsManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.otp.domain.model.Password
import com.example.my.project.authenticator.ui.fragments.AccountsDetails
import com.example.my.project.authenticator.ui.fragments.HomeFragment
import com.example.my.project.authenticator.ui.fragments.SetPasswordFragment
import com.example.my.project.authenticator.ui.fragments.VaultFragment
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.SetOptions
import crypto.AesKey
import databinding.FragmentHomeBinding
import databinding.SetPasswordBinding as FragmentSetPasswordBinding
import extensions.copyText
import extensions.isNetworkAvailable
import extensions.showAlert
import extensions.showSnackBar
import helpers.logEvent
import helpers.navigateWithExtras
import home.AddAccountAction
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CancellationException
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import security.PinRepository
import storage.AccountsState
import storage.AppPreferences

class MultiLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?>, app.callback.CoroutineFlow {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val navOptionsBuilder = p1 as NavOptionsBuilder

                // Animations are reset to -1 on every navigation
                navOptionsBuilder.anim { enter = -1; exit = -1; popEnter = -1; popExit = -1 }

                // When the target graph is not an ancestor of the current destination,
                // pop up to the start destination of the controller's graph
                val destination = first as NavDestination
                // Only a NavGraph target gets the popUpTo check; a plain destination keeps just
                // the animation reset.
                if (destination is NavGraph) {
                    val hierarchy = destination.hierarchy
                    val navController = second as NavController
                    var isAncestor = false
                    // The loop stops at the first node equal to the current destination's parent;
                    // with no current destination the parent is null, so no node matches and
                    // popUpTo is applied.
                    for (node in hierarchy) {
                        if (node == navController.currentDestination?.parent) {
                            isAncestor = true
                            break
                        }
                    }
                    if (!isAncestor) {
                        // The empty block keeps the popUpTo defaults, so inclusive stays false and
                        // the start destination itself stays on the stack.
                        navOptionsBuilder.popUpTo(navController.graph.findStartDestination().id) { }
                    }
                }
            }

            // Kinds 1, 4, 6 and 13 all delegate to handleError, which branches on kind once more;
            // kind 13 reaches its else branch.
            1 -> handleError(p1 as Throwable?)
            4 -> handleError(p1 as Throwable?)
            5 -> {
                // first is the account map to add and second is the DocumentReference written to.
                val accountForm = p1 as DocumentSnapshot
                // exists() chooses between update, which needs an existing document, and set with
                // merge, which creates the document when it is missing.
                if (accountForm.exists()) {
                    // The document exists: append the account to its stored list
                    val accountList = accountForm.get("accounts") as? MutableList<Any?> ?: ArrayList()
                    // If the field is missing or not a list, a new empty list is used, so the
                    // write stores a one-element list; the whole list is written back, not just
                    // the new item.
                    accountList.add(this.first as Map<*, *>)
                    (second as DocumentReference).update("accounts", accountList)
                        .addOnSuccessListener { }
                        .addOnFailureListener(FailureCallback(3))
                } else {
                    // No document yet: write the accounts list with merge options
                    val currentAccount =
                        Collections.singletonMap("accounts", listOf(this.first as Map<*, *>))
                    (second as DocumentReference).set(currentAccount, SetOptions.merge())
                        .addOnSuccessListener { }
                        .addOnFailureListener(FailureCallback(3))
                }
            }

            6 -> handleError(p1 as Throwable?)
            7 -> {
                // An interstitial ad is shown first unless the user is premium or offline
                when (p1 as String) {
                    "ivScanQR" -> {
                        // first is the activity used for logging and for the action, and second is
                        // the home fragment whose host activity shows the ad.
                        val activity = this.first as FragmentActivity
                        activity.logEvent("add_otp_qr_click")
                        val homeFragment = this.second as HomeFragment
                        val hostActivity = homeFragment.requireActivity()
                        // The last AddAccountAction argument differs between branches: 0 here and
                        // 1 in the ivEnterKey branch.
                        val action = AddAccountAction(homeFragment, activity, 0)
                        if (!AppPreferences.isPremium() && hostActivity.isNetworkAvailable()) {
                            val interstitialAd = AdsManager.interstitialAd
                            if (interstitialAd != null) {
                                // The action is not run here; it is handed to AdDismissCallback
                                // with 1 before the ad is shown.
                                interstitialAd.fullScreenContentCallback = AdDismissCallback(action, 1)
                                // The ad is read again through a safe call, so nothing is shown if
                                // it has become null meanwhile.
                                AdsManager.interstitialAd?.show(hostActivity)
                            } else {
                                action.invoke()
                            }
                        } else {
                            // Premium or offline users, like the case with no loaded ad, get the
                            // action at once.
                            action.invoke()
                        }
                    }

                    "ivEnterKey" -> {
                        // Same sequence as the QR branch except for the event name and the
                        // action's 1; strings other than these two do nothing.
                        val activity = this.first as FragmentActivity
                        activity.logEvent("add_otp_manual_click")
                        val homeFragment = this.second as HomeFragment
                        val hostActivity = homeFragment.requireActivity()
                        val action = AddAccountAction(homeFragment, activity, 1)
                        if (!AppPreferences.isPremium() && hostActivity.isNetworkAvailable()) {
                            val interstitialAd = AdsManager.interstitialAd
                            if (interstitialAd != null) {
                                interstitialAd.fullScreenContentCallback = AdDismissCallback(action, 1)
                                AdsManager.interstitialAd?.show(hostActivity)
                            } else {
                                action.invoke()
                            }
                        } else {
                            action.invoke()
                        }
                    }
                }
            }

            8 -> {
                // first is the home binding and second the home fragment; each visibility below
                // follows from whether the account list is empty.
                val accounts: AccountsState = p1 as AccountsState
                Log.d("HomeFragment", "observerData: accounts = ${accounts.accounts.size}")

                (this.first as FragmentHomeBinding).progressBar.isVisible = false
                // The search placeholder is changed only in search mode, where it shows exactly
                // when the list is empty.
                if ((this.second as HomeFragment).isSearchMode) (this.first as FragmentHomeBinding).searchPlaceHolder.isVisible =
                    accounts.accounts.isEmpty()
                (this.first as FragmentHomeBinding).ivSearchView.isVisible = accounts.accounts.isEmpty().not()
                if (accounts.accounts.isEmpty().not()) {
                    // This branch only ever sets the not-backed-up banner visible, and it does so
                    // outside search mode.
                    if (!AppPreferences.isBackedUp() && !(this.second as HomeFragment).isSearchMode) {
                        (this.first as FragmentHomeBinding).rlNotBackUp.isVisible = true
                    }
                    (this.second as HomeFragment).hasAccounts = true
                    (this.first as FragmentHomeBinding).buttonsPlaceHolders.isVisible = false
                    (this.first as FragmentHomeBinding).llPlaceHolderLayout.isVisible = false
                    (this.first as FragmentHomeBinding).accountData.isVisible = true
                    (this.first as FragmentHomeBinding).faButton.isVisible = true

                    // Replace the adapter's accounts and keep the selection of those still present
                    val accountAdapter = (this.second as HomeFragment).accountAdapter
                    val newAccounts = accounts.accounts
                    Log.d("AccountAdapter", "updateAccounts: ${newAccounts.size}")
                    // Selected ids are captured before the clear, then the selection is rebuilt
                    // from the new list, so removed accounts drop out; e.g. a selection with ids 1
                    // and 3 and new accounts 1 and 2 keeps only 1.
                    val selectedIds = accountAdapter.selectedAccounts.map { it.id }
                    accountAdapter.accounts.clear()
                    // toList adds a copy, so the adapter's list is separate from the state's list
                    // object.
                    accountAdapter.accounts.addAll(newAccounts.toList())
                    accountAdapter.selectedAccounts.clear()
                    accountAdapter.selectedAccounts.addAll(
                        accountAdapter.accounts.filter { selectedIds.contains(it.id) }
                    )
                    // A full refresh is signalled because both the account and the selection lists
                    // were replaced.
                    accountAdapter.notifyDataSetChanged()

                } else {
                    // An empty list shows the placeholder and clears hasAccounts, leaving the
                    // adapter's old contents as they were.
                    Log.d("HomeFragment", "observerData: placeHolder")
                    (this.second as HomeFragment).showPlaceHolder()
                    (this.second as HomeFragment).hasAccounts = false
                }
            }

            9 -> {
                // The view cast only checks the type; first is the fragment and second its
                // binding.
                p1 as View
                (this.first as SetPasswordFragment).requireActivity().logEvent("save_app_pwd_click")
                // While the current-password field is visible the typed value must equal the
                // stored one; otherwise only the new and confirm fields are checked.
                if ((this.second as FragmentSetPasswordBinding).currentPassword.isVisible) (this.second as FragmentSetPasswordBinding).let { setPasswordBinding ->
                    val currentPassword = AppPreferences.getUserPassword()
                    val typedCurrentPassword =
                        setPasswordBinding.etCurrentPassword.text.toString()
                    val newPassword =
                        setPasswordBinding.etNewPassword.text.toString()
                    val confirmPassword =
                        setPasswordBinding.etConfirmPassword.text.toString()

                    when {
                        // Any failed check yields "not"; e.g. stored "1234", typed "1234", new and
                        // confirm "abc" fail the minimum length of 4.
                        typedCurrentPassword != currentPassword || newPassword.isEmpty() ||
                            newPassword != confirmPassword || newPassword.length < 4 -> "not"
                        else -> "ok"
                    }.let { isPasswordCorrect ->
                        if (isPasswordCorrect != "not"
                        ) {
                            // On success the password is saved with apply, which writes
                            // asynchronously, and the screen navigates up; on failure only the
                            // error view appears, without saying which check failed.
                            val editor = AppPreferences.sharedPreferences.edit()
                            editor.putString("userPassword", newPassword)
                            editor.apply()
                            NavHostFragment.findNavController(this.first as SetPasswordFragment).navigateUp()
                        }
                        else setPasswordBinding.currentPasswordNotCorrect.isVisible = true
                    }
                }
                else {
                    // Check if the password is valid
                    (this.second as FragmentSetPasswordBinding).etNewPassword.text.toString().let { newPassword ->

                        val ts = (this.second as FragmentSetPasswordBinding).etConfirmPassword.text.toString()
                        // Checks run in order, so "" reports emptiness rather than length, and
                        // "12" against "34" reports length before the mismatch.
                        val validationMessage = when {
                            newPassword.isEmpty() -> "Password cannot be empty"
                            newPassword.length < 4 -> "Password must be at least 4 characters long"
                            newPassword != ts -> "Password and confirm password do not match"
                            else -> "Password is valid"
                        }
                        // The message string doubles as the result: only the exact valid text
                        // saves, and every other message goes to a snackbar.
                        when (validationMessage) {
                            "Password is valid" -> {
                                (this.second as FragmentSetPasswordBinding).let { setPasswordBinding ->

                                    setPasswordBinding.etConfirmPassword.text.toString().let { confirmPassword ->

                                        val editor = AppPreferences.sharedPreferences.edit()
                                        // The confirm text equals the new password here, since the
                                        // mismatch case was already ruled out.
                                        editor.putString("userPassword", confirmPassword)
                                        editor.apply()
                                        NavHostFragment.findNavController(this.first as SetPasswordFragment)
                                            .navigateUp()
                                    }
                                }
                            }

                            else -> (this.first as SetPasswordFragment).requireActivity()
                                .showSnackBar(validationMessage)
                        }
                    }
                }
            }

            10 -> {
                // p1 is a clicked view id; first is the vault fragment and second the Password
                // acted on, and ids not listed do nothing.
                when ((p1 as Int)) {
                    // Null username and URL values are copied as empty strings through orEmpty.
                    R.id.cbUsername -> (this.first as VaultFragment).requireActivity().copyText(
                        (this.second as Password).emailOrUsername.orEmpty()
                    )

                    R.id.cbUrl -> (this.first as VaultFragment).requireActivity().copyText(
                        (this.second as Password).url.orEmpty()
                    )

                    R.id.cbPassword -> (this.first as VaultFragment).requireActivity().copyText(
                        (this.second as Password).password
                    )

                    // Edit and details both pass the Password under the "password" key, and only
                    // edit adds the "edit" flag.
                    R.id.ivEdit -> (this.first as VaultFragment).requireActivity()
                        .navigateWithExtras(
                            R.id.addPasswordFragment, true, Bundle().apply {
                                // this@MultiLambda is needed because inside Bundle.apply the
                                // receiver this is the Bundle.
                                putParcelable("password", this@MultiLambda.second as Password)
                                putBoolean("edit", true)
                            })

                    R.id.ivDetails -> (this.first as VaultFragment).requireActivity()
                        .navigateWithExtras(R.id.accountDetailsFragment, true, Bundle().apply {
                            putParcelable("password", this@MultiLambda.second as Password)
                        })

                    R.id.ivShare -> {
                        val activity = (this.first as VaultFragment).requireActivity()
                        val password = this.second as Password
                        // trimIndent removes the common leading indent, so the shared text starts
                        // at column zero.
                        val shareText = """
    🔐 Password Info
    
    Name: ${password.name}
    URL: ${password.url.orEmpty()}
    Username: ${password.emailOrUsername}
    Password: ${password.password}
    Notes: ${password.notes.orEmpty()}
""".trimIndent()

                        // If no activity can take the chooser intent, the exception's stack trace
                        // is printed and nothing else happens.
                        try {
                            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, shareText)
                            }
                            val shareIntent =
                                Intent.createChooser(sendIntent, "Share via")
                            activity.startActivity(shareIntent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }

                    R.id.ivDelete -> {
                        val fragment = this.first as VaultFragment
                        val password = this.second as Password
                        // deletePassword is called only inside the block given to showAlert, not
                        // immediately.
                        fragment.requireActivity().showAlert {
                            fragment.deletePassword(password)
                        }
                    }
                }
            }

            11 -> {
                // Derives the AES key from the password and the given bytes
                val encodedPassword = p1 as ByteArray
                // first is the password string and second the repository; a null password yields
                // null, otherwise the decrypted bytes are wrapped as an AES SecretKeySpec, and
                // this branch returns that value instead of Unit.
                return encodedPassword.let { pin ->
                    val password = this.first as String?
                    password?.let { p ->

                        (this.second as PinRepository).cryptoManager.decryptByteToAESKey(
                            p.toByteArray(), pin
                        ).let { key -> AesKey(SecretKeySpec(key, "AES")) }
                    }
                }
            }

            // Removes every pending post of the runnable from the handler's queue.
            12 -> {
                (this.first as Handler).removeCallbacks(this.second as Runnable)
            }

            13 -> handleError(p1 as Throwable?)

            else -> {
                // Kinds 2, 3 and any above 13 reach here; the IOException is only type-checked,
                // and the runnable runs while holding first's monitor, excluding other blocks
                // synchronized on that object.
                p1 as IOException
                val monitor = this.first as Any
                val target = this.second as Runnable
                synchronized(monitor) {
                    target.run()
                }
            }
        }
        // Every branch except 11 ends here and returns Unit.
        return Unit
    }

    /**
     * Branches on kind, not on the error; kind 1 treats a null error as success, and kind 4
     * ignores the error.
     */
    fun handleError(e: Throwable?) {
        when (kind) {
            1 -> {
                // getCompleted is read only when e is null, and it throws if the deferred has not
                // completed yet.
                if (e != null) {
                    // A cancellation cancels the future instead of failing it; any other error is
                    // passed on as the future's exception.
                    if (e is CancellationException) {
                        val completer = this.first as CallbackToFutureAdapter.Completer<Any?>
                        completer.setCancelled()
                    } else {
                        (this.first as CallbackToFutureAdapter.Completer<Any?>).setException(e)
                    }
                } else {
                    (this.first as CallbackToFutureAdapter.Completer<Any?>).set((this.second as Deferred<*>).getCompleted())
                }
            }

            4 -> {
                // A null signal is skipped, but the job is cancelled in every case.
                val signal: CancellationSignal? = first as CancellationSignal?
                signal?.cancel()
                (this.second as h0_2).cancel(null)
            }

            6 -> {
                // The shared flag decides: when set the activity finishes, otherwise an error
                // snackbar is shown.
                if ((this.first as Ref.BooleanRef).element) {
                    (this.second as AccountsDetails).requireActivity().finish()
                } else {
                    (this.second as AccountsDetails).showSnackBar(
                        (this.second as AccountsDetails).requireActivity().getString(R.string.show_error_msg)
                    )
                }
            }

            // Unlike the other kinds here, 12 removes the pending runnable from the handler.
            12 -> {
                (this.first as Handler).removeCallbacks(this.second as Runnable)
            }

            else -> {
                (this.first as Function1<Any?, Any?>).invoke(this.second)
            }
        }
    }

}
