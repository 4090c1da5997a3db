package com.sytenix.tasks.geodatabase

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Guid
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISFeatureServiceInfo
import com.sytenix.data.Geodatabase
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeodatabaseSyncTask
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * GeodatabaseSyncTask generates geodatabases from an ArcGIS feature service and synchronizes
 * their edits with the service.
 *
 * Deltas can be exported from or imported into a geodatabase with the companion functions
 * [exportDelta] and [importDelta], which do not use the service.
 */
public class GeodatabaseSyncTask internal constructor(
    internal val coreGeodatabaseSyncTask: CoreGeodatabaseSyncTask
) : ApiKeyResource by ApiKeyResourceImpl(coreGeodatabaseSyncTask),
    Loadable by LoadableImplWithCore(coreGeodatabaseSyncTask) {

    /**
     * Initialize a GeodatabaseSyncTask with a URL that resolves to a geodatabase feature service.
     */
    public constructor(url: String) : this(CoreGeodatabaseSyncTask(url))

    /**
     * Holds the converted service info once it is non-null, so later calls return that same object
     * instead of converting again.
     */
    private var _featureServiceInfo: ArcGISFeatureServiceInfo? = null

    /**
     * Gets the [ArcGISFeatureServiceInfo] for the URL provided when created.
     */
    public fun getFeatureServiceInfo(): ArcGISFeatureServiceInfo? {
        // A null result is not stored, so each call asks the core task again until it reports
        // info, for example once the task has loaded.
        return _featureServiceInfo ?: ArcGISFeatureServiceInfo.Factory.convertToPublic(coreGeodatabaseSyncTask.featureServiceInfo).also {
            _featureServiceInfo = it
        }
    }

    /**
     * Gets the URL of the feature service.
     */
    public fun getUrl(): String = coreGeodatabaseSyncTask.url

    /**
     * Creates a [GenerateGeodatabaseJob] that generates a geodatabase from the service at
     * [pathToGeodatabaseFile] using the given [parameters].
     */
    public fun createGenerateGeodatabaseJob(
        parameters: GenerateGeodatabaseParameters,
        pathToGeodatabaseFile: String
    ): GenerateGeodatabaseJob = GenerateGeodatabaseJob.Factory.convertToPublic(
        coreGeodatabaseSyncTask.generateGeodatabase(parameters.coreGenerateGeodatabaseParameters, pathToGeodatabaseFile)
    )!!

    /**
     * Connects to the GeodatabaseSyncTask and gets parameters that are appropriate for the data.
     */
    public suspend fun createDefaultGenerateGeodatabaseParameters(extent: Geometry): Result<GenerateGeodatabaseParameters> =
        runCatching {
            // A null from either `!!` raises NullPointerException inside runCatching, so the
            // caller receives a failed Result rather than an exception.
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeodatabaseSyncTask.createDefaultGenerateGeodatabaseParametersAsync(extent.coreGeometry)
            )!!.await { coreElement ->
                GenerateGeodatabaseParameters.Factory.convertToPublic(
                    coreElement.valueAsGenerateGeodatabaseParameters
                )!!
            }
        }.onFailure {
            // cancellation propagates instead of being wrapped in the result
            if (it is CancellationException) throw it
        }

    /**
     * Connects to the GeodatabaseSyncTask and gets parameters that are appropriate for the replica.
     * Specify the [SyncDirection] to migrate the data in the direction appropriate to your workflow.
     */
    public suspend fun createDefaultSyncGeodatabaseParameters(
        geodatabase: Geodatabase,
        syncDirection: SyncDirection? = null
    ): Result<SyncGeodatabaseParameters> = runCatching {
        // A null direction selects the core call without a direction; either branch yields a task
        // wrapper, so one await handles both.
        if (syncDirection == null) {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeodatabaseSyncTask.createDefaultSyncGeodatabaseParametersAsync(geodatabase.coreGeodatabase)
            )!!
        } else {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeodatabaseSyncTask.createDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(
                    geodatabase.coreGeodatabase,
                    syncDirection.coreSyncDirection
                )
            )!!
        }.await { coreElement ->
            SyncGeodatabaseParameters.Factory.convertToPublic(
                coreElement.valueAsSyncGeodatabaseParameters
            )!!
        }
    }.onFailure {
        // runCatching catches every Throwable, CancellationException included. Without this
        // rethrow, a cancelled caller would get a failed Result and carry on instead of stopping
        // with its coroutine.
        if (it is CancellationException) throw it
    }

    /**
     * Connects to the GeodatabaseSyncTask and creates the [SyncGeodatabaseJob] for a [Geodatabase]
     * and the [SyncDirection] provided.
     */
    public fun createSyncGeodatabaseJob(
        syncDirection: SyncDirection,
        rollbackOnFailure: Boolean,
        geodatabase: Geodatabase
    ): SyncGeodatabaseJob = SyncGeodatabaseJob.Factory.convertToPublic(
        coreGeodatabaseSyncTask.syncGeodatabaseWithSyncDirection(
            syncDirection.coreSyncDirection,
            rollbackOnFailure,
            geodatabase.coreGeodatabase
        )
    )!!

    /**
     * Connects to the GeodatabaseSyncTask and creates the [SyncGeodatabaseJob] for a [Geodatabase].
     */
    public fun createSyncGeodatabaseJob(
        parameters: SyncGeodatabaseParameters,
        geodatabase: Geodatabase
    ): SyncGeodatabaseJob = SyncGeodatabaseJob.Factory.convertToPublic(
        coreGeodatabaseSyncTask.syncGeodatabase(parameters.coreSyncGeodatabaseParameters, geodatabase.coreGeodatabase)
    )!!

    /**
     * Registers a sync-enabled [geodatabase] with the feature service.
     *
     * @param geodatabase the geodatabase to register
     */
    public suspend fun registerSyncEnabledGeodatabase(
        geodatabase: Geodatabase
    ): Result<Unit> = runCatching<Unit> {
        // The explicit Unit type argument makes the Result Unit whatever await() returns; only
        // completion or failure of the request matters.
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeodatabaseSyncTask.registerSyncEnabledGeodatabaseAsync(
                geodatabase.coreGeodatabase
            )
        )!!.await()
    }.onFailure {
        if (it is CancellationException) throw it
    }

    /**
     * Sends a request to the feature service to unregister a replica for the selected [Geodatabase].
     */
    public suspend fun unregisterGeodatabase(geodatabase: Geodatabase): Result<Unit> = runCatching<Unit> {
        // Identifies the replica through the geodatabase object, while the overload below needs
        // only its sync ID.
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeodatabaseSyncTask.unregisterGeodatabaseAsync(geodatabase.coreGeodatabase)
        )!!.await()
    }.onFailure {
        if (it is CancellationException) throw it
    }

    /**
     * Sends a request to the feature service to unregister the replica with the given [syncId].
     */
    public suspend fun unregisterGeodatabase(syncId: Guid): Result<Unit> = runCatching<Unit> {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeodatabaseSyncTask.unregisterGeodatabaseWithSyncIdAsync(syncId.coreGuid)
        )!!.await()
    }.onFailure {
        if (it is CancellationException) throw it
    }

    /**
     * These operate on a geodatabase and a local file through static core calls, so they need
     * neither a task instance nor its service URL.
     */
    public companion object {
        /**
         * Exports the delta of the edits in [geodatabase] to the file at [outputPath].
         */
        public suspend fun exportDelta(geodatabase: Geodatabase, outputPath: String): Result<Boolean> {
            return runCatching {
                // The Boolean is the core task's own result value, passed through unchanged; any
                // failure arrives as a failed Result instead.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreGeodatabaseSyncTask.exportDeltaAsync(geodatabase.coreGeodatabase, outputPath)
                )!!.await { coreElement ->
                    coreElement.valueAsBool
                }
            }.onFailure {
                if (it is CancellationException) throw it
            }
        }

        /**
         * Imports the delta file at [inputPath] into [geodatabase] and returns the results per layer.
         */
        public suspend fun importDelta(geodatabase: Geodatabase, inputPath: String): Result<List<SyncLayerResult>> {
            return runCatching {
                // The core array is converted into a Kotlin list of SyncLayerResult, one entry per
                // layer the import reported.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreGeodatabaseSyncTask.importDeltaAsync(geodatabase.coreGeodatabase, inputPath)
                )!!.await { coreElement ->
                    coreElement.valueAsArray.convertToPublic<SyncLayerResult>()
                }
            }.onFailure {
                if (it is CancellationException) throw it
            }
        }
    }

    /**
     * Builds the public GeodatabaseSyncTask around an existing CoreGeodatabaseSyncTask through the
     * internal constructor.
     */
    internal object Factory : WrappingFactory<CoreGeodatabaseSyncTask, GeodatabaseSyncTask>(::GeodatabaseSyncTask)
}
