/*
 * Declares a single coroutine-style fetch that delivers, for a key, a BaseResponse3 wrapping a
 * list of LayoutData<LayoutInfo>. The Companion offers three factory methods, and each one builds
 * a new source: LatestLayoutSource, LayoutByKeySource or ApiLayoutSource.
 */
package app.layout2;

import hk.gov.alvilio.mobile.layout.data.model.LayoutData;
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo;
import hk.gov.alvilio.network.response.BaseResponse3;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface Repository {

    Companion factory = Companion.instance;

    /**
     * The continuation is typed here, but DefaultImpls.fetch accepts a raw Continuation and passes
     * it straight through.
     */
    Object fetch(String key, Continuation<? super BaseResponse3<List<LayoutData<LayoutInfo>>>> continuation);
    final class Companion {
        public static final Companion instance = new Companion();

        public final Repository createLocal() {
            return new LatestLayoutSource();
        }
        public final Repository createCached() {
            return new LayoutByKeySource();
        }

        public final Repository createRemote() {
            return new ApiLayoutSource();
        }
    }

    abstract class DefaultImpls {

        /**
         * Bit value 1 of n means key was omitted and an empty string is passed. Any non-null
         * object throws.
         */
        public static Object fetch(Repository repository, String key, Continuation continuation, int n, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " + "getHomeLayout");
            } else {
                // Only bit 1 is tested. For example, n = 1 passes "" as the key, while n = 0 or n
                // = 2 passes key unchanged.
                return repository.fetch((n & 1) != 0 ? "" : key, continuation);
            }
        }
    }

}
