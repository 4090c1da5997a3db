package com.sytenix.tasks.geoprocessing

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter

/**
   Represents the parameters used for a geoprocessing task.

   @param geoprocessingExecutionType the geoprocessing [GeoprocessingExecutionType] to be used when
   executing the geoprocessing task.
 */
public class GeoprocessingParameters internal constructor(
    internal val coreGeoprocessingParameters: CoreGeoprocessingParameters
) {

    /**
     * Creates a new core object. The execution type is fixed here because executionType has no
     * setter.
     */
    public constructor(geoprocessingExecutionType: GeoprocessingExecutionType) : this(
        CoreGeoprocessingParameters(geoprocessingExecutionType.coreGeoprocessingExecutionType)
    )

    public object Factory :
        WrappingFactory<CoreGeoprocessingParameters, GeoprocessingParameters>(
            ::GeoprocessingParameters
        )

    /**
     * Throws IllegalArgumentException if the core reports UNKNOWN.
     */
    public val executionType: GeoprocessingExecutionType
        get() = GeoprocessingExecutionType.Factory.convertToPublic(
            coreGeoprocessingParameters.executionType
        )

    private lateinit var _inputs: MutableDictionaryImpl<String, GeoprocessingParameter>

    /**
     * A dictionary of parameter inputs expressed as [GeoprocessingParameter] objects.
     */
    public val inputs: Map<String, GeoprocessingParameter>
        get() {
            // Converted once. The same dictionary instance is returned on every later read, so all
            // callers share one view of the inputs.
            if (!::_inputs.isInitialized) {
                _inputs = coreGeoprocessingParameters.inputs.convertToPublic<String, GeoprocessingParameter>()
            }
            return _inputs
        }

    private var _outputSpatialReference: SpatialReference? = null

    /**
     * Gets or sets the output spatial reference for a geoprocessing job. The default value is null.
     */
    public var outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(
            coreGeoprocessingParameters.outputSpatialReference
        ).also {
            _outputSpatialReference = it
        }
        set(value) {
            // Updates the cache and the core together, so the getter matches what the core holds.
            // Setting null clears the cache, and the next read goes to the core.
            _outputSpatialReference = value
            coreGeoprocessingParameters.outputSpatialReference = value?.coreSpatialReference
        }

    private var _processSpatialReference: SpatialReference? = null

    /**
     * Gets or sets the process spatial reference for a geoprocessing job. The default value is null.
     */
    public var processSpatialReference: SpatialReference?
        get() = _processSpatialReference ?: SpatialReference.Factory.convertToPublic(
            coreGeoprocessingParameters.processSpatialReference
        ).also {
            _processSpatialReference = it
        }
        set(value) {
            // Same rule as outputSpatialReference: cache and core are written together, and null
            // clears the cache.
            _processSpatialReference = value
            coreGeoprocessingParameters.processSpatialReference = value?.coreSpatialReference
        }

    /**
     * Not cached. Reads and writes go straight to the core object, as for returnZ.
     */
    public var returnM: Boolean
        get() = coreGeoprocessingParameters.returnM
        set(value) {
            coreGeoprocessingParameters.returnM = value
        }

    public var returnZ: Boolean
        get() = coreGeoprocessingParameters.returnZ
        set(value) {
            coreGeoprocessingParameters.returnZ = value
        }
}
