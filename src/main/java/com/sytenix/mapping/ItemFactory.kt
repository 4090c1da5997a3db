/*
 * Turns a native item handle into the public Item subclass that its object type names, delegating
 * to the portal or local item factory.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreItem
import com.sytenix.internal.jni.CoreItemType
import com.sytenix.internal.jni.CoreLocalItem
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.internal.wrapping.ArcGISFactory

public open class ItemFactory : ArcGISFactory<CoreItem, Item>() {
    override fun convertToPublic(coreObject: CoreItem?): Item? {
        // A null handle, or any other type such as unknown, yields null.
        return when (coreObject?.getObjectType()) {
            CoreItemType.PORTALITEM -> PortalItem.Factory.convertToPublic(coreObject as CorePortalItem)!!
            CoreItemType.LOCALITEM -> LocalItem.Factory.convertToPublic(coreObject as CoreLocalItem)!!
            else -> null
        }
    }
}
