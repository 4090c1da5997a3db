package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreArcadeLabelExpression
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLabelExpression

/**
 * The expression that gives a label's text (the base of [ArcadeLabelExpression]).
 */
public sealed class LabelExpression(internal val coreLabelExpression: CoreLabelExpression) {

    /**
     * Returns a copy of this expression.
     */
    public abstract fun clone(): LabelExpression

    /**
     * Converts a core label expression to the wrapper of its kind; an expression of no known kind
     * gives null.
     */
    public object Factory {
        public fun convertToPublic(coreLabelExpression: CoreLabelExpression?): LabelExpression? =
            when (coreLabelExpression) {
                is CoreArcadeLabelExpression -> ArcadeLabelExpression.Factory.convertToPublic(coreLabelExpression)
                else -> null
            }
    }
}
