package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.coreextensions.convertToPublic as convertElementToPublic
import com.sytenix.internal.jni.CoreFeatureSubtype
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The subtype can contain an optional set of initial values,
 * disabled default values, an optional set of default values,
 * and an optional collection of field-level domains.
 */
public class FeatureSubtype(internal val coreFeatureSubtype: CoreFeatureSubtype) {

    /**
     * The cached value counts as unset while it is null. A subtype whose core code is null is
     * therefore queried again on every read.
     */
    private var _code: Any? = null
    /**
     * An optional value used to uniquely identify the subtype.
     */
    public val code: Any?
        get() {
            if(_code == null){
                _code = coreFeatureSubtype.code?.convertElementToPublic()
            }
            return _code
        }

    private var _domains: MutableDictionaryImpl<String, Domain>? = null

    /**
     * An optional set of domains that provide a list of allowed values for the subtype.
     */
    public val domains: Map<String, Domain>
        get() {
            // The dictionary wrapper is created on the first read. Later reads return the same
            // instance.
            if (_domains == null) {
                _domains = coreFeatureSubtype.domains.convertToPublic<String, Domain>()
            }
            // The field was assigned just above, so the cast to the non-null type holds.
            return _domains as MutableDictionaryImpl<String, Domain>
        }

    /**
     * An optional set of fields whose properties will override those provided in the parent's fields for the subtype.
     */
    public val fieldOverrides: List<Field>
        get() = coreFeatureSubtype.fieldOverrides.convertToPublic()

    /**
     * The unique name given to the subtype.
     */
    public val name: String
        get() = coreFeatureSubtype.name

    private var _prototypeAttributes: MutableDictionaryImpl<String, Any>? = null

    /**
     * An optional set of attribute values that provide default or initial values for the subtype.
     */
    public val prototypeAttributes: Map<String, Any>
        get() {
            // Converted once on first read and cached, so repeated reads share one dictionary
            // instance.
            if (_prototypeAttributes == null) {
                _prototypeAttributes = coreFeatureSubtype.prototypeAttributes.convertToPublic<String, Any>()
            }
            return _prototypeAttributes as MutableDictionaryImpl<String, Any>
        }

    /**
     * Creates a FeatureSubtype wrapper around a CoreFeatureSubtype.
     */
    public object Factory: WrappingFactory<CoreFeatureSubtype, FeatureSubtype>(::FeatureSubtype)
}
