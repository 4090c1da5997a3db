package com.sytenix.mapping.kml

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLNonSchemaData
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Holds arbitrary [attributes][attributes] that are not communicated relative to a schema definition directly
 * within the structure of the KML node.
 *
 * @see [KmlSimpleField]
 */
public class KmlNonSchemaData internal constructor(
    internal val coreKmlNonSchemaData: CoreKMLNonSchemaData
) {
    /**
     * Filled from the core object on first read of attributes; every later read returns that same
     * dictionary.
     */
    private lateinit var _attributes: MutableDictionaryImpl<String, Any>

    /**
     * Gets a dictionary of attributes for the node.
     */
    public val attributes: Map<String, Any>
        get() {
            // Checking isInitialized first avoids the UninitializedPropertyAccessException a
            // lateinit throws when read before assignment.
            if (!::_attributes.isInitialized) {
                _attributes = coreKmlNonSchemaData.getAttributes().convertToPublic<String, Any>()
            }
            return _attributes
        }

    /**
     * Returns a field based on a field name (if one exists).
     */
    public fun getField(name: String): KmlSimpleField? {
        return KmlSimpleField.Factory.convertToPublic(coreKmlNonSchemaData.getField(name))
    }

    /**
     * Gets a list of simple fields.
     */
    public fun getFields(): List<KmlSimpleField> {
        // Not cached, so every call converts the core list again.
        return coreKmlNonSchemaData.getFields().convertToPublic()
    }

    public object Factory : WrappingFactory<CoreKMLNonSchemaData, KmlNonSchemaData>(::KmlNonSchemaData)
}
