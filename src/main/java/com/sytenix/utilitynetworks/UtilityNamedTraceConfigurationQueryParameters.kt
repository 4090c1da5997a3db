package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityNamedTraceConfigurationQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The parameters for a query for [UtilityNamedTraceConfiguration]s.
 *
 * @property creators The parameters for a query for [UtilityNamedTraceConfiguration]s for the given creators.
 * @property globalIds The parameters for a query for [UtilityNamedTraceConfiguration]s for the given global IDs.
 * @property names The parameters for a query for [UtilityNamedTraceConfiguration]s for the given names.
 * @property tags The parameters for a query for [UtilityNamedTraceConfiguration]s for the given tags.
 */
public class UtilityNamedTraceConfigurationQueryParameters internal constructor(
    internal val coreUtilityNamedTraceConfigurationQueryParameters: CoreUtilityNamedTraceConfigurationQueryParameters
) {

    /**
     * Creates a [UtilityNamedTraceConfigurationQueryParameters] object.
     */
    public constructor() : this(CoreUtilityNamedTraceConfigurationQueryParameters())

    /**
     * Null until creators is first read. After that it holds the converted list, so every later
     * read returns that same instance instead of converting again.
     */
    private var _creators: MutableListImpl<String>? = null
    public val creators: MutableList<String>
        get() = _creators ?: coreUtilityNamedTraceConfigurationQueryParameters.creators.convertToPublic<String>().also {
            // Cache the first conversion. The getter only reaches the core list while this is
            // null.
            _creators = it
        }

    /**
     * Same first-read caching as _creators, applied to globalIds.
     */
    private var _globalIds: MutableListImpl<Guid>? = null
    public val globalIds: MutableList<Guid>
        get() = _globalIds ?: coreUtilityNamedTraceConfigurationQueryParameters.globalIds.convertToPublic<Guid>().also {
            _globalIds = it
        }

    /**
     * Same first-read caching as _creators, applied to names.
     */
    private var _names: MutableListImpl<String>? = null
    public val names: MutableList<String>
        get() = _names ?: coreUtilityNamedTraceConfigurationQueryParameters.names.convertToPublic<String>().also {
        _names = it
    }

    /**
     * Same first-read caching as _creators, applied to tags.
     */
    private var _tags: MutableListImpl<String>? = null
    public val tags: MutableList<String>
        get() = _tags ?: coreUtilityNamedTraceConfigurationQueryParameters.tags.convertToPublic<String>().also {
        _tags = it
    }

    /**
     * Wraps an existing core parameters object. The public no-argument constructor creates a fresh
     * core object instead.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityNamedTraceConfigurationQueryParameters, UtilityNamedTraceConfigurationQueryParameters>(
            ::UtilityNamedTraceConfigurationQueryParameters
        )
}
