package appearance

import android.content.Context
import com.google.android.material.elevation.ElevationOverlayProvider

/** The theme's elevation overlay, which tints a surface's colour by its elevation. */
class AppearanceProvider(context: Context) : ElevationOverlayProvider(context)
