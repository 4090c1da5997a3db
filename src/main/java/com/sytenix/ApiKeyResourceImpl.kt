package com.sytenix

import com.sytenix.internal.jni.CoreAPIKeyResource

/**
 * Keeps the API key of a resource in its core object.
 */
public class ApiKeyResourceImpl(internal val coreApiKeyResource: CoreAPIKeyResource) : ApiKeyResource {
    override var apiKey: ApiKey?
        get() = ApiKey.create(coreApiKeyResource.apiKey)
        set(value) {
            coreApiKeyResource.apiKey = value?.coreApiKey ?: ""
        }
}
