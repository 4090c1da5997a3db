package com.sytenix.mapping.kml

/**
 * An event that is fired when the refresh status of a KmlNode has changed.
 *
 * @param kmlNode the [KmlNode] source that fired this event
 * @param refreshStatus the status that was changed
 */
public data class KmlDatasetKmlNodeRefreshStatusChanged(
    val kmlNode: KmlNode,
    val refreshStatus: KmlRefreshStatus)
