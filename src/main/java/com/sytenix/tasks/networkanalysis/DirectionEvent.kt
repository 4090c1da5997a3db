package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreDirectionEvent
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Wraps a core direction event. Arrival time and geometry are cached after their first conversion,
 * and the other properties are read from the core object each time.
 */
public class DirectionEvent(internal val coreDirectionEvent: CoreDirectionEvent) {

    public object Factory : WrappingFactory<CoreDirectionEvent, DirectionEvent>(
        ::DirectionEvent
    )

    private var _estimatedArrivalTime: Instant? = null

    private var _geometry: Point? = null

    /**
     * Gets estimated time of arrival at the direction event.
     */
    public val estimatedArrivalTime: Instant?
        get() {
            // A null arrival time is not cached, so each read goes back to the core object until
            // it yields a value. After that the cached instant is returned.
            if (_estimatedArrivalTime == null) {
                coreDirectionEvent.estimatedArrivalTime?.also {
                    _estimatedArrivalTime = it.instant
                }
            }
            return _estimatedArrivalTime
        }

    /**
     * Gets elapsed time in minutes for the event. This can be absolute time based on the origin,
     * or relative time based on the preceding event.
     */
    public val estimatedArrivalTimeShift: Double
        get() = coreDirectionEvent.estimatedArrivalTimeShift

    /**
     * Gets the list of event messages.
     */
    public val eventMessages: List<String>
        get() = coreDirectionEvent.eventMessages.convertToPublic()

    /**
     * Gets the direction message text for the event.
     */
    public val eventText: String
        get() = coreDirectionEvent.eventText

    /**
     * Gets the geometry of the event.
     */
    public val geometry: Point
        get() {
            // The first converted Point is kept and returned on later reads, even if the core
            // geometry changes.
            _geometry?.let { return it }
            Point.Factory.convertToPublic(coreDirectionEvent.geometry)!!.also {
                _geometry = it
                return it
            }
        }
}
