package org.lanmenia.telviren.host

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/**
 * The device's network, as a phone has it: the active (mobile) network is connected and reaches the internet
 * (NET_CAPABILITY_INTERNET); Robolectric's default mobile network lacks that capability. AppTestRunner gives it to
 * each run's device.
 */
object DeviceNetwork {
    @JvmStatic
    fun install() {
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager.getNetworkCapabilities(manager.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
