/*
 * Converts a WifiReading to a CoreElement; the cast throws if the argument is null or of another
 * type.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.location.WifiReading
import com.sytenix.location.getCoreElementForWifiReading

internal object WifiReadingToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForWifiReading(it as WifiReading) })
