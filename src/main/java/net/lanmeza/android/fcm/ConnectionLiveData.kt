/*
 * Watches the default network only while the LiveData has active observers. onActive posts the
 * current state and registers the callback, and onInactive unregisters it.
 */
package net.lanmeza.android.fcm

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/** Emits true while the device has a network and false when it loses it. */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)
        // Losing one network may leave another one connected, so the state is read again instead
        // of simply posting false.
        override fun onLost(network: Network) = postValue(connectivityManager.activeNetworkInfo?.isConnected == true)
    }

    override fun onActive() {
        postValue(connectivityManager.activeNetworkInfo?.isConnected == true)
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() = connectivityManager.unregisterNetworkCallback(callback)
}
