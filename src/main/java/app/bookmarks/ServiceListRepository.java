/*
 * Fetches service layout data for a category, delivered as a BaseResponse3 wrapping a list of
 * LayoutData<LayoutInfo>. A singleton factory offers three implementations, each built new per
 * call. A static helper fills in the empty-string default category when a caller omits it.
 */
package app.bookmarks;

import hk.gov.alvilio.mobile.layout.data.model.LayoutData;
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo;
import hk.gov.alvilio.network.response.BaseResponse3;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface ServiceListRepository {

    /**
     * Suspend call: the result reaches the caller through cont, so the Object returned can be the
     * coroutine suspension marker rather than the response itself.
     */
    Object getServices(String category, Continuation<? super BaseResponse3<List<LayoutData<LayoutInfo>>>> cont);

    /**
     * Shared handle to the singleton, reached as ServiceListRepository.factory.
     */
    ServiceListRepository.ServiceListRepositoryFactory factory = ServiceListRepository.ServiceListRepositoryFactory.INSTANCE;

    public static final class ServiceListRepositoryFactory {

        public static final ServiceListRepositoryFactory INSTANCE = new ServiceListRepositoryFactory();

        /**
         * Each factory method builds a fresh instance, so no state is shared between the objects
         * it returns.
         */
        public final ServiceListRepository createDefaultServices() {
            return new LayoutFetcher();
        }

        public final ServiceListRepository createLocalServices() {
            return new LayoutFetcher2();
        }

        public final ServiceListRepository createCachedServices() {
            return new ServiceLayoutFetcher();
        }
    }

    // Bridge that fills in the Kotlin default argument of getServices
    public abstract static class DefaultImpls {

        /**
         * Bit 1 of mask means category was omitted, so it becomes ""; with mask 0 the given
         * category passes through unchanged, even if it is null. A non-null marker always throws
         * before the delegate is called.
         */
        public static Object getServices$default(ServiceListRepository serviceListRepository, String category, Continuation<? super BaseResponse3<List<LayoutData<LayoutInfo>>>> cont, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getServices");
            }
            if ((mask & 1) != 0) {
                category = "";
            }
            return serviceListRepository.getServices(category, cont);
        }
    }
}
