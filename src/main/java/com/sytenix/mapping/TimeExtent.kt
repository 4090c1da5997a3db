package com.sytenix.mapping

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreTimeExtent
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents a time extent that may (or may not) contain a start or end time.
 */
public class TimeExtent(
    internal val coreTimeExtent: CoreTimeExtent
) {

    /**
     * Creates a time instant extent.
     *
     * @param timeInstant the instant.
     */
    public constructor(timeInstant: Instant?) : this(CoreTimeExtent(timeInstant?.coreDateTime))

    /**
     * Creates a time range extent.
     * To produce an open start- or endpoint, set [startTime] or [endTime] to `null`, respectively.
     *
     * @param startTime the start time.
     * @param endTime the end time.
     */
    public constructor(startTime: Instant?, endTime: Instant?) : this(
        CoreTimeExtent(startTime?.coreDateTime, endTime?.coreDateTime)
    ) {
        // Seeds the caches with the given instants so the getters need no native lookup. The
        // single-instant constructor leaves both caches null.
        _startTime = startTime
        _endTime = endTime
    }

    /**
     * Null here means either not yet read or an open start; a null start is therefore looked up in
     * the native extent again on every read.
     */
    private var _startTime: Instant? = null
    /**
     * The start time. Null indicates the time extent has an open start time.
     */
    public val startTime: Instant?
        get() = _startTime ?: coreTimeExtent.startTime?.instant.also { _startTime = it }

    private var _endTime: Instant? = null
    /**
     * The end time. Null indicates the time extent has an open end time.
     */
    public val endTime: Instant?
        get() = _endTime ?: coreTimeExtent.endTime?.instant.also { _endTime = it }

    /**
     * Wrapping an existing native extent leaves both caches empty until first read.
     */
    public object Factory :
        WrappingFactory<CoreTimeExtent, TimeExtent>(::TimeExtent)
}
