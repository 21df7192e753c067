package navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import lambdas.NavBackStackEntry

interface SavedStateDelegate

/** The saved state of one entry of the back stack. */
class SavedStateOwner(
    @JvmField val context: Context?,
    @JvmField val entry: NavBackStackEntry?,
    @JvmField val defaultState: Bundle?,
    @JvmField val hostState: Lifecycle.State,
    @JvmField val delegate: SavedStateDelegate?,
    @JvmField val id: String,
    @JvmField val savedState: Bundle?,
)
