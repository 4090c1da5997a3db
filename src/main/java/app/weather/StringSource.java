/*
 * Declares a coroutine-style read of Weather for a version string. Companion.create builds a new
 * WeatherRepository on every call.
 */
package app.weather;

import hk.gov.alvilio.mobile.weather.data.model.Weather;
import kotlin.coroutines.Continuation;

public interface StringSource {

    Companion factory = Companion.instance;

    Object read(String version, Continuation<? super Weather> continuation);


    final class Companion {
        public static final Companion instance = new Companion();

        public final StringSource create() {
            return new WeatherRepository();
        }
    }

}
