package app.location;

import app.miniapp.data.LocationSource;

import kotlin.coroutines.Continuation;

import flow.Flow2;

public interface BackendApi {
    Flow2 createClient();
    Object execute(boolean param, Continuation cont);

    ApiFactory FACTORY = ApiFactory.INSTANCE;

    final class ApiFactory {
        public static final ApiFactory INSTANCE = new ApiFactory();

        public final BackendApi createApi() {
            return new SourceLocationProvider(LocationSource.FACTORY.create());
        }
    }

}
