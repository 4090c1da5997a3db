/*
 * Declares click tracking by service id and a separate upload call, both coroutine-style and
 * returning Unit. The Companion, reachable as factory, supplies the implementation.
 */
package app.bookmark;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TokenService {

    Companion factory = Companion.instance;

    Object recordClick(String serviceId, Continuation<? super Unit> continuation);

    Object uploadClicks(Continuation<? super Unit> continuation);


    final class Companion {
        public static final Companion instance = new Companion();

        public final TokenService create() {
            // Delegates to ClickUploadRepository.Companion.getInstance, so every caller shares
            // one instance.
            return ClickUploadRepository.Companion.getInstance();
        }
    }

}
