/*
 * Wraps a core relationship popup element as a PopupElement. The same core object goes to the base
 * class, so both levels refer to it.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreRelationshipPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

public class RelationshipPopupElement internal constructor(internal val coreRelationshipPopupElement: CoreRelationshipPopupElement) :
    PopupElement(coreRelationshipPopupElement) {
    public object Factory : WrappingFactory<CoreRelationshipPopupElement, RelationshipPopupElement>(::RelationshipPopupElement)
}
