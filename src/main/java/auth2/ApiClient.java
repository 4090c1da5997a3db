/*
 * Declares one coroutine-style request that takes platform, user id, old user id, two device ids
 * and language. Companion.create builds a new ApiClientImpl per call.
 */
package auth2;

import kotlin.coroutines.Continuation;

public interface ApiClient {

    Companion factory = Companion.instance;

    Object request(String platform, String userId, String oldUserId, String mnsDeviceId, String deviceId, String lang, Continuation continuation);

    final class Companion {
        public static final Companion instance = new Companion();

        public final ApiClient create() {
            return new ApiClientImpl();
        }
    }

}
