/*
 * Declares one coroutine-style load that takes a JWT, a token, the device type and a language.
 * Companion.create builds a new AuthRepositoryImpl per call.
 */
package auth2;

import kotlin.coroutines.Continuation;

public interface Loader {

    Companion factory = Companion.instance;

    Object load(String jwtToken, String token, String deviceType, String lang, Continuation continuation);

    final class Companion {
        public static final Companion instance = new Companion();

        public final Loader create() {
            return new AuthRepositoryImpl();
        }
    }

}
