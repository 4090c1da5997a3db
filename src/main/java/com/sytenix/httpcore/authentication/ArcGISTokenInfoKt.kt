package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a CoreElement for this ArcGISTokenInfo.
 */
public val ArcGISTokenInfo.coreElementForArcGISTokenInfo: CoreElement
    get() = CoreElement.fromArcGISTokenInfo(this.coreArcGISTokenInfo)
