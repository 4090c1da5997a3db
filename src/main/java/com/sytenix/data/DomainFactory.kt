/*
 * Turns a core domain into its public subclass by reading its type tag and handing the object to
 * the range, coded value or inherited factory. A null input, or any other tag, returns null
 * instead of throwing.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreCodedValueDomain
import com.sytenix.internal.jni.CoreDomain
import com.sytenix.internal.jni.CoreDomainType
import com.sytenix.internal.jni.CoreInheritedDomain
import com.sytenix.internal.jni.CoreRangeDomain
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * The factory object that provides functionality for converting a [CoreDomain] to a
 * [CodedValueDomain], [RangeDomain] or [InheritedDomain]
 */
internal open class DomainFactory : ArcGISFactory<CoreDomain, Domain>() {

    override fun convertToPublic(coreObject: CoreDomain?): Domain? {
        var result: Domain? = null

        if (coreObject != null) {
            // Each branch casts on the tag's word that the object has that class, and `!!` turns a
            // null from a subclass factory into a NullPointerException.
            result = when (coreObject.objectType) {
                CoreDomainType.RANGEDOMAIN -> RangeDomain.Factory.convertToPublic(
                    coreObject as CoreRangeDomain
                )!!
                CoreDomainType.CODEDVALUEDOMAIN -> CodedValueDomain.Factory.convertToPublic(
                    coreObject as CoreCodedValueDomain
                )!!
                CoreDomainType.INHERITEDDOMAIN -> InheritedDomain.Factory.convertToPublic(
                    coreObject as CoreInheritedDomain
                )!!
                else -> null
            }
        }

        return result
    }
}
