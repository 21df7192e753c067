package app.iap.ui

import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity
import lifecycle.LifecycleRepeater

suspend fun premiumLifecycleCoroutine(activity: PremiumActivity) {
    // PremiumStateBlock is run against the activity's own lifecycle, not a fragment's.
    LifecycleRepeater.runOnLifecycle(activity.lifecycle, PremiumStateBlock(activity))
}
