package com.sytenix.location

import com.sytenix.geometry.DatumTransformation
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreNMEALocationDataSource
import com.sytenix.internal.jni.CoreSatellitesChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Parses the NMEA sentences into [NmeaLocation] instances.
 */
public class NmeaLocationDataSource internal constructor(
    internal val coreNmeaLocationDataSource: CoreNMEALocationDataSource,
    addToCache: Boolean
) : LocationDataSource(coreNmeaLocationDataSource) {

    /**
     * This is the base class flow, retyped to NmeaLocation. Generic erasure means the cast is not
     * checked for each element at runtime.
     */
    public override val locationChanged: SharedFlow<NmeaLocation>
        get() = super.locationChanged as SharedFlow<NmeaLocation>

    /**
     * Creates an NMEA location data source.
     */
    public constructor(
        receiverSpatialReference: SpatialReference = SpatialReference(SystemLocationDataSource.WKID_WGS_84, SystemLocationDataSource.WKID_WGS_84_VERTICAL),
        outputSpatialReference: SpatialReference? = null,
        outputDatumTransformation: DatumTransformation? = null
    ) : this(
        coreNmeaLocationDataSource = CoreNMEALocationDataSource(
            receiverSpatialReference.coreSpatialReference,
            outputSpatialReference?.coreSpatialReference,
            outputDatumTransformation?.coreDatumTransformation
        ),
        addToCache = true
    ) {
        // The secondary constructor body runs after every field initializer and init block. These
        // assignments therefore replace the null initial values and are not overwritten.
        _receiverSpatialReference = receiverSpatialReference
        _outputSpatialReference = outputSpatialReference
        _outputDatumTransformation = outputDatumTransformation
    }

    /*
     * Specifies the spatial reference in which NMEA data is provided by the receiver.
     */
    private var _receiverSpatialReference: SpatialReference? = null
    /**
     * Returns the value given at construction if there is one. Otherwise it reads from the core
     * once and caches the result. Throws NullPointerException if the conversion yields null.
     */
    fun getReceiverSpatialReference(): SpatialReference {
        return _receiverSpatialReference ?: run {
            val coreSpatialReference = coreNmeaLocationDataSource.receiverSpatialReference
            val spatialReference: SpatialReference =
                SpatialReference.Factory.convertToPublic(coreSpatialReference)!!
            _receiverSpatialReference = spatialReference
            spatialReference
        }
    }

    /**
     * Specifies the spatial reference in which locations will be reported. If null, locations will
     * be emitted in the [receiverSpatialReference].
     */
    private var _outputSpatialReference: SpatialReference? = null
    /**
     * A null result is stored as null. While no output spatial reference exists, every call
     * queries the core again.
     */
    fun getOutputSpatialReference(): SpatialReference? {
        return _outputSpatialReference ?: run {
            val coreSpatialReference = coreNmeaLocationDataSource.outputSpatialReference
            SpatialReference.Factory.convertToPublic(coreSpatialReference)
                .apply { _outputSpatialReference = this }
        }
    }

    /**
     * Specifies the datum transformation to apply to locations from this data source.
     */
    private var _outputDatumTransformation: DatumTransformation? = null
    /**
     * Like the output spatial reference, a null transformation is not effectively cached, so the
     * core is queried on each call.
     */
    fun getOutputDatumTransformation(): DatumTransformation? {
        return _outputDatumTransformation ?: run {
            val coreDatumTransformation = coreNmeaLocationDataSource.outputDatumTransformation
            DatumTransformation.Factory.convertToPublic(coreDatumTransformation)
                .apply { _outputDatumTransformation = this }
        }
    }

    /**
     * With replay 0, collectors that subscribe later miss earlier lists, and lists emitted with no
     * subscriber are dropped. The buffer is effectively unbounded, so tryEmit does not fail, and a
     * slow collector lets lists pile up.
     */
    private val _satellitesChanged = MutableSharedFlow<List<NmeaSatelliteInfo>>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A flow that emits properties of the satellites tracked by the NMEA compliant GPS receiver
     * connected to the data source at the time they change.
     */
    public val satellitesChanged: SharedFlow<List<NmeaSatelliteInfo>> =
        _satellitesChanged.asSharedFlow()

    private val satellitesChangedCallbackListener =
        CoreSatellitesChangedCallbackListener {
            // tryEmit does not suspend, so it can be called directly from the core callback.
            _satellitesChanged.tryEmit(it.convertToPublic())
        }

    /**
     * The public constructor always passes true, so those instances register themselves against
     * their core object.
     */
    init {
        if (addToCache) {
            Factory.cache(coreNmeaLocationDataSource, this)
        }
    }

    /**
     * This must stay below the satellitesChangedCallbackListener initializer. Initializers and
     * init blocks run in declaration order, so moving it higher would pass an uninitialized
     * listener.
     */
    init {
        coreNmeaLocationDataSource.setSatellitesChangedCallback(satellitesChangedCallbackListener)
    }

    /**
     * Always succeeds. Starting does no work in this class.
     */
    override suspend fun onStart(): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun onStop() {

    }

    /**
     * Push external data to NMEA location data source.
     *
     * @param data The NMEA data to be processed.
     */
    public fun pushData(data: ByteArray) {
        // Passes the bytes to the core parser without checking them here.
        coreNmeaLocationDataSource.pushData(data)
    }

    internal object Factory : WrapperCachingFactory<CoreNMEALocationDataSource, NmeaLocationDataSource>(
        constructor = ::NmeaLocationDataSource
    )
}
