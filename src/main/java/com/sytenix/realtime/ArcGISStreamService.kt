package com.sytenix.realtime

import com.sytenix.internal.jni.CoreArcGISStreamService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A dynamic entity data source fed by an ArcGIS stream service, given by its URL.
 */
public class ArcGISStreamService internal constructor(internal val coreArcGISStreamService: CoreArcGISStreamService) :
    DynamicEntityDataSource(coreArcGISStreamService) {

    /**
     * Creates a data source for the stream service at [url].
     */
    public constructor(url: String) : this(CoreArcGISStreamService(url))

    /**
     * The URL of the stream service.
     */
    public val url: String
        get() = coreArcGISStreamService.url

    public object Factory : WrappingFactory<CoreArcGISStreamService, ArcGISStreamService>(::ArcGISStreamService)
}
