package app.weather;

import coroutines.Continuation;

public interface DoubleRange {

    Companion factory = Companion.instance;

    Object findNearest(double lat, double lon, Continuation continuation);


    final class Companion {
        public static final Companion instance = new Companion();

        /**
         * Returns the single NearestStationFinder.INSTANCE; every caller receives that object.
         */
        public final DoubleRange create() {
            return NearestStationFinder.INSTANCE;
        }
    }

}
