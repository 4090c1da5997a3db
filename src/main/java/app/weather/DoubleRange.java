/*
 * Declares a coroutine-style lookup of the WeatherStation nearest to a longitude and latitude, in
 * that order. Companion.create returns NearestStationFinder.INSTANCE.
 */
package app.weather;

import hk.gov.alvilio.mobile.weather.data.model.WeatherStation;
import kotlin.coroutines.Continuation;

public interface DoubleRange {

    Companion factory = Companion.instance;

    Object findNearest(double lon, double lat, Continuation<? super WeatherStation> continuation);


    final class Companion {
        public static final Companion instance = new Companion();

        public final DoubleRange create() {
            return NearestStationFinder.INSTANCE;
        }
    }

}
