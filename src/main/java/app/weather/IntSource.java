/*
 * Declares a coroutine-style read that maps an image id to a String. Companion.create returns
 * CaptionLookup.INSTANCE instead of constructing one.
 */
package app.weather;

import kotlin.coroutines.Continuation;

public interface IntSource {

    Companion factory = Companion.instance;

    Object read(int imageId, Continuation<? super String> continuation);


    final class Companion {
        public static final Companion instance = new Companion();

        public final IntSource create() {
            return CaptionLookup.INSTANCE;
        }
    }

}
