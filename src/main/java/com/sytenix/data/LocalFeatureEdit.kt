/*
 * Keeps a CoreLocalFeatureEdit behind a public class that Factory builds through its constructor.
 * The extension property that makes a CoreElement from it is internal, so only this module sees
 * it.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLocalFeatureEdit
import com.sytenix.internal.wrapping.WrappingFactory

public class LocalFeatureEdit internal constructor(internal val coreLocalFeatureEdit: CoreLocalFeatureEdit) {
    public object Factory : WrappingFactory<CoreLocalFeatureEdit, LocalFeatureEdit>(::LocalFeatureEdit)
}

/**
 * Wraps the core localFeatureEdit in a new CoreElement on every read.
 */
internal val LocalFeatureEdit.coreElementForLocalFeatureEdit: CoreElement
    get() = CoreElement.fromLocalFeatureEdit(this.coreLocalFeatureEdit)
