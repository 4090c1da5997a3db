package com.sytenix.tasks.geodatabase

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSyncGeodatabaseParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines parameters for a synchronization request.
 *
 * Use the [geodatabaseSyncDirection] property to indicate the direction of the geodatabase synchronization.
 *
 * Use the [layerOptions] property to specify synchronization options for each layer
 * or table individually.
 */
public class SyncGeodatabaseParameters(
    internal val coreSyncGeodatabaseParameters: CoreSyncGeodatabaseParameters
) {

    /**
     * Starts from a new core parameters object, so every property begins with the core's default.
     */
    public constructor() : this(CoreSyncGeodatabaseParameters())

    /**
     * The direction of geodatabase synchronization.
     */
    public var geodatabaseSyncDirection: SyncDirection
        get() = SyncDirection.Factory
            .convertToPublic(coreSyncGeodatabaseParameters.geodatabaseSyncDirection)
        set(value) {
            // Only the core value is stored. The getter rebuilds the singleton from it, so the
            // core object is the single source.
            coreSyncGeodatabaseParameters.geodatabaseSyncDirection = value.coreSyncDirection
        }

    /**
     * Indicates whether geodatabase deltas are kept after synchronization.
     */
    public var keepGeodatabaseDeltas: Boolean
        get() = coreSyncGeodatabaseParameters.keepGeodatabaseDeltas
        set(value) {
            coreSyncGeodatabaseParameters.keepGeodatabaseDeltas = value
        }

    /**
     * A list of synchronization options for layers and tables in the geodatabase.
     */
    public val layerOptions: MutableList<SyncLayerOption>
        get() = _layerOptions ?: coreSyncGeodatabaseParameters.layerOptions.convertToPublic<SyncLayerOption>().also {
            // The list is converted once and kept. Later reads return this same instance rather
            // than a new conversion.
            _layerOptions = it
        }

    /**
     * The field used for managing the underlying cache.
     */
    private var _layerOptions: MutableListImpl<SyncLayerOption>? = null

    /**
     * Indicates whether the branch version is reconciled.
     */
    public var reconcileBranchVersion: Boolean
        get() = coreSyncGeodatabaseParameters.reconcileBranchVersion
        set(value) {
            coreSyncGeodatabaseParameters.reconcileBranchVersion = value
        }

    /**
     * Indicates whether changes should be rolled back on failure.
     */
    public var shouldRollbackOnFailure: Boolean
        get() = coreSyncGeodatabaseParameters.rollbackOnFailure
        set(value) {
            // The public shouldRollbackOnFailure maps to the core property rollbackOnFailure.
            coreSyncGeodatabaseParameters.rollbackOnFailure = value
        }

    internal object Factory : WrappingFactory<CoreSyncGeodatabaseParameters, SyncGeodatabaseParameters>(
        ::SyncGeodatabaseParameters
    )
}
