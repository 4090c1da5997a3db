/*
 * Home banner entry for weather; its WeatherDisplay can be replaced and may be null.
 */
package hk.gov.alvilio.mobile.home.data.model

import annotations.DataModel
import base.AbstractBase
import hk.gov.alvilio.mobile.weather.data.model.WeatherDisplay

@DataModel
data class BannerWeatherItem(
    var data: WeatherDisplay?
) : AbstractBase()
