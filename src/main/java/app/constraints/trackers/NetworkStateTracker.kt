/*
 * Reports the default network's connection, validation, metering and roaming as a NetworkState.
 * startTracking registers a default-network callback. Each capability change or loss rereads the
 * whole state from the connectivity service and passes it to setState.
 */
package app.constraints.trackers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.work.constraints.ConstraintTrackerRequest
import app.work.tracking.NetworkState

/** The state of the default network (state: NetworkState). */
class NetworkStateTracker(context: Context, request: ConstraintTrackerRequest) : ConstraintTracker(context, request) {
    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = DefaultNetworkCallback(this)

    override fun computeInitialState(): Any? = readState()

    override fun startTracking() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun stopTracking() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    @Suppress("DEPRECATION")
    fun readState(): NetworkState {
        // Connection and roaming come from the deprecated active network info; with no active
        // network both connected and notRoaming are false.
        val info = connectivityManager.activeNetworkInfo
        val connected = info != null && info.isConnected
        // With no active network the capabilities are null, so validated is false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val validated = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val metered = connectivityManager.isActiveNetworkMetered
        val notRoaming = info != null && !info.isRoaming
        return NetworkState(connected, validated, metered, notRoaming)
    }
}

/** Rereads the network state of its tracker when the default network changes or goes. */
class DefaultNetworkCallback(private val tracker: NetworkStateTracker) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // The callback's own arguments are not used; the state is read afresh, and setState drops
        // it if nothing changed.
        tracker.setState(tracker.readState())
    }

    override fun onLost(network: Network) {
        tracker.setState(tracker.readState())
    }
}
