/*
 * Declares a synchronous map from a WeatherWarnDatum list to a Pair of two string lists.
 * Companion.create returns WarningIconResolver.INSTANCE.
 */
package app.weather;

import java.util.List;

import hk.gov.alvilio.mobile.weather.data.model.WeatherWarnDatum;
import kotlin.Pair;

public interface ListMapper {

    Companion factory = Companion.instance;

    Pair<List<String>, List<String>> map(List<WeatherWarnDatum> list);


    final class Companion {
        public static final Companion instance = new Companion();

        public final ListMapper create() {
            return WarningIconResolver.INSTANCE;
        }
    }

}
