/*
 * Declares a source of layout-info promotion flows, plus a singleton factory that builds a
 * PromotionRepository from the remote, local and built-in layout loaders and the shared version
 * repository.
 */
package app.auth.config;

import app.network2.VersionRepository;

import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo;
import kotlinx.coroutines.flow.Flow;

import layout.remote.LayoutLoader;

public interface AuthConfigProvider {
    DefaultAuthConfigProvider DEFAULT = DefaultAuthConfigProvider.INSTANCE;

    Flow<LayoutInfo> promotionFlow();

    final class DefaultAuthConfigProvider {
        public static final DefaultAuthConfigProvider INSTANCE = new DefaultAuthConfigProvider();

        /**
         * Each call builds a new repository, and nothing is cached here.
         */
        public final AuthConfigProvider createPromotionRepository() {
            LayoutLoader.Companion companion = LayoutLoader.Companion;
            return new PromotionRepository(companion.getRemote(), companion.getLocal(), companion.getBuiltIn(), VersionRepository.INSTANCE);
        }
    }
}
