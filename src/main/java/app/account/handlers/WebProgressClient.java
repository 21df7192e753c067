package app.account.handlers;

import android.os.SystemClock;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import viewholders.GuideDetailsBinding;

/**
 * Drives the linear progress indicator from the WebView's load progress.
 */
public final class WebProgressClient extends WebChromeClient {
    public final GuideDetailsBinding binding;

    public WebProgressClient(GuideDetailsBinding webViewBinding) {
        this.binding = webViewBinding;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        GuideDetailsBinding webViewBinding = this.binding;
        LinearProgressIndicator linearProgressIndicator = webViewBinding.progressIndicator;
        // Show the indicator, after its show delay when one is set
        linearProgressIndicator.show();
        linearProgressIndicator.setProgress(newProgress);
        if (newProgress == 100) {
            // Hide the indicator once it has been visible for its minimum time
            linearProgressIndicator.hide();
        }
    }
}
