/*
 * On each read, obtains a CoreElement from this feature type's core type.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val FeatureType.coreElementForFeatureType: CoreElement get() = CoreElement.fromFeatureType(coreFeatureType)
