/*
 * Assembles a Weather snapshot from three network fetches. read starts the RHR reading, warning
 * summary and warning detail requests concurrently, waits for all three and combines them in that
 * order. The reading and summary come only from WeatherApiClient, while the detail tries
 * BackendClient first and falls back to WeatherApiClient on any Exception. All requests run on the
 * IO dispatcher and read the language code from Language at call time.
 */
package app.weather

import api.JsonApi
import api.WeatherApi
import app.locale.Language
import app.network.AppWebClient as BackendClient
import app.network.WeatherApiClient
import hk.gov.alvilio.mobile.weather.data.model.Weather
import hk.gov.alvilio.mobile.weather.data.model.WeatherRHRRead
import hk.gov.alvilio.mobile.weather.data.model.WeatherWarnSum
import hk.gov.alvilio.mobile.weather.data.model.WeatherWarningFnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class WeatherRepository : StringSource {
    override suspend fun read(version: String): Weather = withContext(Dispatchers.IO) {
        coroutineScope {
            // These run inside coroutineScope, so a failure in any fetch cancels the other two and
            // rethrows from read, and no partial Weather is built.
            val deferredRead = async { fetchRhrRead() }
            val deferredSum = async { fetchWarningSummary() }
            // The version is used only by this fetch.
            val deferredFnd = async { fetchWarningDetail(version) }

            val read = deferredRead.await()
            val sum = deferredSum.await()
            val fnd = deferredFnd.await()
            Weather(read, sum, fnd)
        }
    }

    suspend fun fetchWarningDetail(version: String): WeatherWarningFnd =
        withContext(Dispatchers.IO) {
            // Falls back to the weather API when the primary service fails
            try {
                BackendClient.getService(JsonApi::class.java)
                    .getWeatherFnd(version, Language.languageCode(true))
            } catch (e: Exception) {
                // The fallback ignores version and passes languageCode() with no argument, unlike the
                // primary call. If the fallback also throws, that exception propagates.
                WeatherApiClient.getService(WeatherApi::class.java)
                    .getWarningForecast(Language.languageCode())
            }
        }

    /**
     * Unlike fetchWarningDetail, this and fetchWarningSummary have no fallback, so their
     * exceptions reach read directly.
     */
    suspend fun fetchRhrRead(): WeatherRHRRead =
        withContext(Dispatchers.IO) {
            WeatherApiClient.getService(WeatherApi::class.java)
                .getRhrRead(Language.languageCode())
        }

    suspend fun fetchWarningSummary(): WeatherWarnSum =
        withContext(Dispatchers.IO) {
            WeatherApiClient.getService(WeatherApi::class.java)
                .getWarnSummary(Language.languageCode())
        }
}
