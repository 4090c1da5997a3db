package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreCodedValueDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A coded value as defined by a coded value domain description. Coded value domains
 * constrain values to a fixed set of codes with names. The codes may be of any
 * supported type. Coded value domains are generally defined at the subtype level
 * and are therefore applied at the column or property level in a table.
 *
 */
public class CodedValueDescription internal constructor(internal val coreCodedValueDescription: CoreCodedValueDescription) {

    internal object Factory : WrappingFactory<CoreCodedValueDescription, CodedValueDescription>(::CodedValueDescription)

    /**
     * Creates a new coded value description from a name and value.
     *
     * You can provide your own `value` and `name`. The underlying `value` is in native
     * JNI format.
     */
    public constructor(name: String, value: Any) : this(
        CoreCodedValueDescription(
            name,
            value.coreElement
        )
    ) {
        /**
         * Keeps the caller's own object, so value returns it without converting back from the core
         * element.
         */
        this._value = value
    }

    /** A value with which the coded value is associated. */
    public var value: Any
        get() = _value ?: coreCodedValueDescription.value.convertToPublic<Any>()!!.also { _value = it }
        set(value) {
            // Updates the cache and the core together so value and the core element cannot
            // disagree.
            _value = value
            coreCodedValueDescription.value = value.coreElement
        }
    /**
     * Null until set or first read; the getter throws NullPointerException if the core value
     * converts to null.
     */
    private var _value: Any? = null

    /**
     * The display name of the potential value. This corresponds to the represented code
     * at a tabular level.
     */
    public var name: String
        get() = coreCodedValueDescription.name
        set(value) {
            // Name is not cached, so it writes straight through to the core.
            coreCodedValueDescription.name = value
        }
}
