package hk.gov.alvilio.mobile

import app.bookmark.ServiceRegistry
import app.auth.config.AuthConfigProvider
import home.HomeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import layout.LayoutRepository
import network.AppUpdateRepository
import picture.PlaceholderRepository
import app.picture.VersionRepository
import app.privateinfo.SettingDataSource
import app.ixririo.FeatureRepository
import ixririo.IxriRioRepository
import sticker.StickerRepository
import app.util2.Logger

/**
 * 后台预加载各 Repository 的数据。
 */
class RepositoryPreloader(
    private val specialModeRepository: VersionRepository,
    private val promotionRepository: AuthConfigProvider,
    private val appUpdateRepository: AppUpdateRepository,
    private val homeRepository: HomeRepository,
    private val ixriRioRepository: IxriRioRepository,
    private val mapFeatureRepository: FeatureRepository,
    private val servicesRepository: ServiceRegistry,
    private val settingRepository: SettingDataSource,
    private val moreRepository: LayoutRepository,
    private val stickerRepository: StickerRepository,
    private val placeholderRepository: PlaceholderRepository
) {
    // 各任务并行运行，单个任务失败不会取消其余任务。
    suspend fun preload() = supervisorScope {
        // supervisorScope returns only after every launched job has finished, so preload stays
        // suspended until the slowest load completes.
        launch(Dispatchers.Default) { specialModeRepository.refresh(toast = false) }
        // collect() with no action runs the flow only for its side effects. A flow that never
        // completes keeps preload suspended.
        launch(Dispatchers.Default) { promotionRepository.flow().collect() }
        launch(Dispatchers.Default) { appUpdateRepository.flow().collect() }
        launch(Dispatchers.Default) { homeRepository.refresh(toast = false) }
        launch(Dispatchers.Default) { ixriRioRepository.load() }
        launch(Dispatchers.Default) { mapFeatureRepository.load() }
        launch(Dispatchers.Default) { servicesRepository.fetchServices(fromNetwork = false) }
        launch(Dispatchers.Default) { settingRepository.refresh(toast = false) }
        launch(Dispatchers.Default) { moreRepository.load() }
        launch(Dispatchers.Default) { stickerRepository.load() }
        launch(Dispatchers.Default) { placeholderRepository.load() }
    }

    companion object {
        /**
         * 创建预加载器并启动后台预加载。
         * 在 Default 協程中运行，不阻塞调用方。
         */
        fun start() {
            // Every repository is created here, before any loading starts, so an exception from
            // any create() is thrown by start() on the caller's thread.
            val preloader = RepositoryPreloader(
                specialModeRepository = VersionRepository.create(),
                promotionRepository = AuthConfigProvider.createConfig(),
                appUpdateRepository = AppUpdateRepository.create(),
                homeRepository = HomeRepository.create(),
                ixriRioRepository = IxriRioRepository.create(),
                mapFeatureRepository = FeatureRepository.create(),
                servicesRepository = ServiceRegistry.create(),
                settingRepository = SettingDataSource.create(),
                moreRepository = LayoutRepository.create(),
                stickerRepository = StickerRepository.create(),
                placeholderRepository = PlaceholderRepository.create()
            )
            // This scope is not kept or cancelled anywhere, so start returns at once and the loads
            // outlive the caller.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    preloader.preload()
                } catch (e: Exception) {
                    Logger.warn(this, "preload failed", e)
                }
            }
        }
    }
}
