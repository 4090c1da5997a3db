package com.sytenix.location

import com.sytenix.internal.jni.CoreIndoorPositioningDataOrigin
import com.sytenix.internal.jni.CoreIndoorPositioningDefinition

/**
 * Stores information about the indoor positioning data origin to be used.
 */
public sealed class IndoorPositioningDataOrigin(
    internal val coreIndoorPositioningDataOrigin: CoreIndoorPositioningDataOrigin
) {

    /**
     * The indoor positioning data is provided in the same geodatabase as the map.
     * The map should contain an indoor positioning layer.
     */
    public object Geodatabase :
        IndoorPositioningDataOrigin(CoreIndoorPositioningDataOrigin.GEODATABASE)

    /**
     * The indoor positioning data is provided in a separate table.
     *
     * @param tableInfo Information about the indoor positioning feature service table to use
     * for indoor positioning.
     */
    public data class PositioningTable(val tableInfo: IndoorPositioningTableInfo?) :
        IndoorPositioningDataOrigin(CoreIndoorPositioningDataOrigin.POSITIONINGTABLE)

    /**
     * The indoor positioning data is provided in an online geodatabase service. The map should
     * contain an indoor positioning layer supplied from the same service.
     *
     * @param url The url of a service geodatabase which contains the indoor positioning data.
     */
    public data class ServiceGeodatabase(val url: String) :
        IndoorPositioningDataOrigin(CoreIndoorPositioningDataOrigin.SERVICEGEODATABASE)

    internal object Factory {
        /**
         * The core enum only tells which origin applies; the table info and URL that go with it
         * are read from the definition.
         */
        fun convertToPublic(
            coreIndoorPositioningDataOrigin: CoreIndoorPositioningDataOrigin,
            coreIndoorPositioningDefinition: CoreIndoorPositioningDefinition
        ): IndoorPositioningDataOrigin {
            // This is a when expression with no else branch, so it must cover every core value.
            return when (coreIndoorPositioningDataOrigin) {
                // Geodatabase is a singleton and needs nothing from the definition.
                CoreIndoorPositioningDataOrigin.GEODATABASE -> Geodatabase
                // A new PositioningTable is built on each call. Its tableInfo may be null, as the
                // nullable type allows.
                CoreIndoorPositioningDataOrigin.POSITIONINGTABLE ->
                    PositioningTable(
                        tableInfo = IndoorPositioningTableInfo.Factory.convertToPublic(
                            coreIndoorPositioningDefinition.positioningTableInfo
                        )
                    )
                // The URL is taken as the definition reports it, with no validation here.
                CoreIndoorPositioningDataOrigin.SERVICEGEODATABASE ->
                    ServiceGeodatabase(coreIndoorPositioningDefinition.serviceGeodatabaseURL)
            }
        }
    }
}
