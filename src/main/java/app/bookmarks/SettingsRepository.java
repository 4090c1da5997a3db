/*
 * Generic lookup of one value by key, whose result type T is fixed by each implementation. The
 * singleton factory returns three implementations under raw types.
 */
package app.bookmarks;

import kotlin.coroutines.Continuation;

public interface SettingsRepository<T> {

    Object getSetting(String key, Continuation<? super T> cont);

    SettingsRepository.SettingsRepositoryFactory factory = SettingsRepository.SettingsRepositoryFactory.INSTANCE;

    public static final class SettingsRepositoryFactory {

        public static final SettingsRepositoryFactory INSTANCE = new SettingsRepositoryFactory();

        /**
         * The raw return type leaves T unchecked, so a caller assuming the wrong type only fails
         * with ClassCastException where the value is used.
         */
        public final SettingsRepository createPrimarySettings() {
            return new HotServiceStore();
        }

        public final SettingsRepository createFileSettings() {
            return new KeyedServiceStore();
        }

        public final SettingsRepository createMemorySettings() {
            return new ServiceListFetcher();
        }
    }
}
