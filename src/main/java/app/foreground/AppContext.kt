package app.foreground

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.bookmark.TokenService
import app.lookup.LookupSource
import app.network2.VersionRepository
import app.push.PushService
import app.push.PushTokenRefresher
import app.strings.StringRepositoryImpl
import hk.gov.alvilio.mobile.BuildConfig
import hk.gov.alvilio.mobile.RepositoryPreloader
import hk.gov.alvilio.mobile.common.superapp.plugin.CEPCRP_CustomBASE64PDF
import hk.gov.alvilio.mobile.common.superapp.plugin.CEPCRP_CustomVideoCompress
import hk.gov.alvilio.mobile.common.superapp.plugin.DalleTroApiPlugin
import hk.gov.alvilio.mobile.common.superapp.plugin.SuperAppBridgePlugin
import hk.gov.alvilio.mobile.env.BackendUrl
import hk.gov.alvilio.mobile.services.data.repository.ServicesClicksUploadWorker
import hk.gov.alvilio.mobile.superapp.SuperApp
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Application: holds the app context, the activity handed in last, the main-thread handler and the
 * plug-in callback waiting for a sign-in to finish, and does the start-up work.
 */
class AppContext : Application(), androidx.work.Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(ForegroundTracker)
        PushService.addHandler(PushTokenRefresher())
        SuperApp.init(
            this,
            BuildConfig.MINI_APP_ACCESS_KEY,
            BuildConfig.MINI_APP_SECRET_KEY,
            BackendUrl.of(BuildConfig.MINI_APP_HOST),
            BuildConfig.MINI_APP_CODE,
        )
        SuperApp.registerPlugin("SuperAppBridgePlugin", SuperAppBridgePlugin::class.java)
        SuperApp.registerPlugin("CEPCRP_CustomBASE64PDF", CEPCRP_CustomBASE64PDF::class.java)
        SuperApp.registerPlugin("CEPCRP_CustomVideoCompress", CEPCRP_CustomVideoCompress::class.java)
        SuperApp.registerPlugin("DalleTroApiPlugin", DalleTroApiPlugin::class.java)
        SuperApp.registerUniPlugin(SuperAppBridgePlugin())
        SuperApp.registerUniPlugin(DalleTroApiPlugin())
        RepositoryPreloader.start()
        // The server's texts of the string resources: the screens read them through ContextWrapping.
        CoroutineScope(Dispatchers.Default).launch {
            with(LookupSource.factory) {
                StringRepositoryImpl(createCacheSource(), createRemoteSource(), createBuiltInSource(), VersionRepository).loadStrings()
            }
        }
        ServicesClicksUploadWorker.enqueue(this)
    }

    // The upload worker takes its repository in the constructor, so WorkManager gets a factory.
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder()
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(
                    appContext: Context,
                    workerClassName: String,
                    workerParameters: WorkerParameters,
                ): ListenableWorker? =
                    if (workerClassName == ServicesClicksUploadWorker::class.java.name) {
                        ServicesClicksUploadWorker(appContext, workerParameters, TokenService.factory.create())
                    } else {
                        null
                    }
            })
            .build()

    companion object {
        private lateinit var instance: AppContext
        private var currentActivity: WeakReference<Activity>? = null

        @JvmStatic
        val mainHandler: Handler = Handler(Looper.getMainLooper())

        @JvmStatic
        val handler: Handler
            get() = mainHandler

        /**
         * The plug-in call (e.g. getAuthCode) that started a sign-in; the sign-in screens answer it
         * when they finish and then clear it.
         */
        @JvmStatic
        var pluginCallback: PluginCallback? = null

        @JvmStatic
        fun get(): Context = instance

        @JvmStatic
        fun getContext(): Context = instance

        @JvmStatic
        fun context(): Context = instance

        /** The application context: what is started from it needs FLAG_ACTIVITY_NEW_TASK. */
        @JvmStatic
        fun current(): Context = instance

        /** The direct-login callback screen hands itself in while it completes the sign-in. */
        @JvmStatic
        fun setCurrentActivity(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        @JvmStatic
        fun callback(): PluginCallback? = pluginCallback

        @JvmStatic
        fun setCallback(callback: PluginCallback?) {
            pluginCallback = callback
        }

        private val configuration: Configuration
            get() = instance.resources.configuration

        @JvmStatic
        fun isTablet(): Boolean = configuration.smallestScreenWidthDp >= 600

        @get:JvmName("isTabletValue")
        val isTablet: Boolean
            get() = isTablet()

        @JvmStatic
        fun isTabletMode(): Boolean = isTablet()

        @JvmStatic
        fun isLargeScreen(): Boolean =
            (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

        @JvmStatic
        fun isWideScreen(): Boolean = configuration.screenWidthDp >= 600

        @JvmStatic
        fun isPortrait(): Boolean = configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

        /** Banner page indicators are left out on wide screens, where all banners show at once. */
        @JvmStatic
        fun shouldHideIndicator(): Boolean = isWideScreen()
    }
}
