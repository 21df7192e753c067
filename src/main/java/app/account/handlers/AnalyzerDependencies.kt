package app.account.handlers

import app.callback.CoroutineFlow

/**
 * What the QR scanner screen gives BarcodeImageAnalyzer: the callback that receives each barcode
 * found (an app.animation.Barcode holding the scanned text).
 */
fun interface AnalyzerDependencies : CoroutineFlow
