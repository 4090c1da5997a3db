package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreGeoprocessingDataFile
import java.util.concurrent.CancellationException

/**
 * A [GeoprocessingDataFile] represents a geoprocessing data file type.
 */
public sealed class GeoprocessingDataFile(
    internal val coreGeoprocessingDataFile: CoreGeoprocessingDataFile
) : GeoprocessingParameter(coreGeoprocessingDataFile) {

    /**
     * Fetches the file at the given local path.
     *
     * @param filePath the input local file path.
     *
     * @return a [Result] holding the [String] result of the fetch.
     */
    public suspend fun fetchFile(filePath: String): Result<String> {
        // runCatching also catches CancellationException, which is why onFailure has to rethrow
        // it.
        return runCatching {
            // A null result from convertToPublic throws at the non-null assertion inside
            // runCatching, so it becomes a failed Result rather than escaping to the caller.
            CoreTaskWrapper.Factory.convertToPublic(coreGeoprocessingDataFile.fetchFileAsync(filePath))!!
                .await { it.valueAsString }
        }.onFailure {
            // cancellation is propagated instead of being captured in the result
            if (it is CancellationException) throw it
        }
    }

    /**
     * Returns the current input file path set for this data file.
     */
    public var inputFilePath: String?
        get() = coreGeoprocessingDataFile.inputFilePath
        set(value) {
            coreGeoprocessingDataFile.inputFilePath = value
        }

    /**
     * Returns the current upload identifier set for this data file.
     */
    public var uploadId: String
        get() = coreGeoprocessingDataFile.uploadId
        set(value) {
            coreGeoprocessingDataFile.uploadId = value
        }

    /**
     * Returns the current URL set for this data file, or null if no URL is set.
     */
    public var url: String?
        get() = coreGeoprocessingDataFile.url
        set(value) {
            // Assigning null is passed on to the core object as is.
            coreGeoprocessingDataFile.setURL(value)
        }

    /**
     * A companion object containing factory methods for the [GeoprocessingDataFile] class.
     */
    public companion object {
        /**
         * Creates a [GeoprocessingDataFile] with no assigned file path or URL.
         */
        public fun create(): GeoprocessingDataFile = GeoprocessingDataFileImpl()

        /**
         * Creates a [GeoprocessingDataFile] with the given URL.
         *
         * @param url the data url.
         */
        public fun createWithUrl(url: String): GeoprocessingDataFile = GeoprocessingDataFileImpl(url)
    }

    /**
     * Uses the type-aware factory, so a core raster is wrapped as a GeoprocessingRaster rather
     * than a plain data file.
     */
    internal object Factory : GeoprocessingDataFileFactory()
}
