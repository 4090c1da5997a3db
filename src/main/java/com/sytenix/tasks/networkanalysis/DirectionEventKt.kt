/*
 * Lets internal code turn a DirectionEvent into a generic CoreElement from its core object.
 */
@file:JvmName("DirectionEventKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

internal val DirectionEvent.coreElementForDirectionEvent: CoreElement
    get() = CoreElement.fromDirectionEvent(coreDirectionEvent)
