/*
 * Holds a core track display properties object. The wrapping factory builds wrappers through the
 * internal constructor.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreTrackDisplayProperties
import com.sytenix.internal.wrapping.WrappingFactory

public class TrackDisplayProperties internal constructor(internal val coreTrackDisplayProperties: CoreTrackDisplayProperties) {
    public object Factory : WrappingFactory<CoreTrackDisplayProperties, TrackDisplayProperties>(::TrackDisplayProperties)
}
