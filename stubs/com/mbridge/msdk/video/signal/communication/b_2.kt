// Stand-in for Mintegral (mbridge) ads SDK's video signal bridge, an ad network the app's
// mediation names but no registry serves: no ad ever fills, so only the type is needed.
package com.mbridge.msdk.video.signal.communication

class b_2
