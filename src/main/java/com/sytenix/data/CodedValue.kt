package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreCodedValue
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A coded value as defined by a [CodedValueDomain][com.sytenix.data.CodedValueDomain].
 * Unlike a [CodedValueDescription] instance, this object has no 'setter'
 * methods and is therefore more readonly.
 *
 * Coded value domains constrain values to a fixed set of codes with names.
 * The codes may be of any supported type. Coded value domains are generally
 * defined at the subtype level and are therefore applied at the column or
 * property level in a table.
 *
 */
public class CodedValue internal constructor(internal val coreCodedValue: CoreCodedValue) {

    internal object Factory : WrappingFactory<CoreCodedValue, CodedValue>(::CodedValue)

    /**
     * Holds the converted code after the first successful read.
     */
    private var _code: Any? = null

    /** The code of a potential value. */
    public val code: Any?
        get() {
            // Only a non-null result is cached, so a null code is fetched and converted again on
            // every read.
            return _code ?: coreCodedValue.code?.convertToPublic<Any>().also { _code = it }
        }

    /**
     * The display name of the potential value. This corresponds to the
     * code at a tabular level.
     */
    public val name: String
        get() = coreCodedValue.name
}
