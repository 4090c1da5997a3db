/*
 * Turns a core domain description into its public wrapper by reading the core object's type tag
 * and handing the object to the matching subclass factory. A null input, or a tag other than range
 * or coded value (including unknown), returns null.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreCodedValueDomainDescription
import com.sytenix.internal.jni.CoreDomainDescription
import com.sytenix.internal.jni.CoreDomainDescriptionType
import com.sytenix.internal.jni.CoreRangeDomainDescription
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class DomainDescriptionFactory : ArcGISFactory<CoreDomainDescription, DomainDescription>() {
    override fun convertToPublic(coreObject: CoreDomainDescription?): DomainDescription? {
        var result: DomainDescription? = null

        if (coreObject != null) {
            result = when (coreObject.objectType) {
                // Each cast assumes the type tag matches the core object's real class, and `!!`
                // throws if the subclass factory returns null.
                CoreDomainDescriptionType.RANGEDOMAINDESCRIPTION -> RangeDomainDescription.Factory.convertToPublic(
                    coreObject as CoreRangeDomainDescription
                )!!
                CoreDomainDescriptionType.CODEDVALUEDOMAINDESCRIPTION -> CodedValueDomainDescription.Factory.convertToPublic(
                    coreObject as CoreCodedValueDomainDescription
                )!!
                else -> null
            }
        }

        return result
    }
}
