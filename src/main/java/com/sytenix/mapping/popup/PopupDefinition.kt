package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupDefinition
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/**
 * A collection of configuration settings for displaying popups. These include the title,
 * description, and the layout of the popup's content, such as fields or media.
 */
public class PopupDefinition internal constructor(internal val corePopupDefinition: CorePopupDefinition, addToCache: Boolean) {

    /**
     * Only wrappers built with addToCache set to true are registered with Factory for their core
     * object. The GeoElement and PopupSource constructors pass false: they reuse the core object
     * of the instance returned by Factory.convertToPublic, so both instances read and write the
     * same settings.
     */
    init {
        if (addToCache) {
            Factory.cache(corePopupDefinition, this)
        }
    }

    /**
     * The core object is created here and has no wrapper yet, so this instance is registered as
     * its wrapper.
     */
    public constructor() : this(CorePopupDefinition(), true)

    /**
     * Constructs a popup definition for a geo element.
     *
     * @param geoElement The geo element from which the popup definition will be derived.
     */
    public constructor(geoElement: GeoElement) :
            this(fromGeoElement(geoElement).corePopupDefinition, false)

    /**
     * Constructs a popup definition from a popup source.
     *
     * @param popupSource The popup source from which the popup definition will be derived.
     */
    public constructor(popupSource: PopupSource) :
            this(fromPopupSource(popupSource).corePopupDefinition, false)

    /**
     * This property sets and gets the ability to allow record deletion.
     * If true an interactive popup will allow the user to delete the record.
     */
    public var allowDelete: Boolean
        get() = corePopupDefinition.allowDelete
        set(value) {
            corePopupDefinition.allowDelete = value
        }

    /**
     * This property sets and gets the ability to allow record editing.
     * If true an interactive popup will allow the user to edit the record.
     */
    public var allowEdit: Boolean
        get() = corePopupDefinition.allowEdit
        set(value) {
            corePopupDefinition.allowEdit = value
        }

    /**
     * This property sets and gets the ability to allow geometry editing.
     * If true an interactive popup will allow the user to edit the record geometry.
     */
    public var allowEditGeometry: Boolean
        get() = corePopupDefinition.allowEditGeometry
        set(value) {
            corePopupDefinition.allowEditGeometry = value
        }

    /**
     * A description of the popup for popup viewer forms.
     */
    public var description: String
        get() = corePopupDefinition.description
        set(value) {
            corePopupDefinition.description = value
        }

    /**
     * A collection of the elements to show in the popup.
     *
     * See [PopupElement] for the list of element types that currently exist.
     */
    public val elements: List<PopupElement>
        get() {
            // The list is wrapped on first read and kept, so later reads return the same list
            // instance rather than converting again. Expressions, fields and media follow the same
            // rule.
            if (_elements == null) {
                _elements = corePopupDefinition.elements.convertToPublic()
            }
            return _elements!!
        }
    private var _elements: MutableListImpl<PopupElement>? = null

    /**
     * A collection of expressions that may be referenced within popup content.
     */
    public val expressions: List<PopupExpression>
        get() {
            if (_expressions == null) {
                _expressions = corePopupDefinition.expressions.convertToPublic<PopupExpression>()
            }
            return _expressions!!
        }
    private var _expressions: MutableListImpl<PopupExpression>? = null

    /**
     * A collection of specifications for displaying a feature or a feature collection's fields in
     * popups.
     */
    public val fields: List<PopupField>
        get() {
            if (_fields == null) {
                _fields = corePopupDefinition.fields.convertToPublic<PopupField>()
            }
            return _fields!!
        }
    private var _fields: MutableListImpl<PopupField>? = null

    /**
     * A collection of the types and specifications for viewing the media content attached to the
     * feature.
     *
     * See [PopupMedia] for the list of media types that currently exist.
     */
    public val media: List<PopupMedia>
        get() {
            if (_media == null) {
                _media = corePopupDefinition.media.convertToPublic<PopupMedia>()
            }
            return _media!!
        }
    private var _media: MutableListImpl<PopupMedia>? = null

    /**
     * The definition of the related features of which to display descriptive information.
     * Null when no related features are specified.
     */
    public var relatedFeaturesDefinition: PopupRelatedFeaturesDefinition?
        get() {
            // A null from the core is not remembered, so while no definition is set, every read
            // asks the core again.
            if (_relatedFeaturesDefinition == null) {
                _relatedFeaturesDefinition =
                    PopupRelatedFeaturesDefinition.Factory.convertToPublic(corePopupDefinition.relatedFeaturesDefinition)
            }
            return _relatedFeaturesDefinition

        }
        set(value) {
            // The given wrapper is kept so that the getter returns this same instance. Setting
            // null clears both the kept wrapper and the core value.
            _relatedFeaturesDefinition = value
            corePopupDefinition.relatedFeaturesDefinition = value?.corePopupRelatedFeaturesDefinition
        }
    private var _relatedFeaturesDefinition: PopupRelatedFeaturesDefinition? = null

    /**
     * True if attachments are shown.
     */
    public var showAttachments: Boolean
        get() = corePopupDefinition.showAttachments
        set(value) {
            corePopupDefinition.showAttachments = value
        }

    /**
     * This property gets and sets the edit summary display.
     *
     * If set to `true` the popup will contain a summary of the edits that the user has
     * previously made to the feature.
     */
    public var showEditSummary: Boolean
        get() = corePopupDefinition.showEditSummary
        set(value) {
            corePopupDefinition.showEditSummary = value
        }
    
    /**
     * A title for use as the heading of popup content.
     */
    public var title: String
        get() = corePopupDefinition.title
        set(value) {
            corePopupDefinition.title = value
        }

    /**
     * These helpers assert a non-null result with !!, so a null from conversion throws
     * NullPointerException instead of being returned.
     */
    public companion object {
        /**
         * Constructs a popup definition for a geo element.
         *
         * @param geoElement The geo element from which the popup definition will be derived
         */
        internal fun fromGeoElement(geoElement: GeoElement): PopupDefinition =
            Factory.convertToPublic(CorePopupDefinition.fromGeoElement(geoElement.coreElement))!!

        /**
         * Constructs a popup definition from a popup source.
         *
         * @param popupSource The popup source from which the popup definition will be derived.
         */
        internal fun fromPopupSource(popupSource: PopupSource): PopupDefinition =
            Factory.convertToPublic(CorePopupDefinition.fromPopupSource(popupSource.coreElement))!!
    }

    /**
     * Factory builds wrappers through the primary constructor, so the addToCache value it passes
     * decides whether init registers them.
     */
    internal object Factory : WrapperCachingFactory<CorePopupDefinition, PopupDefinition>(::PopupDefinition)
}
