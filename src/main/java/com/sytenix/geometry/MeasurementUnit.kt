/*
 * Wraps a CoreMeasurementUnit in a public class. Factory makes wrappers from core units through
 * the constructor.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMeasurementUnit
import com.sytenix.internal.wrapping.WrappingFactory

public class MeasurementUnit internal constructor(internal val coreMeasurementUnit: CoreMeasurementUnit) {
    public object Factory : WrappingFactory<CoreMeasurementUnit, MeasurementUnit>(::MeasurementUnit)
}
