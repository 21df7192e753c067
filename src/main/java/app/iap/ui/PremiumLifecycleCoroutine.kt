/*
 * Runs PremiumSuspendCollector while the activity is at least STARTED, restarting it on each
 * return, until the lifecycle is destroyed.
 */
package app.iap.ui

import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

suspend fun premiumLifecycleCoroutine(activity: PremiumActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, PremiumSuspendCollector(activity))
}
