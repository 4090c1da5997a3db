package app.auth.config;

import app.network2.VersionRepository;

import flow.Flow2;

import layout.remote.LayoutLoader;

public interface AuthConfigProvider {
    DefaultAuthConfigProvider DEFAULT = DefaultAuthConfigProvider.INSTANCE;

    Flow2 createConfig();

    final class DefaultAuthConfigProvider {
        public static final DefaultAuthConfigProvider INSTANCE = new DefaultAuthConfigProvider();

        /**
         * Builds a new PromotionRepository on each call from the three LayoutLoader sources and
         * the current version.
         */
        public final AuthConfigProvider createAuthConfig() {
            LayoutLoader.Companion companion = LayoutLoader.Companion;
            return new PromotionRepository(companion.getLocal(), companion.getBuiltIn(), companion.getRemote(), VersionRepository.INSTANCE.getVersion());
        }
    }
}
