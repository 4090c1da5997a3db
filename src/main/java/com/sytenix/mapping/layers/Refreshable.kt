package com.sytenix.mapping.layers

/**
 * Something whose content can be fetched again from its source: on request ([refresh]) or every
 * [refreshInterval] milliseconds.
 */
public interface Refreshable {
    /**
     * The interval, in milliseconds, at which the content is refreshed automatically; null or 0
     * for never.
     */
    public var refreshInterval: Long?

    /**
     * Fetches the content again from its source.
     */
    public fun refresh()
}
