/*
 * Gives each of the three core selection modes a singleton public object that holds its core
 * value, and maps core values back to those objects.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSelectionMode

/**
 * The kinds of selection mode.
 */
public sealed class SelectionMode(internal val coreSelectionMode: CoreSelectionMode) {
    public object Add : SelectionMode(CoreSelectionMode.ADD)
    public object New : SelectionMode(CoreSelectionMode.NEW)
    public object Subtract : SelectionMode(CoreSelectionMode.SUBTRACT)

    internal object Factory {
        /**
         * This when has no else branch, so it compiles only because it covers every core value.
         */
        fun convertToPublic(coreSelectionMode: CoreSelectionMode): SelectionMode = when (coreSelectionMode) {
            CoreSelectionMode.ADD -> Add
            CoreSelectionMode.NEW -> New
            CoreSelectionMode.SUBTRACT -> Subtract
        }
    }
}
