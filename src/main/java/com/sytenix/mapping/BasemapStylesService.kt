package com.sytenix.mapping

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreBasemapStylesService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * BasemapStylesService is a wrapper on a Basemap Styles Service
 * that provides information about the service version.
 */
public class BasemapStylesService internal constructor(
    internal val coreBasemapStylesService: CoreBasemapStylesService
) : ApiKeyResource by ApiKeyResourceImpl(coreBasemapStylesService),
    Loadable by LoadableImplWithCore(coreBasemapStylesService) {

    /**
     * Creates a BasemapStylesService.
     */
    public constructor() : this(CoreBasemapStylesService())

    /**
     * Information about the service's current version.
     */
    public val info: BasemapStylesServiceInfo?
        get() = _info ?: BasemapStylesServiceInfo.Factory.convertToPublic(coreBasemapStylesService.info).also {
            // The first non-null wrapper is kept so that repeated reads return the same instance.
            // A null result is not kept, so later reads ask the core again.
            _info = it
        }

    /**
     * Only the info getter writes this field.
     */
    private var _info: BasemapStylesServiceInfo? = null
    
    /**
     *  An instance factory for creating [BasemapStylesService] instances.
     */
    public object Factory : WrappingFactory<CoreBasemapStylesService, BasemapStylesService>(
        ::BasemapStylesService
    )
}
