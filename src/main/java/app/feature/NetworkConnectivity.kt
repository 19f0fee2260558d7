package app.feature

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Enabled while the device has a network that reaches the internet. */
class NetworkConnectivity(private val context: Context) : Enableable {
    override fun isEnabled(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
