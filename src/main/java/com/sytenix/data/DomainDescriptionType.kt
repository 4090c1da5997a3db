package com.sytenix.data

import com.sytenix.internal.jni.CoreDomainDescriptionType

/**
 * The possible types of domain descriptions.
 */
public sealed class DomainDescriptionType(internal val coreDomainDescriptionType: CoreDomainDescriptionType) {
    /**
     * Unknown domain description.
     */
    public object Unknown : DomainDescriptionType(CoreDomainDescriptionType.UNKNOWN)

    /**
     * Coded value domain description.
     */
    public object CodedValueDomainDescription : DomainDescriptionType(CoreDomainDescriptionType.CODEDVALUEDOMAINDESCRIPTION)

    /**
     * Range domain description.
     */
    public object RangeDomainDescription : DomainDescriptionType(CoreDomainDescriptionType.RANGEDOMAINDESCRIPTION)

    /**
     * The factory object that provides functionality for converting a [CoreDomainDescriptionType]
     * to a [DomainDescriptionType]
     */
    internal object Factory {
        /**
         * UNKNOWN maps to a public object here, although the description factory returns null for
         * that type. Any constant outside these three throws IllegalArgumentException.
         */
        fun convertToPublic(coreDomainDescriptionType: CoreDomainDescriptionType): DomainDescriptionType {
            return when (coreDomainDescriptionType) {
                // Kept as a value so callers can inspect descriptions whose type is not recognized
                // without an exception.
                CoreDomainDescriptionType.UNKNOWN -> Unknown
                CoreDomainDescriptionType.CODEDVALUEDOMAINDESCRIPTION -> CodedValueDomainDescription
                CoreDomainDescriptionType.RANGEDOMAINDESCRIPTION -> RangeDomainDescription
                else -> throw IllegalArgumentException("Could not convert internal CoreDomainDescriptionType enum value to public type.")
            }
        }
    }
}
