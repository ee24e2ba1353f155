package br.com.fendavo.bookshelf.domain.utils

import android.content.Context
import android.net.ConnectivityManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.InetSocketAddress
import java.net.Socket

/** Tells whether the device has a network, and whether the bookshelf's server can be reached. */
object InternetCheck {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isOnline(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Comparing with true turns a null context, manager or network into false.
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** Opens a socket to the API host (1.5 s), off the main thread. */
    @JvmStatic
    fun hasInternetConnection(): Single<Boolean> = Single.fromCallable {
        try {
            // A null ENVIRONMENT throws here. That is caught, and the check answers false.
            val host = java.net.URI(br.com.fendavo.bookshelf.BookshelfSettings.ENVIRONMENT!!.apsUrl).host
            // Connects on port 443 with a 1500 ms timeout. The use block closes the socket either
            // way.
            Socket().use { it.connect(InetSocketAddress(host, 443), 1500) }
            true
        } catch (e: Exception) {
            false
        }
    }.subscribeOn(Schedulers.io())
}
