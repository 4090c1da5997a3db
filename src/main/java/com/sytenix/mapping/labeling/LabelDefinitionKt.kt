/*
 * Builds a CoreElement from the label definition's core object, anew on each read.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreElement

internal val LabelDefinition.coreElementForLabelDefinition: CoreElement  get() = CoreElement.fromLabelDefinition(coreLabelDefinition)
