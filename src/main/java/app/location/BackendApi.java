/*
 * Location API offering a Flow of GeoPoint updates and a one-shot lookup that takes a Continuation
 * in Kotlin's suspend calling form. Its factory builds the implementation.
 */
package app.location;

import app.miniapp.data.LocationSource;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import navigation.GeoPoint;

public interface BackendApi {
    Flow<GeoPoint> locationFlow();
    Object currentLocation(boolean locationGranted, Continuation<? super GeoPoint> cont);

    ApiFactory FACTORY = ApiFactory.INSTANCE;

    final class ApiFactory {
        public static final ApiFactory INSTANCE = new ApiFactory();

        public final BackendApi createApi() {
            // Each call builds a new provider around a fresh LocationSource from that factory.
            return new SourceLocationProvider(LocationSource.FACTORY.create());
        }
    }

}
