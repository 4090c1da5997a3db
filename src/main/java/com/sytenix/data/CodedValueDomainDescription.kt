package com.sytenix.data

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCodedValueDomainDescription
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/** A coded value domain descriptor. */
public class CodedValueDomainDescription internal constructor(
    internal val coreCodedValueDomainDescription: CoreCodedValueDomainDescription
) : DomainDescription(coreCodedValueDomainDescription) {

    /**
     * The public constructor copies values into a core array of CODEDVALUEDESCRIPTION elements, so
     * later changes to that iterable do not reach the core.
     */
    internal object Factory :
        WrappingFactory<CoreCodedValueDomainDescription, CodedValueDomainDescription>(::CodedValueDomainDescription)

    /**
     * Constructor for [CodedValueDomainDescription].
     *
     * @param name Name of the new domain
     * @param fieldType The type of the field which will be associated with this domain.
     * In case of using a service geodatabase, please refer to the documentation for the
     * [Domain.name] property for more information.
     * @param values An iterable containing values for the domain.
     */
    public constructor(
        name: String,
        fieldType: FieldType,
        values: Iterable<CodedValueDescription>
    ) : this(
        CoreCodedValueDomainDescription(
            name,
            fieldType.coreFieldType,
            values.createCoreArray(CoreElementType.CODEDVALUEDESCRIPTION)
        )
    )

    /**
     * Caches the wrapper list so every read of values returns the same MutableList instance.
     */
    private var _values: MutableListImpl<CodedValueDescription>? = null

    /**
     * An iterable containing values for the domain. At least one value is required
     * when creating the domain. The underlying object is a list of
     * [CodedValueDescription].
     */
    public val values: MutableList<CodedValueDescription>
        get() {
            // Once built, the cached list is returned and the core list is not converted again.
            _values?.let { return it }
            val list: MutableListImpl<CodedValueDescription> = coreCodedValueDomainDescription.values.convertToPublic()
            // Stored before returning so later reads skip the conversion.
            _values = list
            return list
        }
}
