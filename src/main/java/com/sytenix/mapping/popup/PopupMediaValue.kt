package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupMediaValue
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the value of a popup media.
 */
public class PopupMediaValue(
    internal val corePopupMediaValue: CorePopupMediaValue
) {

    /**
     * Built once on the first read of fieldNames, after which every read returns the same list
     * instance. By contrast, data and labels are converted again on each read and give a new list
     * every time.
     */
    private var _fieldNames: MutableListImpl<String>? = null

    /** A list of popup media values. */
    public val data: List<Any>
        get() = corePopupMediaValue.data.convertToPublic()

    /** The names of the fields of the popup media. */
    public val fieldNames: List<String>
        get() {
            // On the first read only, wraps the core list. Later changes then go through this
            // single cached wrapper.
            if (_fieldNames == null) {
                _fieldNames = corePopupMediaValue.fieldNames.convertToPublic<String>()
            }
            // The branch above assigns the cache, so it is non-null from here on.
            return _fieldNames!!
        }

    /** The labels of the popup media. */
    public val labels: List<String>
        get() = corePopupMediaValue.labels.convertToPublic()

    /** The URL linked from the media. */
    public var linkUrl: String?
        get() = corePopupMediaValue.linkURL
        set(value) {
            corePopupMediaValue.linkURL = value
        }

    /** The name of the field used for normalization. */
    public var normalizeFieldName: String
        get() = corePopupMediaValue.normalizeFieldName
        set(value) {
            corePopupMediaValue.normalizeFieldName = value
        }

    /** The URL for the source of the media. */
    public var sourceUrl: String?
        get() = corePopupMediaValue.sourceURL
        set(value) {
            corePopupMediaValue.sourceURL = value
        }

    /** The name of the field used for tooltips. */
    public var tooltipFieldName: String
        get() = corePopupMediaValue.tooltipFieldName
        set(value) {
            corePopupMediaValue.tooltipFieldName = value
        }

    /**
     * Contains a range of utility functions for internal conversions.
     */
    public object Factory :
        WrappingFactory<CorePopupMediaValue, PopupMediaValue>({ PopupMediaValue(it) })

    /**
     * Constructs an empty PopupMediaValue.
     */
    public constructor() : this(CorePopupMediaValue())
}
