package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreTransformationMatrix
import com.sytenix.internal.wrapping.WrappingFactory

/** A spatial orientation and location represented in double precision.
 *
 */
public class TransformationMatrix internal constructor(
    internal val coreTransformationMatrix: CoreTransformationMatrix
) {
    /**
     * Returns the w quaternion value.
     */
    public val quaternionW: Double
        get() = coreTransformationMatrix.quaternionW

    /**
     * Returns the x quaternion value.
     */
    public val quaternionX: Double
        get() = coreTransformationMatrix.quaternionX

    /**
     * Returns the y quaternion value.
     */
    public val quaternionY: Double
        get() = coreTransformationMatrix.quaternionY

    /**
     * Returns the z quaternion value.
     */
    public val quaternionZ: Double
        get() = coreTransformationMatrix.quaternionZ

    /**
     * Returns the x distance translation.
     */
    public val translationX: Double
        get() = coreTransformationMatrix.translationX

    /**
     * Returns the y distance translation.
     */
    public val translationY: Double
        get() = coreTransformationMatrix.translationY

    /**
     * Returns the z distance translation.
     */
    public val translationZ: Double
        get() = coreTransformationMatrix.translationZ

    /** Returns the result of subtracting [transformation] from this transformation. */
    public operator fun minus(transformation: TransformationMatrix): TransformationMatrix =
        Factory.convertToPublic(coreTransformationMatrix.subtractTransformation(transformation.coreTransformationMatrix))!!

    /** Returns the result of adding [transformation] to this transformation. */
    public operator fun plus(transformation: TransformationMatrix): TransformationMatrix =
        Factory.convertToPublic(coreTransformationMatrix.addTransformation(transformation.coreTransformationMatrix))!!

    /**
     * There is no public constructor. Instances come from these functions or from plus and minus,
     * and each wraps the core result and asserts it with !!, so a null from the core throws
     * NullPointerException instead of reaching callers. createWithQuaternionAndTranslation takes W
     * after X, Y and Z. Passing W first would compile but describe a different rotation.
     */
    public companion object {

        /** Returns an identity matrix transformation. */
        public fun createIdentityMatrix(): TransformationMatrix =
            Factory.convertToPublic(CoreTransformationMatrix.createIdentityMatrix())!!

        /**
         * Creates a transformation from the provided quaternion and translation values.
         *
         * @param quaternionX X value of the quaternion vector part
         * @param quaternionY Y value of the quaternion vector part
         * @param quaternionZ Z value of the quaternion vector part
         * @param quaternionW W value of the quaternion scalar part, it represents the rotation around the vector axis
         * @param translationX distance translation along the x axis
         * @param translationY distance translation along the y axis
         * @param translationZ distance translation along the z axis
         */
        public fun createWithQuaternionAndTranslation(
            quaternionX: Double,
            quaternionY: Double,
            quaternionZ: Double,
            quaternionW: Double,
            translationX: Double,
            translationY: Double,
            translationZ: Double
        ): TransformationMatrix =
            Factory.convertToPublic(
                CoreTransformationMatrix.createWithQuaternionAndTranslation(
                    quaternionX,
                    quaternionY,
                    quaternionZ,
                    quaternionW,
                    translationX,
                    translationY,
                    translationZ
                )
            )!!
    }

    /**
     * Turns core matrices into public instances through the internal constructor. plus, minus and
     * both companion functions go through it.
     */
    internal object Factory :
        WrappingFactory<CoreTransformationMatrix, TransformationMatrix>(
            ::TransformationMatrix
        )
}
