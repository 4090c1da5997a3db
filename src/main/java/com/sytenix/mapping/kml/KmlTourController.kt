/*
 * Wraps a core KML tour controller for Kotlin callers. Position and total duration are mirrored
 * into state flows by callbacks the core invokes, and play, pause and reset are passed straight
 * through. When the core asks for an audio player, a KmlAudioPlayer is built for the given
 * resource target, kept in a local list and registered back with the core. Assigning a tour starts
 * a coroutine that empties that list whenever the tour reaches Completed or Initialized.
 */
package com.sytenix.mapping.kml

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.jni.CoreCreateAudioPlayerCallbackCallbackListener
import com.sytenix.internal.jni.CoreCurrentPositionChangedCallbackCallbackListener
import com.sytenix.internal.jni.CoreKMLTourController
import com.sytenix.internal.jni.CoreTotalDurationChangedCallbackCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class KmlTourController internal constructor(internal val coreKmlTourController: CoreKMLTourController) {

    /**
     * Collects the current tour's status flow. It is replaced on each non-null tour assignment,
     * and cancelled and set to null when the tour is cleared.
     */
    internal var job: Job? = null

    public constructor() : this(CoreKMLTourController())

    private val audioPlayers = mutableListOf<KmlAudioPlayer>()

    private var _tour: KmlTour? = null

    public var tour: KmlTour?
        get() = _tour
        set(value) {
            setTourStatusListener(value)
            coreKmlTourController.tour = value?.coreKmlTour
            _tour = value
        }

    private fun setTourStatusListener(newTour: KmlTour?) {
        if (newTour != null) {
            // Cancels the previous tour's collector first, so only one status listener runs at a
            // time.
            job?.cancel()
            job = ArcGISEnvironment.scope.launch {
                newTour.status.collect { kmlTourStatusChanged: KmlTourStatus ->
                    if (kmlTourStatusChanged == KmlTourStatus.Completed ||
                        kmlTourStatusChanged == KmlTourStatus.Initialized) {
                        audioPlayers.clear()
                    }
                }
            }
        } else {
            job?.cancel()
            job = null
        }
    }

    /**
     * Seeded from the core value at construction; later changes arrive only through the callback
     * below.
     */
    private val _currentPosition = MutableStateFlow(coreKmlTourController.currentPosition)

    public val currentPosition: StateFlow<Double> = _currentPosition.asStateFlow()

    private val currentPositionChangedCallbackListener = CoreCurrentPositionChangedCallbackCallbackListener { currentPositionChanged: Double ->
        _currentPosition.value = currentPositionChanged
    }

    private val _totalDuration = MutableStateFlow(coreKmlTourController.totalDuration)

    public val totalDuration: StateFlow<Double> = _totalDuration.asStateFlow()

    private val totalDurationChangedCallbackListener = CoreTotalDurationChangedCallbackCallbackListener { totalDurationChanged: Double ->
        _totalDuration.value = totalDurationChanged
    }

    private val createAudioPlayerCallbackListener = CoreCreateAudioPlayerCallbackCallbackListener { resourceTarget: String ->
        registerAudioPlayer(KmlAudioPlayer(resourceTarget))
    }

    /**
     * Runs after the listener properties above are initialized, because Kotlin initializes members
     * in declaration order; moving this block earlier would pass null listeners.
     */
    init {
        coreKmlTourController.setCurrentPositionChangedCallback(currentPositionChangedCallbackListener)
        coreKmlTourController.setTotalDurationChangedCallback(totalDurationChangedCallbackListener)
        coreKmlTourController.setCreateAudioPlayerCallback(createAudioPlayerCallbackListener)
    }

    public fun pause() {
        coreKmlTourController.pause()
    }

    public fun play() {
        coreKmlTourController.play()
    }

    /**
     * Adds the wrapper to the list before handing its core player to the core.
     */
    internal fun registerAudioPlayer(currentAudioPlayer: KmlAudioPlayer) {
        audioPlayers.add(currentAudioPlayer)
        coreKmlTourController.registerAudioPlayer(currentAudioPlayer.coreKmlAudioPlayer)
    }

    public fun reset() {
        coreKmlTourController.reset()
    }

    public object Factory : WrappingFactory<CoreKMLTourController, KmlTourController>(::KmlTourController)

}
