package insets

import com.google.android.material.internal.ViewUtils

/** Applies window insets to a view, given the view's own padding (start, top, end, bottom) before any inset. */
interface InsetsListener : ViewUtils.OnApplyWindowInsetsListener
