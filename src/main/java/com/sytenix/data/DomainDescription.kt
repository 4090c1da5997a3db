package com.sytenix.data

import com.sytenix.internal.jni.CoreDomainDescription

/**
 * A representation that defines the get and set parameters for a domain.
 */
public sealed class DomainDescription(internal val coreDomainDescription: CoreDomainDescription) {

    /**
     * The [FieldType] of this domain.
     */
    public var fieldType: FieldType
        get() = FieldType.Factory.convertToPublic(coreDomainDescription.fieldType)
        set(value) { coreDomainDescription.fieldType = value.coreFieldType }

    /**
     * The name of the domain.
     */
    public var name: String
        get() = coreDomainDescription.name
        set(value) { coreDomainDescription.name = value }

    /**
     * Returns the type of this domain.
     */
    internal val objectType: DomainDescriptionType
        get() = DomainDescriptionType.Factory.convertToPublic(coreDomainDescription.objectType)

    /**
     * The factory object that provides functionality for converting [CoreDomainDescription] to
     * [RangeDomainDescription] or [CodedValueDomainDescription].
     */
    internal object Factory : DomainDescriptionFactory()
}
