package com.sytenix.mapping.popup

import com.sytenix.DateTimeFormat
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CorePopup
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.mapping.symbology.Symbol
import java.util.concurrent.CancellationException

/**
 * Represents the data for a popup which can be displayed in a UI.
 */
public class Popup internal constructor(internal val corePopup: CorePopup) {

    /**
     * Creates a Popup from a GeoElement and an optional PopupDefinition.
     */
    public constructor(
        geoElement: GeoElement,
        popupDefinition: PopupDefinition? = null
    ) : this(
        CorePopup(
            geoElement.coreElement,
            popupDefinition?.corePopupDefinition
        )
    ) {
        // Only a caller-supplied definition is stored here; with null, the getter later converts
        // whatever definition the core popup holds.
        if (popupDefinition != null) {
            this._popupDefinition = popupDefinition
        }
        // Stores the caller's GeoElement so the getter returns this same instance instead of
        // converting the core element.
        this._geoElement = geoElement
    }

    /**
     * The list of [PopupElements][PopupElement] of the popup.
     */
    public val evaluatedElements: List<PopupElement>
        get() = corePopup.evaluatedElements.convertToPublic()

    private var _geoElement: GeoElement? = null

    /**
     * The [GeoElement] that created the [Popup].
     */
    public val geoElement: GeoElement
        get() {
            if (_geoElement != null) {
                return _geoElement!!
            }
            // Reached only when no element was stored, as with the internal constructor. The `!!`
            // throws if the core popup has no element, and the result is kept for later reads.
            _geoElement = corePopup.geoElement.convertToPublic<Any>()!! as GeoElement
            return _geoElement!!
        }

    private var _popupDefinition: PopupDefinition? = null

    /**
     * The popup definition [Popup] was created from.
     */
    public val popupDefinition: PopupDefinition
        get() {
            if (_popupDefinition != null) {
                return _popupDefinition!!
            }
            // Converted once on first read and then kept. The `!!` throws if the core popup
            // reports no definition.
            _popupDefinition = PopupDefinition.Factory.convertToPublic(corePopup.popupDefinition)!!
            return _popupDefinition!!
        }

    private var _symbol: Symbol? = null

    /**
     * The symbol used to render the GeoElement shown on the map.
     */
    public val symbol: Symbol?
        get() {
            // A null symbol is not kept, so while the core symbol is absent, every read repeats
            // the conversion.
            if (_symbol == null) {
                _symbol = Symbol.Factory.convertToPublic(corePopup.symbol)
            }
            return _symbol
        }


    /**
     * The title of the popup.
     */
    public val title: String
        get() = corePopup.title

    /**
     * Returns the formatted value of a popup field value.
     *
     * @param popupField The popup field to get the formatted value of.
     */
    public fun getFormattedValue(popupField: PopupField): String {
        return corePopup.getFormattedValue(popupField.corePopupField)
    }

    /**
     * Replaces any popup substitutions in the given templated string.
     *
     * @param templatedString The string to replace the popup substitutions on.
     */
    internal fun substitute(templatedString: String): String {
        return corePopup.substitute(templatedString)
    }

    /**
     * Evaluates all expressions from the popup for popup elements which need evaluation.
     *
     * @see [PopupElement]
     * @see [PopupExpression]
     */
    public suspend fun evaluateExpressions(): Result<List<PopupExpressionEvaluation>> {
        // runCatching captures every Throwable, including the CancellationException from a
        // cancelled await. A null task wrapper (`!!`) also ends up as a failed Result.
        val evaluation: Result<List<PopupExpressionEvaluation>> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(corePopup.evaluateExpressionsAsync())!!
                .await { result -> result.valueAsArray.convertToPublic() }
        }
        // Cancellation is propagated instead of being reported as a failed result
        val exception = evaluation.exceptionOrNull()
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return evaluation
    }

    internal companion object {

        /**
         * Returns a new [Popup].
         *
         * @param geoElement The [GeoElement] for which to create the [Popup].
         */
        internal fun fromGeoElement(
            geoElement: GeoElement
        ) : Popup {
            // Builds through Factory and the internal constructor, so nothing is prefilled.
            // geoElement and popupDefinition are converted on their first read. The `!!` throws if
            // the factory yields null.
            return Factory.convertToPublic(CorePopup.fromGeoElement(geoElement.coreElement))!!
        }

        /**
         * Converts a [PopupDateFormat] to a [DateTimeFormat].
         *
         * @param popupDateFormat The PopupDateFormat to convert.
         */
        internal fun toDateTimeFormat(
            popupDateFormat: PopupDateFormat
        ): DateTimeFormat {
            return DateTimeFormat.Factory.convertToPublic(
                CorePopup.toDateTimeFormat(popupDateFormat.corePopupDateFormat)
            )!!
        }
    }

    internal object Factory :
        WrappingFactory<CorePopup, Popup>(::Popup)

    /**
     * Returns a field value.
     *
     * @param popupField The popup field to get the value of.
     */
    internal fun getFieldValue(popupField: PopupField): Any? {
        /**
         * Returns null when the core has no value for the field; otherwise the value is converted
         * to its public form.
         */
        return corePopup.getFieldValue(popupField.corePopupField)?.convertToPublic<Any?>()
    }

    /**
     * Returns the value of the field given a field name and a popup element.
     *
     * @param fieldName  The field to get the value of.
     * @param popupElement The popup element that contains the fieldName.
     */
    internal fun getFieldValue(fieldName: String, popupElement: PopupElement): Any? {
        // Returns null when the core finds no value for this name within the element.
        return corePopup.getFieldValueFromStringAndPopupElement(fieldName, popupElement.corePopupElement)?.convertToPublic<Any?>()
    }
}
