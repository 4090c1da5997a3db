/*
 * Declares the service-registry contract. It covers a fetch with a force-refresh flag and a
 * filter, lookup by id, category selection, free-text lookup, and flows of LayoutInfo and
 * SectionItem lists. DefaultImpls fills in the filter for callers that omit it. Companion.create
 * returns whatever LayoutRepository2.Companion.getInstance yields.
 */
package app.bookmark;

import app.layout.section.SectionItem;
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ServiceRegistry {

    Companion factory = Companion.instance;

    Object fetchServices(boolean forceRefresh, String filter, Continuation<? super Unit> continuation);

    Flow<List<LayoutInfo>> servicesFlow();

    Object findService(String id, Continuation<? super LayoutInfo> continuation);

    Object selectCategory(String category, Continuation<? super Unit> continuation);

    Flow<List<LayoutInfo>> registryFlow();

    /**
     * Unlike fetchServices, this delivers the LayoutInfo list through the Continuation instead of
     * Unit.
     */
    Object refreshServices(boolean forceRefresh, Continuation<? super List<LayoutInfo>> continuation);

    Object lookupService(String query, Continuation<? super Unit> continuation);

    Flow<List<SectionItem>> lookupFlow();


    abstract class DefaultImpls {

        /**
         * Bit value 2 of n means filter was omitted and "All" is passed; forceRefresh is always used
         * as given. Any non-null object throws. For example, n = 2 calls fetchServices(forceRefresh,
         * "All", continuation).
         */
        public static Object fetchServices(ServiceRegistry serviceRegistry, boolean forceRefresh, String filter, Continuation<? super Unit> continuation, int n, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " + "fetchServices");
            } else {
                return serviceRegistry.fetchServices(forceRefresh, (n & 2) != 0 ? "All" : filter, continuation);
            }
        }
    }

    final class Companion {
        public static final Companion instance = new Companion();

        /**
         * Constructs nothing itself, unlike the other bookmark factories, which call new on each
         * create.
         */
        public final ServiceRegistry create() {
            return LayoutRepository2.Companion.getInstance();
        }
    }

}
