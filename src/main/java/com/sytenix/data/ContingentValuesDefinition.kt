package com.sytenix.data

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.LoadStatus
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreContingentValuesDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents the definition of contingent values for a feature table or a subtype in a feature table.
 * The set of contingent values for each feature's combination of contingent field values is based on the
 * assigned field groups, the geometry type and the subtype (if applicable). It allows the user to choose
 * from a set of valid values for a particular field (also known as a contingent field) based on the
 * values of other fields to which that field is related.
 * See also [ContingentValuesResult].
 */
public class ContingentValuesDefinition internal constructor(
    internal val coreContingentValuesDefinition: CoreContingentValuesDefinition
) : Loadable {

    /**
     * Loading state is held by the core definition. Every Loadable member below delegates here, so
     * status, load, retry and cancel always act on the same core instance.
     */
    private val loadableImpl = LoadableImplWithCore(coreContingentValuesDefinition)

    /**
     * The collection of field groups for the contingent value definition.
     */
    public val fieldGroups: List<FieldGroup>
        get() = coreContingentValuesDefinition.fieldGroups.convertToPublic()

    override fun cancelLoad() {
        loadableImpl.cancelLoad()
    }

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    override suspend fun retryLoad(): Result<Unit> {
        return loadableImpl.retryLoad()
    }

    override suspend fun load(): Result<Unit> {
        return loadableImpl.load()
    }

    /**
     * Wraps a core definition through the internal constructor, so public instances are created
     * only from an existing core object.
     */
    public object Factory : WrappingFactory<CoreContingentValuesDefinition, ContingentValuesDefinition>(::ContingentValuesDefinition)
}
