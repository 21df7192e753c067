package datastore.internal

import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import kotlinx.coroutines.flow.StateFlow

/**
 * A navigator's entry ids, as DispatchLambda kind 2 reads them: the selected ids ([d]), the saved
 * ids of each back stack ([h]), and the ids on screen ([k]).
 */
class NavigatorEntryIds(
    @JvmField val d: List<String>,
    @JvmField val h: StateFlow<Map<Any?, SavedEntryIds>>,
    @JvmField val k: StateFlow<List<String>>
)

/** The ids saved for one back stack. */
class SavedEntryIds(@JvmField val ids: List<String>)

/** A back stack entry of a fragment navigator, as DispatchLambda kind 3 pairs them ([kind] 1). */
class FragmentEntryRef(
    @JvmField val kind: Int,
    @JvmField val navigator: FragmentNavigator,
    @JvmField val entry: NavBackStackEntry
)
