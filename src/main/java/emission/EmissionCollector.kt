package emission

import kotlin.coroutines.CoroutineContext

/**
 * A flow collector that checks where emissions come from: the context it collects in, whose
 * elements every emission's context must share (ScreenCallback kind 3 does the check).
 */
open class EmissionCollector(@JvmField val collectContext: CoroutineContext)
