package com.sytenix

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * Reads and writes a [UnitSystem] as its string encoding.
 */
internal object UnitSystemSerializer : SealedClassStringSerializer<UnitSystem>(UnitSystem)
