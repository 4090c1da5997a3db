package com.sytenix.mapping.featureforms

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGroupFormElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A group of form elements, shown together in a feature form.
 */
public class GroupFormElement internal constructor(internal val coreGroupFormElement: CoreGroupFormElement) :
    FormElement(coreGroupFormElement) {

    /**
     * The field elements in this group.
     */
    public val elements: List<FormElement>
        get() = coreGroupFormElement.elements.convertToPublic()

    public object Factory : WrappingFactory<CoreGroupFormElement, GroupFormElement>(::GroupFormElement)
}
