package app.weather;

import coroutines.Continuation;

public interface StringSource {

    Companion factory = Companion.instance;

    Object read(String prefix, Continuation continuation);


    final class Companion {
        public static final Companion instance = new Companion();

        /**
         * Unlike IntSource, this returns a new WeatherRepository on every call.
         */
        public final StringSource create() {
            return new WeatherRepository();
        }
    }

}
