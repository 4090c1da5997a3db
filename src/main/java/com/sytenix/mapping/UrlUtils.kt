package com.sytenix.mapping

import com.sytenix.internal.jni.CoreURLUtils

/**
 * Utility functions for working with URLs.
 */
public object UrlUtils {

    /**
     * Convert a URL to HTTPS.
     *
     * @param url URL to convert
     * @return HTTPS converted URL
     */
    public fun convertToHttps(url: String): String {
        // Each function here passes the string unchanged to CoreURLUtils and returns its result as
        // is, with no checks of its own.
        return CoreURLUtils.convertToHTTPS(url)
    }

    /**
     * Get the context from a URL.
     *
     * @param url URL to get context from
     * @return context from the URL
     */
    public fun getServerContext(url: String): String {
        return CoreURLUtils.getServerContext(url)
    }

    /**
     * Get the server information from a URL.
     *
     * @param url URL to get server information from
     * @return server information from the URL
     */
    public fun getServerInfoUrl(url: String): String {
        // The public name is spelled "Url" while the native call uses "URL"; both refer to the
        // same conversion.
        return CoreURLUtils.getServerInfoURL(url)
    }

    /**
     * Whether or not the URL is HTTP.
     *
     * @param url URL to check
     * @return True if the URL is HTTP
     */
    public fun isHttp(url: String): Boolean {
        return CoreURLUtils.isHTTP(url)
    }

    /**
     * Whether or not the URL is HTTPS.
     *
     * @param url URL to check
     * @return True if the URL is HTTPS
     */
    public fun isHttps(url: String): Boolean {
        return CoreURLUtils.isHTTPS(url)
    }

    /**
     * Normalize a URL.
     *
     * @param url URL to normalize
     * @return Normalized form of the supplied URL.
     */
    public fun normalize(url: String): String {
        return CoreURLUtils.normalize(url)
    }
}
