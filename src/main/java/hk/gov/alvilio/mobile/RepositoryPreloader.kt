/*
 * Warms up eleven data sources in the background. start() builds a RepositoryPreloader from each
 * source's factory and launches preload() in a new Default-dispatcher scope, so the caller never
 * waits. preload() starts one child coroutine per source under supervisorScope and returns only
 * after every child has finished. A child's failure goes to the CoroutineExceptionHandler and is
 * logged; any other exception is caught in start().
 */
package hk.gov.alvilio.mobile

import app.bookmark.ServiceRegistry
import app.auth.config.AuthConfigProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import layout.LayoutRepository
import network.AppUpdateRepository
import app.picture.PlaceholderPictureUpdater
import app.picture.SpecialModeRepository
import app.privateinfo.SettingDataSource
import app.reports.LayoutLoader
import app.ixririo.IxriRioDataSource
import sticker.StickerRepository
import app.util2.Logger.warnObj

/**
 * 后台预加载各 Repository 的数据。
 */
class RepositoryPreloader(
    private val specialModeRepository: SpecialModeRepository,
    private val promotionRepository: AuthConfigProvider,
    private val appUpdateRepository: AppUpdateRepository,
    private val homeRepository: LayoutRepository,
    private val ixriRioRepository: IxriRioDataSource,
    private val mapFeatureRepository: LayoutLoader,
    private val servicesRepository: ServiceRegistry,
    private val settingRepository: SettingDataSource,
    private val moreRepository: app.layout.repository.LayoutRepository,
    private val stickerRepository: StickerRepository,
    private val placeholderRepository: PlaceholderPictureUpdater
) {
    // 各任务并行运行，单个任务失败不会取消其余任务。
    suspend fun preload() = withContext(CoroutineExceptionHandler { _, e -> warnObj("preload failed", e) }) { supervisorScope {
        // Each launch inherits the handler from withContext; under supervisorScope a failed child
        // reports there instead of cancelling its siblings.
        launch(Dispatchers.Default) { specialModeRepository.refreshSpecialMode(false) }
        // collect() with no action just drains the flow, so this child ends only when the flow
        // completes; an endless flow would keep preload() from returning.
        launch(Dispatchers.Default) { promotionRepository.promotionFlow().collect() }
        launch(Dispatchers.Default) { appUpdateRepository.flow().collect() }
        launch(Dispatchers.Default) { homeRepository.loadLayout(false) }
        launch(Dispatchers.Default) { ixriRioRepository.loadNearestReportRooms() }
        launch(Dispatchers.Default) { mapFeatureRepository.load() }
        // Arguments are passed through as given.
        launch(Dispatchers.Default) { servicesRepository.fetchServices(false, "All") }
        launch(Dispatchers.Default) { settingRepository.refresh(toast = false) }
        launch(Dispatchers.Default) { moreRepository.loadMoreItems() }
        launch(Dispatchers.Default) { stickerRepository.load() }
        launch(Dispatchers.Default) { placeholderRepository.update() }
    } }

    /**
     * start() is the entry point: it wires the dependencies itself and needs no arguments.
     */
    companion object {
        /**
         * 创建预加载器并启动后台预加载。
         * 在 Default 協程中运行，不阻塞调用方。
         */
        fun start() {
            // Every call creates new instances, so calling start() twice runs the whole preload
            // twice.
            val preloader = RepositoryPreloader(
                specialModeRepository = SpecialModeRepository.create(),
                promotionRepository = AuthConfigProvider.DEFAULT.createPromotionRepository(),
                appUpdateRepository = AppUpdateRepository.create(),
                homeRepository = LayoutRepository.create(),
                ixriRioRepository = IxriRioDataSource.create(),
                mapFeatureRepository = LayoutLoader.FACTORY.getLoader(),
                servicesRepository = ServiceRegistry.factory.create(),
                settingRepository = SettingDataSource.create(),
                moreRepository = app.layout.repository.LayoutRepository.create(),
                stickerRepository = StickerRepository.create(),
                placeholderRepository = PlaceholderPictureUpdater.create()
            )
            // The returned Job is discarded, so nothing here can cancel or await the work.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    preloader.preload()
                } catch (e: Exception) {
                    // Failures in the launched children are logged by the handler and do not reach
                    // this catch.
                    warnObj("preload failed", e)
                }
            }
        }
    }
}
