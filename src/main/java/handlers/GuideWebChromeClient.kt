package handlers

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import viewholders.GuideDetailsBinding

/** Shows the page's load progress in the guide's progress bar, and hides the bar once the page is loaded. */
class GuideWebChromeClient(private val binding: GuideDetailsBinding) : WebChromeClient() {
	override fun onProgressChanged(view: WebView, newProgress: Int) {
		super.onProgressChanged(view, newProgress)
		binding.progressIndicator.progress = newProgress
		binding.progressIndicator.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
	}
}
