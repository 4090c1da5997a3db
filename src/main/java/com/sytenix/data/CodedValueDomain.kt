package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCodedValueDomain
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A domain implementation in which there exists a source of finite or unbounded values and a
 * corresponding gateway to them. For example, it must contain a list of numeric keys and
 * textual values where the key for each value maybe different.
 *
 */
public class CodedValueDomain internal constructor(internal val coreCodedValueDomain: CoreCodedValueDomain) : Domain(coreCodedValueDomain) {

    /**
     * codedValues is not cached: each read calls convertToPublic on the core list again.
     */
    internal object Factory : WrappingFactory<CoreCodedValueDomain, CodedValueDomain>(::CodedValueDomain)

    /** List of coded values as defined by the domain. */
    public val codedValues: List<CodedValue>
        get() = coreCodedValueDomain.codedValues.convertToPublic()
}
