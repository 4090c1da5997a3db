/*
 * Tracks whether the default network has internet and whether it is mobile or wifi, and calls
 * listeners on every change. init registers the callback, and each event is posted to the main
 * looper, so state and listener calls stay on the main thread. A lost network first sets the type
 * to None, and the disconnect is reported only 500 ms later if no network with internet arrived in
 * the meantime.
 */
package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

object NetworkMonitor {
    /**
     * Stays null until a network with internet is reported, and connected stays null likewise.
     */
    var networkType: NetworkType? = null
        private set
    var connected: Boolean? = null
        private set
    private var connectivityManager: ConnectivityManager? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    val networkTypeListeners = ArrayList<(NetworkType) -> Unit>()
    val connectedListeners = ArrayList<(Boolean) -> Unit>()

    /**
     * Must run before isConnected, which throws while connectivityManager is null.
     */
    fun init(context: Context) {
        connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        connectivityManager?.registerDefaultNetworkCallback(NetworkChangeCallback())
    }

    fun isConnected(): Boolean {
        if (connectivityManager == null) {
            throw UninitializedPropertyAccessException("请先调用init()初始化")
        }
        // The cached connected value wins. While it is null, the active network is queried for
        // internet, and no active network gives false.
        return connected ?: connectivityManager?.getNetworkCapabilities(connectivityManager?.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    private class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {

        private fun dispatchCapabilities(networkCapabilities: NetworkCapabilities) {
            val containsInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val containsMobile = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            val containsWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

            // Capabilities without internet change nothing. With both cellular and wifi present,
            // Mobile wins, and internet on neither, as on ethernet, gives None.
            if (containsInternet) {
                val type = when {
                    containsMobile -> NetworkType.Mobile
                    containsWifi -> NetworkType.Wifi
                    else -> NetworkType.None
                }
                // Connected listeners fire only on the change from null or false to true, and type
                // listeners fire only when the type differs.
                if (connected == null || connected == false) {
                    connected = true
                    for (listener in connectedListeners) listener(true)
                }
                if (networkType != type) {
                    networkType = type
                    for (listener in networkTypeListeners) listener(type)
                }
            }
        }

        private fun notifyDisconnected() {
            if (networkType == NetworkType.None && connected == true) {
                // 已经在主线程中
                connected = false
                for (listener in connectedListeners) listener(false)
                for (listener in networkTypeListeners) listener(NetworkType.None)
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            mainHandler.post { dispatchCapabilities(networkCapabilities) }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Set first on the main thread so a new network arriving within 500 ms changes the type away from None,
            // and the delayed check then skips the disconnect.
            mainHandler.post { networkType = NetworkType.None }
            // 延迟确认，期间若有新网络接入则不通知断开
            mainHandler.postDelayed({
                notifyDisconnected()
            }, 500)
        }
    }
}
