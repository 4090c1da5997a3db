package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the parameters to be used for the download preplanned offline map job.
 */
public class DownloadPreplannedOfflineMapParameters internal constructor(
    internal val coreDownloadPreplannedOfflineMapParameters: CoreDownloadPreplannedOfflineMapParameters
) {

    /**
     * Creates a DownloadPreplannedOfflineMapParameters.
     */
    public constructor() :
        this(CoreDownloadPreplannedOfflineMapParameters())

    /**
     * Creates a DownloadPreplannedOfflineMapParameters with the [preplannedMapArea] parameter specifying the service map
     * for which to take the pre-planned extent.
     */
    public constructor(preplannedMapArea: PreplannedMapArea) :
        this(CoreDownloadPreplannedOfflineMapParameters(preplannedMapArea.corePreplannedMapArea)) {
            // Keeps the caller's instance, so the getter returns it rather than wrapping the core
            // area again.
            _preplannedMapArea = preplannedMapArea
        }

    /**
     * Whether the job should continue to download packages
     * even if an error occurs.
     */
    public var continueOnErrors: Boolean
        get() = coreDownloadPreplannedOfflineMapParameters.continueOnErrors
        set(value) {
            // Stored only in the core object; this class keeps no copy of the value.
            coreDownloadPreplannedOfflineMapParameters.continueOnErrors = value
        }

    /**
     * Whether the job should include an additional basemap
     * when it is not already included.
     */
    public var includeBasemap: Boolean
        get() = coreDownloadPreplannedOfflineMapParameters.includeBasemap
        set(value) {
            coreDownloadPreplannedOfflineMapParameters.includeBasemap = value
        }

    /**
     * Cache of the public wrapper. Null means nothing has been wrapped yet, so the getter asks the
     * core object.
     */
    private var _preplannedMapArea: PreplannedMapArea? = null

    /**
     * The service map for which to take the pre-planned extent.
     */
    public var preplannedMapArea: PreplannedMapArea?
        get() =_preplannedMapArea
            ?: PreplannedMapArea.Factory.convertToPublic(coreDownloadPreplannedOfflineMapParameters.preplannedMapArea).also {
                // Later reads return this same wrapper. A null from the core is not cached, so the
                // core is asked again on each read.
                _preplannedMapArea = it
            }
        set(value) {
            // The cache and the core object must change together, or the getter would return a
            // stale area. Setting null clears both.
            _preplannedMapArea = value
            coreDownloadPreplannedOfflineMapParameters.preplannedMapArea = value?.corePreplannedMapArea
        }

    /**
     * The path to the reference basemap directory that should be used for the offline map.
     */
    public var referenceBasemapDirectory: String?
        get() = coreDownloadPreplannedOfflineMapParameters.referenceBasemapDirectory
        set(value) {
            coreDownloadPreplannedOfflineMapParameters.referenceBasemapDirectory = value
        }

    /**
     * The file name of the reference basemap that should be used for the offline map.
     */
    public var referenceBasemapFilename: String
        get() = coreDownloadPreplannedOfflineMapParameters.referenceBasemapFilename
        set(value) {
            coreDownloadPreplannedOfflineMapParameters.referenceBasemapFilename = value
        }

    /**
     * The update mode of the offline map.
     */
    public var updateMode: PreplannedUpdateMode
        get() = PreplannedUpdateMode.Factory.convertToPublic(coreDownloadPreplannedOfflineMapParameters.updateMode)
        set(value) {
            // Not cached: each read converts the core value again.
            coreDownloadPreplannedOfflineMapParameters.updateMode = value.corePreplannedUpdateMode
        }

    /**
     * An object to create a DownloadPreplannedOfflineMapParameters.
     */
    internal object Factory : WrappingFactory<CoreDownloadPreplannedOfflineMapParameters, DownloadPreplannedOfflineMapParameters>(::DownloadPreplannedOfflineMapParameters)
}
