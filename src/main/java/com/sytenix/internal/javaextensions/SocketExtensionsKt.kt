package com.sytenix.internal.javaextensions

import java.net.InetSocketAddress
import java.net.Socket

/**
 * Returns the hostname the socket is connected to, or an empty string if the remote address
 * is not an [InetSocketAddress].
 */
val Socket.hostName: String
    get() = when (val socketAddress = remoteSocketAddress) {
        is InetSocketAddress -> socketAddress.address.hostName
        else -> ""
    }
