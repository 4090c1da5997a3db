/*
 * Wraps a native CoreLicenseInfo as a public, JSON-serializable license description, delegating
 * serialization to the wrapped object. Instances come from the JSON string constructor, the
 * wrapping factory, or fromJsonOrNull, which turns any failure into null. Two internal maps of
 * extra JSON entries are converted from the native object on first read and cached in backing
 * fields.
 */
package com.sytenix

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLicenseInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Contains information for a license.
 */
public class LicenseInfo internal constructor(internal val coreLicenseInfo: CoreLicenseInfo) : JsonSerializable by JsonSerializableImpl(coreLicenseInfo) {

    /**
     * Creates a new [LicenseInfo] from the [portalInfoJson] string
     */
    public constructor(portalInfoJson: String) : this(CoreLicenseInfo(portalInfoJson))

    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null
    internal val unknownJson: Map<String, Any?> get() {
        // Converts once, with JSON nulls handled by JsonNullElementConverter, then returns the
        // cached map.
        return _unknownJson ?: coreLicenseInfo.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also { _unknownJson = it }
    }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null
    internal val unsupportedJson: Map<String, Any?> get() {
        return _unsupportedJson ?: coreLicenseInfo.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also { _unsupportedJson = it }
    }

    public object Factory : WrappingFactory<CoreLicenseInfo, LicenseInfo>(::LicenseInfo)

    public companion object {
        /**
         * Catches Throwable, so both parse errors and conversion failures return null instead of
         * propagating.
         */
        public fun fromJsonOrNull(json: String): LicenseInfo? = try {
            LicenseInfo.Factory.convertToPublic(CoreLicenseInfo.fromJSON(json))
        } catch (e: Throwable) {
            null
        }
    }
}
