package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDashGeometricEffect
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A geometric effect that dashes the geometry into a series of line segments. The
 * [dashTemplate] contains a list of doubles describing a series of dash and gap lengths.
 */
public class DashGeometricEffect(
    internal val coreDashGeometricEffect: CoreDashGeometricEffect
) : GeometricEffect(coreDashGeometricEffect) {

    /**
     * Lengths are copied into a core FLOAT64 vector and read as dash and gap pairs. For example,
     * [4.0, 2.0] gives a dash of 4 followed by a gap of 2.
     */
    public constructor(
        dashTemplate: Iterable<Double> = listOf()
    ) : this(
        CoreDashGeometricEffect(
            dashTemplate.createCoreVector(CoreElementType.FLOAT64)
        )
    )

    /**
     * A list of doubles that contains pairs of dash and gap lengths.
     */
    public val dashTemplate: List<Double>
        get() {
            // Wrapped lazily on first access
            if (!::_dashTemplate.isInitialized) {
                // Wrapped on the first read only. Later reads return the same list instance.
                _dashTemplate = coreDashGeometricEffect.dashTemplate.convertToPublic<Double>()
            }
            return _dashTemplate
        }
    private lateinit var _dashTemplate: MutableListImpl<Double>

    /**
     * Clones the geometric effect and returns the clone.
     */
    override fun clone(): DashGeometricEffect =
        Factory.convertToPublic(coreDashGeometricEffect.clone() as CoreDashGeometricEffect)!!

    /**
     * Uses WrappingFactory rather than the caching factory, so this class has no addToCache flag
     * and no cache registration in an init block.
     */
    public object Factory : WrappingFactory<CoreDashGeometricEffect, DashGeometricEffect>({ core -> DashGeometricEffect(core) })
}
