package com.sytenix.mapping.kml

/**
 * An event that is fired when a KmlNetworkLink sends a network message.
 *
 * @param networkLink the [KmlNetworkLink] source that fired this event
 * @param message the message
 */
public data class KmlDatasetKmlNetworkLinkMessageReceived(
    val networkLink: KmlNetworkLink,
    val message: String)
