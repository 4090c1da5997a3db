package com.sytenix

/**
 * Something that reaches services with its own API key.
 */
public interface ApiKeyResource {
    public var apiKey: ApiKey?
}
