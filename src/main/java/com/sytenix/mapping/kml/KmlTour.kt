package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLTour
import com.sytenix.internal.jni.CoreKMLTourStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A KML tour: a scripted flight through the scene, played by a [KmlTourController].
 */
public class KmlTour internal constructor(internal val coreKmlTour: CoreKMLTour) :
    KmlNode(coreKmlTour) {

    private val _status = MutableStateFlow(KmlTourStatus.Factory.convertToPublic(coreKmlTour.tourStatus))

    /**
     * The state of the tour, updated as the controller plays it.
     */
    public val status: StateFlow<KmlTourStatus> = _status.asStateFlow()

    /**
     * Kept in a field so the listener lives as long as this tour.
     */
    private val tourStatusChangedCallbackListener = CoreKMLTourStatusChangedCallbackListener {
        _status.value = KmlTourStatus.Factory.convertToPublic(it)
    }

    init {
        coreKmlTour.setTourStatusChangedCallback(tourStatusChangedCallbackListener)
    }

    public object Factory : WrappingFactory<CoreKMLTour, KmlTour>(::KmlTour)
}
