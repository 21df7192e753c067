package app.account.handlers;

import android.os.SystemClock;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ui.indicator.IndicatorVisibilityTask;
import app.web.WebViewBinding;

/**
 * Drives the linear progress indicator from the WebView's load progress.
 */
public final class WebProgressClient extends WebChromeClient {
    public final WebViewBinding binding;

    public WebProgressClient(WebViewBinding webViewBinding) {
        this.binding = webViewBinding;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        WebViewBinding webViewBinding = this.binding;
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) webViewBinding.progressIndicator;
        IndicatorVisibilityTask indicatorVisibilityTask = linearProgressIndicator.delayedShow;
        int i = linearProgressIndicator.showDelay;
        // Show the indicator, after its show delay when one is set
        if (i > 0) {
            // Removing the pending show before posting it again restarts the show delay on every
            // update. With a 200 ms delay and updates every 100 ms, the indicator stays hidden
            // until updates pause.
            linearProgressIndicator.removeCallbacks(indicatorVisibilityTask);
            linearProgressIndicator.postDelayed(indicatorVisibilityTask, i);
        } else {
            indicatorVisibilityTask.run();
        }
        ((LinearProgressIndicator) webViewBinding.progressIndicator).setProgress(newProgress);
        if (newProgress == 100) {
            // Hide the indicator once it has been visible for its minimum time
            LinearProgressIndicator linearProgressIndicator2 = (LinearProgressIndicator) webViewBinding.progressIndicator;
            int visibility = linearProgressIndicator2.getVisibility();
            IndicatorVisibilityTask indicatorVisibilityTask2 = linearProgressIndicator2.delayedShow;
            // 0 is View.VISIBLE; if the indicator never became visible, cancelling the pending
            // show is enough.
            if (visibility != 0) {
                linearProgressIndicator2.removeCallbacks(indicatorVisibilityTask2);
                return;
            }
            IndicatorVisibilityTask indicatorVisibilityTask3 = linearProgressIndicator2.delayedHide;
            linearProgressIndicator2.removeCallbacks(indicatorVisibilityTask3);
            long uptimeMillis = SystemClock.uptimeMillis() - linearProgressIndicator2.lastShowStartTime;
            long minHideDelay = linearProgressIndicator2.minHideDelay;
            // Example: shown 300 ms ago with a 500 ms minimum, the hide is posted to run in 200
            // ms.
            if (uptimeMillis >= minHideDelay) {
                indicatorVisibilityTask3.run();
            } else {
                linearProgressIndicator2.postDelayed(indicatorVisibilityTask3, minHideDelay - uptimeMillis);
            }
        }
    }
}
