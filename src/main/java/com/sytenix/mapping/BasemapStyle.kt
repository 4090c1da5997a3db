package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyle

/**
 * Enumerates [Basemap] styles.
 *
 * @param coreBasemapStyle the basemap style.
 */
public sealed class BasemapStyle private constructor(internal val coreBasemapStyle: CoreBasemapStyle) {

    /**
     * A combination basemap of imagery and labels.
     */
    public object ArcGISImagery : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERY)

    /**
     * A combination basemap of imagery and labels.
     */
    public object ArcGISImageryStandard : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERYSTANDARD)

    /**
     * A labels and boundaries vector layer that can be displayed on top of the imagery basemap.
     */
    public object ArcGISImageryLabels : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERYLABELS)

    /**
     * A combination basemap of light gray vector layer and labels.
     */
    public object ArcGISLightGray : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAY)

    /**
     * A light gray vector base layer with minimal colors.
     */
    public object ArcGISLightGrayBase : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAYBASE)

    /**
     * A labels and boundaries vector layer that can be displayed on top of the light gray canvas basemap.
     */
    public object ArcGISLightGrayLabels : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAYLABELS)

    /**
     * A combination basemap of dark gray vector layer. This tile is typically paired with an optional dark gray reference layer.
     */
    public object ArcGISDarkGray : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAY)

    /**
     * A dark gray vector base layer with minimal colors for use when overlaying feature data with few colors in the background.
     */
    public object ArcGISDarkGrayBase : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAYBASE)

    /**
     * A labels and boundaries vector layer that can be displayed on top of the canvas basemap.
     */
    public object ArcGISDarkGrayLabels : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAYLABELS)

    /**
     * A vector basemap for use at medium to large scales. The style is inspired by the base maps seen in mobile navigation apps.
     */
    public object ArcGISNavigation : BasemapStyle(CoreBasemapStyle.ARCGISNAVIGATION)

    /**
     * A vector basemap for use at medium to large scales with a dark style. The style is inspired by the base maps seen
     * in mobile navigation apps.
     */
    public object ArcGISNavigationNight : BasemapStyle(CoreBasemapStyle.ARCGISNAVIGATIONNIGHT)

    /**
     * A vector basemap designed to be used as a background map and in analytic workflows.
     */
    public object ArcGISStreets : BasemapStyle(CoreBasemapStyle.ARCGISSTREETS)

    /**
     * A vector street basemap with a night style.
     */
    public object ArcGISStreetsNight : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSNIGHT)

    /**
     * A vector basemap with relief for use at medium to large scales.
     */
    public object ArcGISStreetsRelief : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSRELIEF)

    /**
     * A vector basemap with a relief map service with square-pixel hillshade indirectly artificially illuminated from
     * the northwest, and 15% transparent.
     */
    public object ArcGISStreetsReliefBase : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSRELIEFBASE)

    /**
     * A topographic vector basemap with shaded relief for use at medium scales.
     */
    public object ArcGISTopographic : BasemapStyle(CoreBasemapStyle.ARCGISTOPOGRAPHIC)

    /**
     * A topographic vector basemap with shaded relief for use at medium scales with minimal colors for use when
     * overlaying feature data with few colors in the background.
     */
    public object ArcGISTopographicBase : BasemapStyle(CoreBasemapStyle.ARCGISTOPOGRAPHICBASE)

    /**
     * A vector basemap that emphasizes ocean-related features with a complementary land design.
     */
    public object ArcGISOceans : BasemapStyle(CoreBasemapStyle.ARCGISOCEANS)

    /**
     * A vector basemap that emphasizes ocean-related features with minimal colors.
     */
    public object ArcGISOceansBase : BasemapStyle(CoreBasemapStyle.ARCGISOCEANSBASE)

    /**
     * Vector labeling that can be displayed on top of an Esri Oceans basemap.
     */
    public object ArcGISOceansLabels : BasemapStyle(CoreBasemapStyle.ARCGISOCEANSLABELS)

    /**
     * Basemap layer that contains hillshade information for the world. This layer is designed to be drawn with any other
     * basemap service. Best used with transparency and blend modes.
     */
    public object ArcGISHillshadeLight : BasemapStyle(CoreBasemapStyle.ARCGISHILLSHADELIGHT)

    /**
     * Basemap layer that contains hillshade information for the world. This layer is designed to be drawn with any other
     * basemap service. Best used with transparency and blend modes.
     */
    public object ArcGISHillshadeDark : BasemapStyle(CoreBasemapStyle.ARCGISHILLSHADEDARK)

    /**
     * A tile layer with global shaded relief and land cover style coloring. The tiles combine shaded relief and land
     * cover with a shaded overview layer that is visible between levels 4 and 6 and disappears from views beyond this range.
     */
    public object ArcGISTerrain : BasemapStyle(CoreBasemapStyle.ARCGISTERRAIN)

    /**
     * The top LOD cached tile contains only shaded relief land cover. Other cached levels combine shaded relief and
     * land cover with a shaded overview layer.
     */
    public object ArcGISTerrainBase : BasemapStyle(CoreBasemapStyle.ARCGISTERRAINBASE)

    /**
     * A tile layer containing shaded relief imagery that is visible at scales smaller than 1:144000. This layer should
     * be used on top of the World Terrain Base to provide more legible shaded relief information at scales larger than
     * 1:144000.
     */
    public object ArcGISTerrainDetail : BasemapStyle(CoreBasemapStyle.ARCGISTERRAINDETAIL)

    /**
     * A vector basemap with a thematic, hand-drawn appearance for use at medium to small scales.
     */
    public object ArcGISNewspaper : BasemapStyle(CoreBasemapStyle.ARCGISNEWSPAPER)

    /**
     * A vector basemap that suggests oceans using subtle accents, while emphasizing land using a more muted color palette.
     */
    public object ArcGISCommunity : BasemapStyle(CoreBasemapStyle.ARCGISCOMMUNITY)

    /**
     * A vector basemap designed to be used as a background map at medium to large scales with suggestions of land and
     * ocean using texture.
     */
    public object ArcGISChartedTerritory : BasemapStyle(CoreBasemapStyle.ARCGISCHARTEDTERRITORY)

    /**
     * The charted territory vector basemap with minimal colors.
     */
    public object ArcGISChartedTerritoryBase : BasemapStyle(CoreBasemapStyle.ARCGISCHARTEDTERRITORYBASE)

    /**
     * A vector basemap designed to be used as a background map at medium scales with suggestions of land using color and
     * ocean using texture.
     */
    public object ArcGISColoredPencil : BasemapStyle(CoreBasemapStyle.ARCGISCOLOREDPENCIL)

    /**
     * A vector basemap with a stylized, artistic appearance for use at medium scales that uses a limited palette of
     * colors and suggestions of shaded relief.
     */
    public object ArcGISNova : BasemapStyle(CoreBasemapStyle.ARCGISNOVA)

    /**
     * A vector basemap with a hand-drawn style.
     */
    public object ArcGISModernAntique : BasemapStyle(CoreBasemapStyle.ARCGISMODERNANTIQUE)

    /**
     * A vector basemap with a hand-drawn style and minimal colors.
     */
    public object ArcGISModernAntiqueBase : BasemapStyle(CoreBasemapStyle.ARCGISMODERNANTIQUEBASE)

    /**
     * A vector basemap with vibrant colors and retro style for use at medium to small scales.
     */
    public object ArcGISMidcentury : BasemapStyle(CoreBasemapStyle.ARCGISMIDCENTURY)

    /**
     * A vector basemap with a slightly desaturated palette for use at medium to small scales.
     */
    public object ArcGISHumanGeography : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHY)

    /**
     * A vector basemap with a slightly desaturated palette for use at medium to small scales with minimal colors
     * for use when overlaying feature data with few colors in the background.
     */
    public object ArcGISHumanGeographyBase : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYBASE)

    /**
     * A tile layer with creative rendering for use at large to medium scales.
     */
    public object ArcGISHumanGeographyDetail : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDETAIL)

    /**
     * A tile layer that contains only highly generalized labels for the Human Geography cache. This layer is designed
     * to be drawn over other base layers.
     */
    public object ArcGISHumanGeographyLabels : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYLABELS)

    /**
     * A vector basemap with a slightly desaturated, dark palette for use at large to medium scales.
     */
    public object ArcGISHumanGeographyDark : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARK)

    /**
     * A vector basemap with a slightly desaturated, dark palette for use at large to medium scales with minimal colors
     * for use when overlaying feature data with few colors in the background.
     */
    public object ArcGISHumanGeographyDarkBase : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKBASE)

    /**
     * A tile layer with creative, particularly dark rendering for use at medium to small scales.
     */
    public object ArcGISHumanGeographyDarkDetail : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKDETAIL)

    /**
     * A tile layer that contains only highly generalized labels for the dark Human Geography cache. This layer is designed
     * to be drawn over other base layers.
     */
    public object ArcGISHumanGeographyDarkLabels : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKLABELS)

    /**
     * A cache tile layer for use as a basemap specially designed for the outdoors.
     */
    public object ArcGISOutdoor : BasemapStyle(CoreBasemapStyle.ARCGISOUTDOOR)

    /**
     * A multi-scale vector map that is identical to the open source cartography.
     */
    public object OsmStandard : BasemapStyle(CoreBasemapStyle.OSMSTANDARD)

    /**
     * A multi-scale vector map that is identical to the open source cartography of OpenStreetMap with a relief map service.
     */
    public object OsmStandardRelief : BasemapStyle(CoreBasemapStyle.OSMSTANDARDRELIEF)

    /**
     * The bottom LOD cached tile contains only shaded relief land cover. Other cached levels combine shaded relief and
     * land cover with a shaded overview layer.
     */
    public object OsmStandardReliefBase : BasemapStyle(CoreBasemapStyle.OSMSTANDARDRELIEFBASE)

    /**
     * A multi-scale vector map that is inspired by OpenStreetMap's open source street cartography.
     */
    public object OsmStreets : BasemapStyle(CoreBasemapStyle.OSMSTREETS)

    /**
     * A multi-scale vector map that is inspired by OpenStreetMap's open source street cartography with a relief map service.
     */
    public object OsmStreetsRelief : BasemapStyle(CoreBasemapStyle.OSMSTREETSRELIEF)

    /**
     * The bottom LOD cached tile contains only shaded relief land cover. Other cached levels combine shaded relief and
     * land cover with a shaded overview layer.
     */
    public object OsmStreetsReliefBase : BasemapStyle(CoreBasemapStyle.OSMSTREETSRELIEFBASE)

    /**
     * A cache tile layer with a muted palette and subdued labels.
     */
    public object OsmLightGray : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAY)

    /**
     * A cache tile layer with reference data and transportation themes reprinted from the OpenStreetMap light gray
     * canvas map web style with minimal colors for use when overlaying feature data with few colors in the background.
     */
    public object OsmLightGrayBase : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAYBASE)

    /**
     * A cache tile layer with text labels reprinted from the OpenStreetMap light gray canvas map web style.
     */
    public object OsmLightGrayLabels : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAYLABELS)

    /**
     * A cache tile layer with a dark palette and muted colors.
     */
    public object OsmDarkGray : BasemapStyle(CoreBasemapStyle.OSMDARKGRAY)

    /**
     * A cache tile layer with reference data and transportation themes reprinted from the OpenStreetMap dark gray
     * canvas map web style with minimal colors for use when overlaying feature data with few colors in the background.
     */
    public object OsmDarkGrayBase : BasemapStyle(CoreBasemapStyle.OSMDARKGRAYBASE)

    /**
     * A cache tile layer with text labels reprinted from the OpenStreetMap dark gray canvas map web style.
     */
    public object OsmDarkGrayLabels : BasemapStyle(CoreBasemapStyle.OSMDARKGRAYLABELS)

    /**
     * A vector basemap for use at all scales that reprints the Blueprint OpenStreetMap web style.
     */
    public object OsmBlueprint : BasemapStyle(CoreBasemapStyle.OSMBLUEPRINT)

    /**
     * A vector basemap for use at all scales that uses a standard palette for roads, and an orange palette for other
     * Layers of information, on a desaturated landscape.
     */
    public object OsmNavigation : BasemapStyle(CoreBasemapStyle.OSMNAVIGATION)

    /**
     * A vector basemap for use at all scales that uses a dark palette for roads and other layers of information.
     */
    public object OsmNavigationDark : BasemapStyle(CoreBasemapStyle.OSMNAVIGATIONDARK)

    /**
     * A cache tile layer with rendered satellite imagery and labels reprinted from the OpenStreetMap web style.
     */
    public object OsmHybrid : BasemapStyle(CoreBasemapStyle.OSMHYBRID)

    /**
     * A detailed variant of the OpenStreetMap hybrid basemap.
     */
    public object OsmHybridDetail : BasemapStyle(CoreBasemapStyle.OSMHYBRIDDETAIL)

    /**
     * A *factory* or *helper* class for the [BasemapStyle] sealed class, allowing for conversion between internal
     * enums to public fully typed ones.
     */
    public object Factory {

        /**
         * Converts the internal [CoreBasemapStyle] to its public [BasemapStyle] counterpart.
         */
        public fun convertToPublic(coreBasemapStyle: CoreBasemapStyle): BasemapStyle {
            // Every branch returns one of the singleton objects declared above, so the result can
            // be compared by identity, and a second conversion of the same core value yields the
            // very same instance. Each branch key is the same constant that the returned object
            // passes to the constructor, so converting any style's coreBasemapStyle gives back
            // that same style; this round trip holds for all sixty branches and must be kept when
            // a branch is added or edited. The parameter has a non-null type, so a null passed
            // from Java is rejected by Kotlin's parameter check before the when is reached, and
            // never lands in the else branch.
            return when(coreBasemapStyle) {
                // The ArcGIS imagery, light gray and dark gray styles map to objects with the same
                // words in mixed case, for example ARCGISLIGHTGRAYLABELS to ArcGISLightGrayLabels.
                // Labels and base variants keep their suffix on both sides.
                CoreBasemapStyle.ARCGISIMAGERY -> ArcGISImagery
                CoreBasemapStyle.ARCGISIMAGERYSTANDARD -> ArcGISImageryStandard
                CoreBasemapStyle.ARCGISIMAGERYLABELS -> ArcGISImageryLabels
                CoreBasemapStyle.ARCGISLIGHTGRAY -> ArcGISLightGray
                CoreBasemapStyle.ARCGISLIGHTGRAYBASE -> ArcGISLightGrayBase
                CoreBasemapStyle.ARCGISLIGHTGRAYLABELS -> ArcGISLightGrayLabels
                CoreBasemapStyle.ARCGISDARKGRAY -> ArcGISDarkGray
                CoreBasemapStyle.ARCGISDARKGRAYBASE -> ArcGISDarkGrayBase
                CoreBasemapStyle.ARCGISDARKGRAYLABELS -> ArcGISDarkGrayLabels
                CoreBasemapStyle.ARCGISNAVIGATION -> ArcGISNavigation
                CoreBasemapStyle.ARCGISNAVIGATIONNIGHT -> ArcGISNavigationNight
                CoreBasemapStyle.ARCGISSTREETS -> ArcGISStreets
                CoreBasemapStyle.ARCGISSTREETSNIGHT -> ArcGISStreetsNight
                // The relief base variant of streets is handled further down, not here.
                // Topographic has no base branch in this group either.
                CoreBasemapStyle.ARCGISSTREETSRELIEF -> ArcGISStreetsRelief
                CoreBasemapStyle.ARCGISTOPOGRAPHIC -> ArcGISTopographic
                // Oceans keeps its base and labels variants together with the parent style.
                CoreBasemapStyle.ARCGISOCEANS -> ArcGISOceans
                CoreBasemapStyle.ARCGISOCEANSBASE -> ArcGISOceansBase
                CoreBasemapStyle.ARCGISOCEANSLABELS -> ArcGISOceansLabels
                // The three terrain variants map in the same base, then detail order as their
                // constants.
                CoreBasemapStyle.ARCGISTERRAIN -> ArcGISTerrain
                CoreBasemapStyle.ARCGISTERRAINBASE -> ArcGISTerrainBase
                CoreBasemapStyle.ARCGISTERRAINDETAIL -> ArcGISTerrainDetail
                CoreBasemapStyle.ARCGISCOMMUNITY -> ArcGISCommunity
                CoreBasemapStyle.ARCGISCHARTEDTERRITORY -> ArcGISChartedTerritory
                CoreBasemapStyle.ARCGISCOLOREDPENCIL -> ArcGISColoredPencil
                CoreBasemapStyle.ARCGISNOVA -> ArcGISNova
                CoreBasemapStyle.ARCGISMODERNANTIQUE -> ArcGISModernAntique
                CoreBasemapStyle.ARCGISMIDCENTURY -> ArcGISMidcentury
                CoreBasemapStyle.ARCGISNEWSPAPER -> ArcGISNewspaper
                // Both hillshade styles map one to one; the light and dark suffixes are not
                // interchangeable, so swapping them would return the wrong singleton without any
                // error.
                CoreBasemapStyle.ARCGISHILLSHADELIGHT -> ArcGISHillshadeLight
                CoreBasemapStyle.ARCGISHILLSHADEDARK -> ArcGISHillshadeDark
                // The remaining ArcGIS base variants sit here, apart from their parent styles at
                // streets relief, topographic, charted territory and modern antique. The order of
                // branches does not change the result, because each key is a distinct constant and
                // at most one branch can match. A check for a missing or duplicated constant has
                // to scan the whole list rather than one group; a repeated key would make the
                // later branch unreachable.
                CoreBasemapStyle.ARCGISSTREETSRELIEFBASE -> ArcGISStreetsReliefBase
                CoreBasemapStyle.ARCGISTOPOGRAPHICBASE -> ArcGISTopographicBase
                CoreBasemapStyle.ARCGISCHARTEDTERRITORYBASE -> ArcGISChartedTerritoryBase
                CoreBasemapStyle.ARCGISMODERNANTIQUEBASE -> ArcGISModernAntiqueBase
                // The human geography group has eight branches: plain, base, detail and labels,
                // each in a light and a dark form. All eight must stay present for the round trip
                // to hold.
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHY -> ArcGISHumanGeography
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYBASE -> ArcGISHumanGeographyBase
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDETAIL -> ArcGISHumanGeographyDetail
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYLABELS -> ArcGISHumanGeographyLabels
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARK -> ArcGISHumanGeographyDark
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKBASE -> ArcGISHumanGeographyDarkBase
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKDETAIL -> ArcGISHumanGeographyDarkDetail
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKLABELS -> ArcGISHumanGeographyDarkLabels
                // Outdoor is the last ArcGIS style. From the next branch on, every key starts with
                // OSM and maps to an object whose name starts with Osm.
                CoreBasemapStyle.ARCGISOUTDOOR -> ArcGISOutdoor
                // Standard and its relief variant map here, while the standard relief base maps on
                // the following line.
                CoreBasemapStyle.OSMSTANDARD -> OsmStandard
                CoreBasemapStyle.OSMSTANDARDRELIEF -> OsmStandardRelief
                CoreBasemapStyle.OSMSTANDARDRELIEFBASE -> OsmStandardReliefBase
                CoreBasemapStyle.OSMSTREETS -> OsmStreets
                CoreBasemapStyle.OSMSTREETSRELIEF -> OsmStreetsRelief
                // The light gray and dark gray groups each have plain, base and labels branches,
                // matching the ArcGIS groups of the same names.
                CoreBasemapStyle.OSMLIGHTGRAY -> OsmLightGray
                CoreBasemapStyle.OSMLIGHTGRAYBASE -> OsmLightGrayBase
                CoreBasemapStyle.OSMLIGHTGRAYLABELS -> OsmLightGrayLabels
                CoreBasemapStyle.OSMDARKGRAY -> OsmDarkGray
                CoreBasemapStyle.OSMDARKGRAYBASE -> OsmDarkGrayBase
                CoreBasemapStyle.OSMDARKGRAYLABELS -> OsmDarkGrayLabels
                // The streets relief base variant comes after the dark gray group rather than next
                // to OSMSTREETSRELIEF, and the blueprint, hybrid and navigation styles follow in
                // their own order. None of this depends on position.
                CoreBasemapStyle.OSMSTREETSRELIEFBASE -> OsmStreetsReliefBase
                CoreBasemapStyle.OSMBLUEPRINT -> OsmBlueprint
                CoreBasemapStyle.OSMHYBRID -> OsmHybrid
                CoreBasemapStyle.OSMHYBRIDDETAIL -> OsmHybridDetail
                CoreBasemapStyle.OSMNAVIGATION -> OsmNavigation
                // The else branch below turns any core value with no branch here into an
                // IllegalArgumentException at run time. Because that branch exists, the compiler
                // does not report a core constant that lacks a branch, so a new style added only
                // to CoreBasemapStyle still builds and only fails when it is converted. Adding a
                // public object means adding both its declaration above and a branch in this list.
                CoreBasemapStyle.OSMNAVIGATIONDARK -> OsmNavigationDark
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreBasemapStyle enum value to public type."
                )
            }
        }
    }
}
