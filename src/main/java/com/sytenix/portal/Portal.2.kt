package com.sytenix.portal

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core portal of this [Portal] in a [CoreElement].
 */
public val Portal.coreElementForPortal: CoreElement
    get() = CoreElement.fromPortal(corePortal)
