package app.bookmark;

import coroutines.Continuation;

public interface TokenService {

    Companion factory = Companion.instance;

    Object refreshToken(String item, Continuation continuation);

    Object revokeToken(Continuation continuation);


    final class Companion {
        public static final Companion instance = new Companion();

        public final TokenService create() {
            // Delegates to ClickUploadRepository.Companion.create; whether instances are shared
            // depends on that method.
            return ClickUploadRepository.Companion.create();
        }
    }

}
