package com.sytenix.arcade

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcadeExpression
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * An Arcade expression.
 */
public class ArcadeExpression(internal val coreArcadeExpression: CoreArcadeExpression) :
    JsonSerializable by JsonSerializableImpl(coreArcadeExpression) {

    /**
     * Creates an Arcade expression.
     *
     * @param expression the Arcade expression.
     * @param title A display title for the expression. This is used primarily in user interfaces
     * as a friendly name for expression, it is not parsed by the Arcade evaluator.
     *
     * @param name The name of the variable that the expression will write to. It will be used
     * in functions like `Expects()`.
     * @param returnType The way in which the application should consume the result of the
     * expression. If the type cannot always be determined by static analysis,
     * has the default value [ArcadeExpressionReturnType.Automatic].
     */
    public constructor(
        expression: String,
        title: String = "",
        name: String = "",
        returnType: ArcadeExpressionReturnType = ArcadeExpressionReturnType.Automatic
    ) : this(
        CoreArcadeExpression(
            expression,
            title,
            name,
            returnType.coreArcadeExpressionReturnType
        )
    )

    /**
     * The Arcade expression.
     */
    public val expression: String by coreArcadeExpression::expression

    /**
     * The name of the variable that the expression will write to.
     *
     * This is used in access patterns such as `Expects()`. Think of this as the column name of
     * the column that would be written to. 
     */
    public val name: String by coreArcadeExpression::name

    /**
     * The way in which the application should consume the result of the expression.
     */
    public val returnType: ArcadeExpressionReturnType
        get() = ArcadeExpressionReturnType.Factory.convertToPublic(coreArcadeExpression.returnType)

    /**
     * A display title for the expression.
     *
     * This is used primarily in user interfaces as a friendly name for expression, it is not
     * parsed by the Arcade evaluator.
     */
    public val title: String by coreArcadeExpression::title

    /**
     * Extra values found in the expression's JSON representation that this API did not
     * recognize.
     */
    internal val unknownJson: Map<String, Any?>
        get() {
            // The first access converts the core dictionary and stores it, so later accesses
            // return the same dictionary object instead of converting again.
            return _unknownJson ?: coreArcadeExpression.unknownJSON.convertToPublic<String, Any?>(
                JsonNullElementConverter()
            )
                .also { _unknownJson = it }
        }
    /**
     * Holds the cached result of unknownJson. It stays null until unknownJson is first read.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Parts of the expression's JSON representation that this API recognized but did not
     * support.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // Cached like unknownJson: it is converted on first access, and the same dictionary is
            // reused after that.
            return _unsupportedJson ?: coreArcadeExpression.unsupportedJSON.convertToPublic<String, Any?>(
                JsonNullElementConverter()
            )
                .also { _unsupportedJson = it }
        }
    /**
     * Holds the cached result of unsupportedJson. It stays null until unsupportedJson is first
     * read.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Holds the JSON entry point, which can be called without an instance.
     */
    public companion object {
        /**
         * Creates an [ArcadeExpression] from the given JSON representation. If the string is not a
         * valid ArcadeExpression, returns null.
         *
         * @param json The JSON representation of the ArcadeExpression.
         * @return An ArcadeExpression created from the given JSON representation.
         */
        public fun fromJsonOrNull(json: String): ArcadeExpression? {
            // runCatching catches every exception thrown while parsing or wrapping, so malformed
            // JSON returns null instead of throwing. A null result from the conversion is also
            // passed through as null.
            return runCatching { Factory.convertToPublic(CoreArcadeExpression.fromJSON(json)) }.getOrNull()
        }
    }

    /**
     * An object extending [WrappingFactory] for creating and converting
     * instances of native [CoreArcadeExpression] to [ArcadeExpression].
     */
    public object Factory : WrappingFactory<CoreArcadeExpression, ArcadeExpression>(::ArcadeExpression)
}
