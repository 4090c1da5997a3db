package app.bookmarks;

public interface ConfigRepository {

    Object getConfig(String key, bh.e_2 cont);

    Object loadDefaults(bh.e_2 cont);

    ConfigRepository.ConfigRepositoryFactory factory = ConfigRepository.ConfigRepositoryFactory.INSTANCE;

    public static final class ConfigRepositoryFactory {

        public static final ConfigRepositoryFactory INSTANCE = new ConfigRepositoryFactory();

        /**
         * Returns a new ServiceClickRecorder on each call. Both getConfig and loadDefaults go to
         * it.
         */
        public final ConfigRepository createConfigSource() {
            return new ServiceClickRecorder();
        }
    }
}
