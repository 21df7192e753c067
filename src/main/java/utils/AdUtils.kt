package utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * The screens' small helpers: messages, clipboard, keyboard, network state, links, initials.
 */
object AdUtils {
    /** A short toast with [message] over the fragment's activity. */
    @JvmStatic
    fun showToast(fragment: Fragment, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** A short message to the user, shown as a toast. */
    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** Focuses [view] and opens the soft keyboard on it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Puts [text] on the clipboard and says so. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
    }

    /** True when the device has a network that reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Same as [isNetworkAvailable]. */
    @JvmStatic
    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

    /** Same as [isNetworkAvailable]. */
    @JvmStatic
    fun isAvailable(context: Context): Boolean = isNetworkAvailable(context)

    /** Opens [url] in the browser (or whatever handles it); nothing when no app does. */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: android.content.ActivityNotFoundException) {
            Toast.makeText(activity, url, Toast.LENGTH_SHORT).show()
        }
    }

    /** Shows the initials of [name] (first letters of its first two words, upper case). */
    @JvmStatic
    fun showNameInitials(view: TextView, name: String?) {
        val words = name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        view.text = words.take(2).joinToString("") { it.substring(0, 1).uppercase() }
    }

    /** Hides [view] (GONE). */
    @JvmStatic
    fun hide(view: android.view.View) {
        view.visibility = android.view.View.GONE
    }

    /** Shows [view] (VISIBLE). */
    @JvmStatic
    fun show(view: android.view.View) {
        view.visibility = android.view.View.VISIBLE
    }

    /** A short toast with [message] over [context] (an activity of the IAP screens). */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Opens the page at [url] (privacy policy, terms); same as [openUrl]. */
    @JvmStatic
    fun openWebsite(activity: Activity, url: String) = openUrl(activity, url)

    /** Ads may be requested: the device is online and the user has not removed ads. */
    @JvmStatic
    fun canLoadAds(context: Context): Boolean = isNetworkAvailable(context) && !app.totp.AdsState.isAdsRemoved()

    /** The theme's motion easing [attr], or [default] when the theme has none. */
    @JvmStatic
    fun resolveInterpolator(context: Context, attr: Int, default: android.animation.TimeInterpolator): android.animation.TimeInterpolator =
        com.google.android.material.motion.MotionUtils.resolveThemeInterpolator(context, attr, default)

    /** The theme's motion duration [attr] in milliseconds, or [default] when the theme has none. */
    @JvmStatic
    fun resolveDuration(context: Context, attr: Int, default: Int): Int =
        com.google.android.material.motion.MotionUtils.resolveThemeDuration(context, attr, default)

    /** Whether ads may be shown now: online, and ads not removed by a purchase. */
    @JvmStatic
    fun canShowAds(context: Context): Boolean = canLoadAds(context)

    /** Same as [canShowAds]. */
    @JvmStatic
    fun isAdAllowed(context: Context): Boolean = canLoadAds(context)

    /** Same as [canShowAds]. */
    @JvmStatic
    fun shouldShowAds(context: Context): Boolean = canLoadAds(context)

    /** Puts [child] into [frame] (taking it out of any other parent first). */
    @JvmStatic
    fun attachView(child: View, frame: android.view.ViewGroup) {
        (child.parent as? android.view.ViewGroup)?.removeView(child)
        frame.addView(child)
    }

    /** Same as [attachView]. */
    @JvmStatic
    fun attachTo(child: View, frame: android.view.ViewGroup) = attachView(child, frame)

    /** Same as [attachView]. */
    @JvmStatic
    fun addToFrame(child: View, frame: android.view.ViewGroup) = attachView(child, frame)

    /** [email] with the middle of its name hidden ("jo***@example.com"); "" stays "". */
    @JvmStatic
    fun mask(email: String?): CharSequence {
        if (email.isNullOrEmpty()) return ""
        val at = email.indexOf('@').let { if (it < 0) email.length else it }
        val shown = minOf(2, at)
        return email.substring(0, shown) + "***" + email.substring(at)
    }

    /** Clicks on [view] run [action], at most once a second (repeated taps are dropped). */
    @JvmStatic
    fun setOnSafeClick(view: View, action: (View) -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = android.os.SystemClock.elapsedRealtime()
            if (now - last >= 1000L) {
                last = now
                action(it)
            }
        }
    }

    /** Same as [setOnSafeClick]. */
    @JvmStatic
    fun setSingleClickListener(view: View, action: (View) -> Unit) = setOnSafeClick(view, action)

    /** Puts [text] on the clipboard and says so. */
    @JvmStatic
    fun copyText(context: Context, text: String) = copyToClipboard(context, text)

    /** A short message to the user, shown as a toast. */
    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Same as [showMessage] for a fragment. */
    @JvmStatic
    fun showFragmentMessage(fragment: Fragment, message: String) = showMessage(fragment, message)

    /** A one-time code split in two halves for reading: "123456" shows as "123 456". */
    @JvmStatic
    fun formatCode(code: String): String =
        if (code.length < 2) code else code.substring(0, code.length / 2) + " " + code.substring(code.length / 2)
}
