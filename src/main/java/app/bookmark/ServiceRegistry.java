package app.bookmark;

import coroutines.Continuation;
import flow.Flow2;

public interface ServiceRegistry {

    Companion factory = Companion.instance;

    Object fetchServices(boolean useCache, String source, Continuation continuation);

    Flow2 servicesFlow();

    Object findService(String id, Continuation continuation);

    Object removeService(String payload, Continuation continuation);

    Flow2 registryFlow();

    Object refreshServices(boolean useCache, Continuation continuation);

    Object lookupService(String name, Continuation continuation);

    Flow2 lookupFlow();


    abstract class DefaultImpls {

        /**
         * Bit value 2 of n means source was omitted and "All" is passed; useCache is always used
         * as given. Any non-null object throws. For example, n = 2 calls fetchServices(useCache,
         * "All", continuation).
         */
        public static Object fetchServices(ServiceRegistry serviceRegistry, boolean useCache, String service, Continuation continuation, int n, Object object) {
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
            return ServiceRegistryImpl.Companion.create();
        }
    }

}
