package app.bookmark;

import app.layout.section.SectionItem;
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ServiceRegistry {

    Companion factory = Companion.instance;

    Object fetchServices(boolean useCache, String source, Continuation<? super Unit> continuation);

    Flow<List<LayoutInfo>> servicesFlow();

    Object findService(String id, Continuation<? super LayoutInfo> continuation);

    Object selectCategory(String category, Continuation<? super Unit> continuation);

    Flow<List<LayoutInfo>> registryFlow();

    Object refreshServices(boolean useCache, Continuation<? super List<LayoutInfo>> continuation);

    Object lookupService(String name, Continuation<? super Unit> continuation);

    Flow<List<SectionItem>> lookupFlow();


    abstract class DefaultImpls {

        /**
         * Bit value 2 of n means source was omitted and "All" is passed; useCache is always used
         * as given. Any non-null object throws. For example, n = 2 calls fetchServices(useCache,
         * "All", continuation).
         */
        public static Object fetchServices(ServiceRegistry serviceRegistry, boolean useCache, String service, Continuation<? super Unit> continuation, int n, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " + "fetchServices");
            } else {
                return serviceRegistry.fetchServices(useCache, (n & 2) != 0 ? "All" : service, continuation);
            }
        }
    }

    final class Companion {
        public static final Companion instance = new Companion();

        public final ServiceRegistry create() {
            return LayoutRepository2.Companion.getInstance();
        }
    }

}
