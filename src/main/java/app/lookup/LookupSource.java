package app.lookup;

import bh.e_2;

public interface LookupSource {

    Object lookup(String id, e_2 cont);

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
