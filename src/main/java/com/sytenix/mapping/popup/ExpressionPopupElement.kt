package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreExpressionPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A popup element whose content is defined by an expression.
 *
 */
public class ExpressionPopupElement internal constructor(
    internal val coreExpressionPopupElement: CoreExpressionPopupElement
) : PopupElement(coreExpressionPopupElement) {

    /**
     * Creates an instance of ExpressionPopupElement.
     *
     * @param popupExpression the expression to be evaluated.
     *
     */
    public constructor(
        popupExpression: PopupExpression? = null
    ) : this(
        CoreExpressionPopupElement(
            popupExpression?.corePopupExpression
        )
    ) {
        // Keeps the given wrapper so the getter returns this same instance rather than converting
        // the core expression again.
        _popupExpression = popupExpression
    }

    /**
     * Null until a wrapper is supplied or the getter first converts the core expression.
     */
    private var _popupExpression: PopupExpression? = null

    /**
     * The expression to be evaluated.
     *
     */
    public var popupExpression: PopupExpression?
        get() = _popupExpression ?: PopupExpression.Factory.convertToPublic(
            coreExpressionPopupElement.popupExpression
        ).also { _popupExpression = it }

        set(value) {
            // The cache and the core value are updated together so the getter never returns a
            // stale wrapper.
            _popupExpression = value
            coreExpressionPopupElement.popupExpression = value?.corePopupExpression
        }


    internal object Factory :
        WrappingFactory<CoreExpressionPopupElement, ExpressionPopupElement>(::ExpressionPopupElement)
}
