/*
 * Wraps a core relationship info object, and Factory builds the wrappers through WrappingFactory.
 * The internal extension property gives the wrapped core object as a CoreElement.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRelationshipInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class RelationshipInfo internal constructor(internal val coreRelationshipInfo: CoreRelationshipInfo) {
    public object Factory : WrappingFactory<CoreRelationshipInfo, RelationshipInfo>(::RelationshipInfo)
}

/**
 * Wraps the core relationshipInfo in a new CoreElement on every read.
 */
internal val RelationshipInfo.coreElementForRelationshipInfo: CoreElement
    get() = CoreElement.fromRelationshipInfo(this.coreRelationshipInfo)
