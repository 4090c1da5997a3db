/*
 * Describes one geoprocessing parameter by reading each property from the wrapped core object on
 * every access. The properties dataType, multiValueDataType and direction are converted through
 * their own Factory on each read, so an unrecognised core value throws only when it is read. Only
 * defaultParameter keeps a converted value, held in a private field.
 */
package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingParameterInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameterType

public class GeoprocessingParameterInfo internal constructor(
    internal val coreGeoprocessingParameterInfo: CoreGeoprocessingParameterInfo
) {

    public object Factory :
        WrappingFactory<CoreGeoprocessingParameterInfo, GeoprocessingParameterInfo>(
            ::GeoprocessingParameterInfo
        )

    public val category: String
        get() = coreGeoprocessingParameterInfo.category

    /**
     * Converted again on each access, unlike defaultParameter.
     */
    public val choiceList: List<String>?
        get() = coreGeoprocessingParameterInfo.choiceList.convertToPublic()

    public val dataType: GeoprocessingParameterType
        get() = GeoprocessingParameterType.Factory.convertToPublic(
            coreGeoprocessingParameterInfo.dataType
        )

    /**
     * Stays null until a conversion returns a non-null parameter. While the core yields null,
     * every read repeats the conversion.
     */
    private var _defaultParameter: GeoprocessingParameter? = null

    /**
     * Gets the default value for the parameter.
     */
    public val defaultParameter: GeoprocessingParameter?
        get() = _defaultParameter ?: GeoprocessingParameter.Factory.convertToPublic(
            coreGeoprocessingParameterInfo.defaultParameter
        ).also {
            // Later reads return this stored wrapper, so callers see the same instance each time.
            _defaultParameter = it
        }

    public val description: String
        get() = coreGeoprocessingParameterInfo.description

    /**
     * Throws IllegalArgumentException if the core reports a direction other than INPUT or OUTPUT.
     */
    public val direction: GeoprocessingParameterDirection
        get() = GeoprocessingParameterDirection.Factory.convertToPublic(
            coreGeoprocessingParameterInfo.direction
        )

    public val displayName: String
        get() = coreGeoprocessingParameterInfo.displayName

    public val featuresRequireGeometry: Boolean
        get() = coreGeoprocessingParameterInfo.featuresRequireGeometry

    public val multiValueDataType: GeoprocessingParameterType
        get() = GeoprocessingParameterType.Factory.convertToPublic(
            coreGeoprocessingParameterInfo.multiValueDataType
        )

    public val name: String
        get() = coreGeoprocessingParameterInfo.name

    public val isRequired: Boolean
        get() = coreGeoprocessingParameterInfo.isRequired
}
