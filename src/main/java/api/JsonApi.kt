/*
 * Declares the Retrofit GET calls that fetch static JSON content under /json. Most calls take a
 * suffix that Retrofit places straight after the fixed file name, so the caller chooses the rest
 * of the file name. Most results come wrapped in ApiResult, and several share a BaseResponse3
 * layout list.
 */
package api

import hk.gov.alvilio.mobile.app_update.data.model.VersionModel
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.layout.data.model.PlaceholderPicture
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.mobile.layout.data.model.SpecialModeData
import hk.gov.alvilio.mobile.report_room.data.model.MapFeatureData
import hk.gov.alvilio.mobile.services.data.model.HotServiceDatum
import hk.gov.alvilio.mobile.sticker.data.model.StickerData
import hk.gov.alvilio.mobile.strings.data.model.StringLists
import hk.gov.alvilio.mobile.weather.data.model.WeatherWarningFnd
import hk.gov.alvilio.network.annotations.Timeout
import hk.gov.alvilio.network.response.BaseResponse3
import hk.gov.alvilio.network.result.ApiResult

import java.util.concurrent.TimeUnit

import retrofit2.http.GET
import retrofit2.http.Path

interface JsonApi {
    /**
     * Only this call carries the Timeout annotation, which caps it at five seconds.
     */
    @Timeout(value = 5, unit = TimeUnit.SECONDS)
    @GET("/json/app_version.json")
    suspend fun getAppVersion(): ApiResult<VersionModel>

    /**
     * With suffix "_en.json" the path becomes /json/stringFile_en.json; Path values are
     * URL-encoded by default, so a slash inside the suffix would not start a new path segment.
     */
    @GET("/json/stringFile{suffix}")
    suspend fun getStringFile(@Path("suffix") suffix: String): ApiResult<StringLists>
    
    /**
     * The services, home, more, setting and promotion calls share one response shape: a
     * BaseResponse3 list of LayoutData of LayoutInfo.
     */
    @GET("/json/services{suffix}")
    suspend fun getServices(@Path("suffix") suffix: String): ApiResult<BaseResponse3<List<LayoutData<LayoutInfo>>>>

    @GET("/json/home{suffix}")
    suspend fun getHome(@Path("suffix") suffix: String): ApiResult<BaseResponse3<List<LayoutData<LayoutInfo>>>>

    @GET("/json/more{suffix}")
    suspend fun getMore(@Path("suffix") suffix: String): ApiResult<BaseResponse3<List<LayoutData<LayoutInfo>>>>

    @GET("/json/setting{suffix}")
    suspend fun getSetting(@Path("suffix") suffix: String): ApiResult<BaseResponse3<List<LayoutData<LayoutInfo>>>>

    @GET("/json/promotion{suffix}")
    suspend fun getPromotion(@Path("suffix") suffix: String): ApiResult<BaseResponse3<List<LayoutData<LayoutInfo>>>>

    @GET("/json/special_mode{suffix}")
    suspend fun getSpecialMode(@Path("suffix") suffix: String): ApiResult<SpecialModeData>

    @GET("/json/app_preset_diagram{suffix}")
    suspend fun getPresetDiagram(@Path("suffix") suffix: String): ApiResult<PlaceholderPicture>

    /**
     * Unlike most calls here, the model comes back bare, without the ApiResult wrapper, as with
     * getWeatherFnd.
     */
    @GET("/json/sticker{suffix}")
    suspend fun getSticker(@Path("suffix") suffix: String): StickerData

    @GET("/json/hot_services{suffix}")
    suspend fun getHotServices(@Path("suffix") suffix: String): ApiResult<List<HotServiceDatum>>

    @GET("/json/nearest_report_room{suffix}")
    suspend fun getNearestIxriRio(@Path("suffix") suffix: String): ApiResult<BaseResponse3<List<LayoutData<IxriRioLayoutInfo>>>>

    /**
     * Both values fill the file name, so version "1" and locale "en" request
     * /json/weather_fnd_1_en.json.
     */
    @GET("/json/weather_fnd_{version}_{locale}.json")
    suspend fun getWeatherFnd(@Path("version") version: String, @Path("locale") locale: String): WeatherWarningFnd

    @GET("/json/map_point_service_data.json")
    suspend fun getMapPointData(): ApiResult<List<MapFeatureData>>
}
