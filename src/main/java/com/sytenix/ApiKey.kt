package com.sytenix

/**
 * An API key that gives access to services; no key or an empty one gives none.
 */
public class ApiKey private constructor(internal val coreApiKey: String) {
    override fun toString(): String = coreApiKey

    public companion object {
        public fun create(apiKey: String?): ApiKey? = if (apiKey.isNullOrEmpty()) null else ApiKey(apiKey)
    }
}
