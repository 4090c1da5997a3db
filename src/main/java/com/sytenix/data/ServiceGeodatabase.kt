package com.sytenix.data

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISFeatureServiceInfo
import com.sytenix.arcgisservices.FeatureServiceSessionType
import com.sytenix.arcgisservices.ServiceVersionInfo
import com.sytenix.arcgisservices.ServiceVersionParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreServiceGeodatabase
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CancellationException

/**
 * A geodatabase backed by a feature service, created either from the URL of the service or from a [PortalItem].
 *
 * Load methods can be used to asynchronously load the geodatabase.
 */
public class ServiceGeodatabase internal constructor(
    internal val coreServiceGeodatabase: CoreServiceGeodatabase,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreServiceGeodatabase) {

    /**
     * Registering maps the core object to this wrapper in Factory, so later conversions of the
     * same core object return this instance instead of a second wrapper.
     */
    init {
        if (addToCache) {
            Factory.cache(coreServiceGeodatabase, this)
        }
    }

    /**
     * Creates a service geodatabase from the feature service at the given URL.
     *
     * @param url the URL of the feature service
     * @param versionName the name of the version to use, or an empty string for none
     * @param sessionType the feature service session type
     */
    public constructor(
        url: String,
        versionName: String = "",
        sessionType: FeatureServiceSessionType = FeatureServiceSessionType.Transient
    ) : this(
        // The core constructor without a version name is used when none is given
        if (versionName.isEmpty())
            CoreServiceGeodatabase(url, sessionType.coreFeatureServiceSessionType)
        else
            CoreServiceGeodatabase(url, versionName, sessionType.coreFeatureServiceSessionType),
        true
    )

    /**
     * Creates a service geodatabase from the given portal item.
     *
     * @param portalItem the [PortalItem] from which the geodatabase is made
     * @param versionName the name of the version to use, or an empty string for none
     * @param sessionType the feature service session type
     */
    public constructor(
        portalItem: PortalItem,
        versionName: String = "",
        sessionType: FeatureServiceSessionType = FeatureServiceSessionType.Transient
    ) : this(
        if (versionName.isEmpty()) CoreServiceGeodatabase(
            portalItem.corePortalItem,
            sessionType.coreFeatureServiceSessionType
        ) else CoreServiceGeodatabase(
            portalItem.corePortalItem,
            versionName,
            sessionType.coreFeatureServiceSessionType
        ),
        true
    )
    /**
     * Backing fields for values that are wrapped once and then reused on later reads.
     */
    private lateinit var _connectedTables: StateFlow<List<ServiceFeatureTable>>
    /**
     * Stays null while the core reports no portal item, so each read of portalItem asks the core
     * again until a non-null item has been cached.
     */
    private var _portalItem: PortalItem? = null
    /**
     * Same caching rule as _portalItem: a null service info is not cached and is requested again
     * on the next read.
     */
    private var _serviceInfo: ArcGISFeatureServiceInfo? = null

    /**
     * Apply edits to the service geodatabase.
     *
     * @return a list of results of the edits of the feature tables
     */
    public suspend fun applyEdits(): Result<List<FeatureTableEditResult>> = runCatching<List<FeatureTableEditResult>> {
        // runCatching also catches cancellation, so onFailure rethrows CancellationException to
        // keep coroutine cancellation propagating instead of turning it into a Result.failure. A
        // null task from the conversion throws inside runCatching and becomes a failure result.
        val task = CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.applyEditsAsync())!!
        task.await { coreElement -> coreElement.valueAsArray.convertToPublic() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Closes the service geodatabase.
     *
     * @return if successful, returns a [Result.success] of type [Unit]. If unsuccessful, returns
     * a [Result.failure] with an exception describing the reason for the failure.
     */
    public suspend fun close(): Result<Unit> = runCatching<Unit> {
        // Closing goes through the core task, with the same failure and cancellation handling as
        // the other asynchronous calls.
        val task = CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.closeAsync())!!
        task.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates a version with the given parameters.
     *
     * @param newVersion the parameters for the new version
     * @return if successful returns the resulting service version info object.
     */
    public suspend fun createVersion(newVersion: ServiceVersionParameters): Result<ServiceVersionInfo> = runCatching<ServiceVersionInfo> {
        val task = CoreTaskWrapper.Factory.convertToPublic(
            coreServiceGeodatabase.createVersionAsync(newVersion.coreServiceVersionParameters)
        )!!
        // A null version info in the completed task throws here and is reported as a failure
        // result, never as a null success.
        task.await { coreElement ->
            ServiceVersionInfo.Factory.convertToPublic(coreElement.valueAsServiceVersionInfo)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches a list of [ServiceVersionInfo]s from the service.
     */
    public suspend fun fetchVersions(): Result<List<ServiceVersionInfo>> = runCatching<List<ServiceVersionInfo>> {
        // The task result is read as an array and converted element by element into public version
        // info objects.
        val task = CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.fetchVersionsAsync())!!
        task.await { coreElement -> coreElement.valueAsArray.convertToPublic() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * A collection of [ServiceFeatureTable]'s which are connected to the [ServiceGeodatabase].
     */
    public val connectedTables: StateFlow<List<ServiceFeatureTable>>
        get() {
            // The flow is created on first read only, so every later read returns the same flow
            // over the core's connected tables.
            if (!::_connectedTables.isInitialized) {
                _connectedTables = ObservableListFlow(coreServiceGeodatabase.connectedTables)
            }
            return _connectedTables
        }

    /**
     * The default version name of this service geodatabase.
     */
    public val defaultVersionName: String
        get() = coreServiceGeodatabase.defaultVersionName

    /**
     * The portal item used to create the geodatabase.
     */
    public val portalItem: PortalItem?
        get() = _portalItem ?: PortalItem.Factory.convertToPublic(coreServiceGeodatabase.portalItem)
            .also { _portalItem = it }

    /**
     * The metadata associated with the feature service.
     */
    public val serviceInfo: ArcGISFeatureServiceInfo?
        get() = _serviceInfo ?: ArcGISFeatureServiceInfo.Factory.convertToPublic(coreServiceGeodatabase.serviceInfo)
            .also { _serviceInfo = it }

    /**
     * The feature service session type.
     */
    public var sessionType: FeatureServiceSessionType
        get() = FeatureServiceSessionType.Factory.convertToPublic(coreServiceGeodatabase.sessionType)
        set(value) {
            // Writes straight through to the core object. The getter converts on every read, so
            // nothing is cached for this property.
            coreServiceGeodatabase.sessionType = value.coreFeatureServiceSessionType
        }

    /**
     * Indicates whether this geodatabase supports branch versioning.
     */
    public fun getSupportsBranchVersioning(): Boolean {
        return coreServiceGeodatabase.supportsBranchVersioning
    }

    /**
     * Returns the table for the given layer id.
     *
     * @param layerId the layer id to use
     */
    public fun getTable(layerId: Long): ServiceFeatureTable? {
        // The nullable return type lets a layer id with no table come back as null rather than
        // throwing.
        return ServiceFeatureTable.Factory.convertToPublic(coreServiceGeodatabase.getTable(layerId))
    }

    /**
     * The URL location of the geodatabase service.
     */
    public val url: String?
        get() = coreServiceGeodatabase.url

    /**
     * The name of the currently active version.
     */
    public val versionName: String
        get() = coreServiceGeodatabase.versionName

    /**
     * Returns true if there are any local edits
     */
    public fun hasLocalEdits(): Boolean {
        return coreServiceGeodatabase.hasLocalEdits()
    }

    /**
     * Switches to a different version.
     *
     * @param versionName name of the version
     */
    public suspend fun switchVersion(versionName: String): Result<Unit> {
        return runCatching<Unit> {
            // On failure the Result carries the exception. Cancellation is rethrown instead, as in
            // applyEdits.
            val task = CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.switchVersionAsync(versionName))!!
            task.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Undoes all the local edits.
     */
    public suspend fun undoLocalEdits(): Result<Unit> {
        return runCatching<Unit> {
            // The result has no payload, so success only means the core task completed.
            val task = CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.undoLocalEditsAsync())!!
            task.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * A factory to create a [ServiceGeodatabase] object.
     */
    public object Factory : WrapperCachingFactory<CoreServiceGeodatabase, ServiceGeodatabase>(
        ::ServiceGeodatabase
    )
}
