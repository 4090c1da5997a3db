package com.sytenix.mapping.labeling

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreArcadeLabelExpression
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Allows scripting of label text using Arcade for label interpretation.
 *
 * Arcade expressions are useful when it is necessary to create a label for a feature that combines
 * two or more existing attributes or to programmatically transform or manipulate the resulting
 * label text prior to display.
 */
public class ArcadeLabelExpression internal constructor(internal val coreArcadeLabelExpression: CoreArcadeLabelExpression) :
    LabelExpression(coreArcadeLabelExpression) {

    /**
     * Creates an [ArcadeLabelExpression] with an [ArcadeExpression].
     *
     * @param arcadeExpression the valid [ArcadeExpression] to construct the [ArcadeLabelExpression]
     * from
     */
    public constructor(arcadeExpression: ArcadeExpression) : this(
        CoreArcadeLabelExpression(
            arcadeExpression.coreArcadeExpression
        )
    )

    /**
     * Creates an [ArcadeLabelExpression] from an Arcade expression as a string.
     *
     * @param arcadeString a valid Arcade expression as a string.
     */
    public constructor(arcadeString: String = "") : this(CoreArcadeLabelExpression(arcadeString))

    /**
     * Creates and returns a clone of this [ArcadeLabelExpression].
     */
    override fun clone(): ArcadeLabelExpression {
        // The core clone is cast to the subtype this factory wraps, so a clone of any other type
        // throws ClassCastException; the non-null assertion means a null wrap throws instead of
        // returning null.
        return Factory.convertToPublic(coreArcadeLabelExpression.clone() as CoreArcadeLabelExpression)!!
    }

    /**
     * Wraps a core label expression in a new ArcadeLabelExpression through the internal
     * constructor.
     */
    internal object Factory :
        WrappingFactory<CoreArcadeLabelExpression, ArcadeLabelExpression>(::ArcadeLabelExpression)
}
