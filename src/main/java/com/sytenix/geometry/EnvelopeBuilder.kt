package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelopeBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Builds an [Envelope]: set its bounds, or grow it by the union of other envelopes.
 */
public class EnvelopeBuilder internal constructor(internal val coreEnvelopeBuilder: CoreEnvelopeBuilder) :
    GeometryBuilder<Envelope>(coreEnvelopeBuilder) {

    /**
     * Creates an empty envelope builder in [spatialReference].
     */
    public constructor(spatialReference: SpatialReference? = null) :
        this(CoreEnvelopeBuilder(spatialReference?.coreSpatialReference))

    /**
     * Creates an envelope builder starting from [envelope].
     */
    public constructor(envelope: Envelope) : this(CoreEnvelopeBuilder(envelope.coreEnvelope))

    override fun replaceGeometry(geometry: Envelope?) {
        coreEnvelopeBuilder.replaceGeometry(geometry?.coreEnvelope)
    }

    override fun toGeometry(): Envelope = Envelope.Factory.convertToPublic(coreEnvelopeBuilder.toGeometry())!!

    /**
     * Sets the bounds to the rectangle between (x1, y1) and (x2, y2).
     */
    public fun setXY(x1: Double, y1: Double, x2: Double, y2: Double) {
        coreEnvelopeBuilder.setXY(x1, y1, x2, y2)
    }

    /**
     * Grows the bounds to take in [envelope], which must be in the builder's spatial reference.
     */
    public fun union(envelope: Envelope) {
        coreEnvelopeBuilder.union(envelope.coreEnvelope)
    }

    internal object Factory : WrappingFactory<CoreEnvelopeBuilder, EnvelopeBuilder>(::EnvelopeBuilder)
}
