package app.lookup;

import hk.gov.alvilio.mobile.strings.data.model.StringLists;
import kotlin.coroutines.Continuation;

public interface LookupSource {

    Object lookup(String id, Continuation<? super StringLists> cont);

    LookupSource.LookupSourceFactory factory = LookupSource.LookupSourceFactory.INSTANCE;

    public static final class LookupSourceFactory {

        public static final LookupSourceFactory INSTANCE = new LookupSourceFactory();

        /**
         * Go by the returned class, not the method name. createRemoteSource returns
         * DefaultStringsFetcher and createLocalSource returns RemoteStringsFetcher.
         */
        public final LookupSource createRemoteSource() {
            return new DefaultStringsFetcher();
        }

        public final LookupSource createCacheSource() {
            return new LocalStringsFetcher();
        }

        public final LookupSource createLocalSource() {
            return new RemoteStringsFetcher();
        }
    }
}
