/*
 * Reports whether the active network is connected; a missing ConnectivityManager or no active
 * network both count as offline.
 */
package com.raltebex.pms.utils

import android.content.Context
import android.net.ConnectivityManager

class NetworkUtils(private val context: Context) {
    /**
     * True when the active network is connected.
     */
    fun isNetworkAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = cm?.activeNetworkInfo
        return info != null && info.isConnected
    }
}
