package app.network

import app.directlogin.ResourcePaths
import app.util2.JsonConfig
import hk.gov.alvilio.mobile.env.BackendUrl
import interceptor.DefaultInterceptor
import interceptor.WhitelistInterceptor
import hk.gov.alvilio.network.base.NetworkApi
import hk.gov.alvilio.network.base.NetworkApiBuilder

object AppWebClient : NetworkApi {

    /**
     * ResourcePaths.paths is read once, when this object is first used, so the layout and sticker
     * directories are taken from that moment. The allowedPaths list names JSON endpoint paths handed to
     * WhitelistInterceptor alongside them.
     */
    private val api = NetworkApiBuilder()
        .setBaseUrl(BackendUrl.of("https://www.mobile-app.example"))
        .setLoggable(false)
        .setTrustCerts(false)
        .setJsonConverterFactory(JsonConfig.converterFactory())
        .setInterceptors(listOf(
            DefaultInterceptor(),
            WhitelistInterceptor(
                layoutDir = ResourcePaths.paths.layoutDir,
                stickerDir = ResourcePaths.paths.stickerDir,
                allowedPaths = listOf(
                    "/json/stringFile",
                    "/json/special_mode",
                    "/json/home",
                    "/json/nearest_report_room",
                    "/json/services",
                    "/json/hot_services",
                    "/json/promotion",
                    "/json/more",
                    "/json/sticker",
                    "/json/setting",
                    "/json/app_preset_diagram"
                )
            )
        ))
        .build()

    val instance: NetworkApi
        get() = this

    override fun <T> getService(service: Class<T>): T {
        return api.getService(service)
    }
}
