/*
 * On each read, obtains a CoreElement from this template's core template.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val FeatureTemplate.coreElementForFeatureTemplate: CoreElement get() = CoreElement.fromFeatureTemplate(coreFeatureTemplate)
