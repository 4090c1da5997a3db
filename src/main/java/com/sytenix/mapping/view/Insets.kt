package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreInsets
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Insets are a container for four values (left, right, top, bottom) that describe the inset
 * (padding) for a viewport or view.
 */
public class Insets internal constructor(
    internal val coreInsets: CoreInsets
) {
    /**
     * Constructor for Insets.
     * @param left the left inset
     * @param right the right inset
     * @param top the top inset
     * @param bottom the bottom inset
     */
    public constructor(left: Double, right: Double, top: Double, bottom: Double) : this(
        CoreInsets(left, right, top, bottom)
    )

    /**
     * The bottom inset.
     * 底部
     */
    public var bottom: Double
        get() {
            // No value is stored on this side; every property reads and writes the core insets
            // directly.
            return coreInsets.bottom
        }
        set(value) {
            // Changes the core object in place, so every wrapper of the same core insets sees the
            // new value.
            coreInsets.bottom = value
        }

    /**
     * True if all values are zero.
     * 是否所有值都为0
     */
    @get:JvmName("getIsEmpty")
    public val isEmpty: Boolean
        get() {
            // Worked out by the core on each read, so it reflects setter changes at once.
            // Insets(0.0, 0.0, 0.0, 0.0) gives true.
            return coreInsets.isEmpty
        }

    /**
     * The left inset.
     * 左侧
     */
    public var left: Double
        get() {
            return coreInsets.left
        }
        set(value) {
            coreInsets.left = value
        }

    /**
     * The right inset.
     * 右侧
     */
    public var right: Double
        get() {
            return coreInsets.right
        }
        set(value) {
            coreInsets.right = value
        }

    /**
     * The top inset.
     * 顶部
     */
    public var top: Double
        get() {
            return coreInsets.top
        }
        set(value) {
            coreInsets.top = value
        }


    public object Factory : WrappingFactory<CoreInsets, Insets>(
        ::Insets
    )
}
