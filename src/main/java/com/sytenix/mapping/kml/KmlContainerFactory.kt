/*
 * Picks the document or folder factory from a core container's node type and hands it the object
 * cast to that subtype.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLContainer
import com.sytenix.internal.jni.CoreKMLDocument
import com.sytenix.internal.jni.CoreKMLFolder
import com.sytenix.internal.jni.CoreKMLNodeType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory that converts a [CoreKMLContainer] to a [KmlContainer].
 */
internal open class KmlContainerFactory : ArcGISFactory<CoreKMLContainer, KmlContainer>() {
    /**
     * Null input or any other node type yields null; a null from the chosen factory throws at the
     * non-null assertion.
     */
    override fun convertToPublic(coreObject: CoreKMLContainer?): KmlContainer? =
        when (coreObject?.objectType) {
            CoreKMLNodeType.KMLDOCUMENT -> KmlDocument.Factory.convertToPublic(coreObject as CoreKMLDocument)!!
            CoreKMLNodeType.KMLFOLDER -> KmlFolder.Factory.convertToPublic(coreObject as CoreKMLFolder)!!
            else -> null
        }
}
