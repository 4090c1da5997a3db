/*
 * Loads StringLists for a version string in a suspend call. Its singleton factory offers built-in,
 * cache and remote implementations, and each call builds a new instance.
 */
package app.lookup;

import hk.gov.alvilio.mobile.strings.data.model.StringLists;
import kotlin.coroutines.Continuation;

public interface LookupSource {

    /**
     * Suspend call: the StringLists arrive through cont, so the Object returned may be the
     * suspension marker.
     */
    Object lookup(String version, Continuation<? super StringLists> cont);

    /**
     * Shared handle to the singleton, reached as LookupSource.factory.
     */
    LookupSource.LookupSourceFactory factory = LookupSource.LookupSourceFactory.INSTANCE;

    public static final class LookupSourceFactory {

        public static final LookupSourceFactory INSTANCE = new LookupSourceFactory();

        /**
         * The bundled default strings asset.
         */
        public final LookupSource createBuiltInSource() {
            return new DefaultStringsFetcher();
        }

        public final LookupSource createCacheSource() {
            return new LocalStringsFetcher();
        }

        public final LookupSource createRemoteSource() {
            return new RemoteStringsFetcher();
        }
    }
}
