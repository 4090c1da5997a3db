package auth2;

import kotlin.coroutines.Continuation;

public interface ApiClient {

    Companion factory = Companion.instance;

    Object request(String urlString, String method, String body, String scope, String nonce, String code, Continuation continuation);

    final class Companion {
        public static final Companion instance = new Companion();

        /**
         * Returns a new ApiClientImpl on every call; no instance is shared.
         */
        public final ApiClient create() {
            return new ApiClientImpl();
        }
    }

}
