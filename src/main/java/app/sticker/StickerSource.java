/*
 * Sticker source contract keyed by version. StickerDefaults fills in an omitted version before
 * calling the receiver. StickerFactory offers cached, remote and basic implementations, creating a
 * new one on each call.
 */
package app.sticker;

import kotlin.coroutines.Continuation;

public interface StickerSource {
    Object getSticker(String version, Continuation cont);

    StickerFactory FACTORY = StickerFactory.INSTANCE;

    abstract class StickerDefaults {
        /**
         * Bit 0 of flags replaces version with an empty string, and a non-null last argument is
         * rejected as a super call. For example, flags 0 leaves the caller's version untouched.
         */
        public static Object getSticker(StickerSource receiver, String version, Continuation continuation, int flags, Object ignoredAlert) {
            if (ignoredAlert != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSticker");
            } else {
                if ((flags & 1) != 0) {
                    version = "";
                }

                return receiver.getSticker(version, continuation);
            }
        }
    }

    final class StickerFactory {
        public final StickerSource createCached() {
            return new CachedStickerSource();
        }

        public final StickerSource createRemote() {
            return new RemoteStickerSource();
        }

        public final StickerSource createBasic() {
            return new BasicStickerSource();
        }

        public static final StickerFactory INSTANCE = new StickerFactory();
    }

}
