package com.sytenix.data

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDomain
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * This is the base class for domains. A domain is used to enforce attribute
 * integrity by constraining the values of an attribute to a valid set.
 */
public sealed class Domain(internal val coreDomain: CoreDomain) : JsonSerializable {

    /**
     * JSON serialization is delegated to the core domain, so toJson reflects the core state at
     * call time.
     */
    private val jsonSerializableImpl = JsonSerializableImpl(coreDomain)

    /**
     * Checks two Domains for equality. Returns `true` if they are equal. Returns `false` if they are not equal.
     */
    override fun equals(other: Any?): Boolean =
        other != null &&
                other is Domain &&
                coreDomain == other.coreDomain

    /**
     * [FieldType] of this domain.
     */
    public val fieldType: FieldType
        get() = FieldType.Factory.convertToPublic(coreDomain.fieldType)

    /**
     * The name of this domain.
     */
    public val name: String
        get() = coreDomain.name

    /**
     * Hash code for this domain.
     */
    override fun hashCode(): Int = coreDomain.hash().toInt()

    /**
     * Returns a JSON representation of this Domain as a String.
     */
    override fun toJson(): String = jsonSerializableImpl.toJson()

    /**
     * Converted from the core dictionary on the first read of unknownJson and kept, so later reads
     * skip the conversion.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>

    /**
     * JSON values of this domain that were not parsed.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreDomain.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }

    /**
     * Cached the same way as unknownJson; filled once on first read of unsupportedJson.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

    /**
     * JSON values of this domain that are not supported.
     */
    internal val unsupportedJson: Map<String, Any>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreDomain.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    /**
     * The type of this domain.
     */
    internal val objectType: DomainType
            get() = DomainType.Factory.convertToPublic(coreDomain.objectType)

    public companion object {

        /**
         * Creates a [Domain] from a JSON string, or returns `null` if the JSON cannot be converted.
         */
        public fun fromJsonOrNull(json: String): Domain? =
            try {
                // The factory picks the subclass from the core object type. An unrecognized type
                // yields null rather than a Domain.
                Factory.convertToPublic(CoreDomain.fromJSON(json))
            } catch (_: Throwable) {
                // Every failure is reported as null, including a parse error from the core and a
                // failed non-null assertion inside the factory.
                null
            }
    }

    /**
     * Subclass dispatch lives in DomainFactory, so Domain and this factory share the same mapping
     * from core type to public class.
     */
    internal object Factory : DomainFactory()
}
