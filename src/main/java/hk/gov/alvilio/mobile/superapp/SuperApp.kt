package hk.gov.alvilio.mobile.superapp

import android.app.Application
import android.content.Context
import android.taobao.windvane.jsbridge.WVApiPlugin
import com.alibaba.emas.android.mini.app.MiniAppService
import com.alibaba.module.android.core.servicebus.service.ServiceManager
import com.alibaba.module.android.mini.app.api.IMiniAppService
import com.alibaba.module.android.mini.app.api.MiniAppInfo
import com.alibaba.module.android.mini.app.api.MiniAppInitConfig
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration
import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener
import com.alibaba.module.android.mini.app.api.OnPreloadMiniAppListener
import com.alibaba.module.android.mini.app.api.OnQueryMiniAppsListener
import com.alibaba.module.android.mini.app.api.windvane.IWindVaneWebChromeClientService
import hk.gov.alvilio.mobile.superapp.plugin.PluginAdapter
import io.dcloud.feature.sdk.DCUniMPSDK
import registry.PluginRegistry

/**
 * Platform methods for initialization and operation Mini App
 */
object SuperApp {

    /**
     * Plugins for uni mini-app events. The lookup runs on each event, so plugins registered after
     * init still take effect. When two plugins share an action, the first one registered wins.
     */
    private val mUniPlugins = mutableListOf<PluginAdapter>()

    /**
     * To initialize the EMAS Mini App
     * @param application The Application object
     * @param accessKey The DingDing console access key
     * @param secretKey The DingDing console secret key
     * @param host The DingDing console host for Android
     * @param appCode The DingDing console app code
     */
    fun init(
            application: Application,
            accessKey: String,
            secretKey: String,
            host: String,
            appCode: String
    ) {
        // Create the configuration instance for the EMAS Mini App
        val config = MiniAppInitConfig.Builder()
                .openLog(true) // To enable the debug logging
                .setUseWindVane(true) // To enable the H5 Mini App
                .setUseUniApp(true) // To enable the Uni App
                .setAccessKey(accessKey)
                .setSecretKey(secretKey)
                .setHost(host)
                .setUseHttp(host.startsWith("http://")) // A plain-http host (a local stand-in) keeps its scheme
                .setAppCode(appCode)
                .setCustomNavigationBar(true) // Use the custom navigation bar
                .setEnableBackground(false)
                .setMenuDefFontSize("16px")
                .build()

        // Initialize and register the Mini App service from EMAS
        MiniAppService().run {
            // Initialize before registering, so any caller that finds the service through
            // ServiceManager always gets one that is ready.
            initialize(application, config)
            // Registered under the interface's class name, which is the same key
            // invokeIfServiceRegistered looks up.
            ServiceManager.getInstance().registerService(
                    IMiniAppService::class.java.name,
                    this
            )
        }

        // The container for H5 need this plugin to do some kind of file process
        ServiceManager.getInstance()
                .registerService(
                        IWindVaneWebChromeClientService::class.java.name,
                        WindVaneWebChromeClientService()
                )


        // Register the callback for Uni App's JSB
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack { appId, action, data, jsCallback ->
            mUniPlugins.find { it.actions().contains(action) }?.execute(
                    appId,
                    action,
                    data,
                    jsCallback
            )
        }
    }

    /**
     * Get the project details list
     * @param context The Mini App context
     * @param onSuccess The method is for get the success details list
     * @param onFailed The method is for get the error from listing
     */
    fun getMiniAppList(
            context: Context,
            onSuccess: ((MutableList<MiniAppInfo>?, String?) -> Unit)? = null,
            onFailed: ((Int) -> Unit)? = null
    ): Boolean {
        // Returns false without calling either callback when no service is registered, such as
        // before init. Otherwise results arrive only through the listener.
        return invokeIfServiceRegistered { service ->
            service.getMiniAppList(
                    context,
                    "",
                    2000,
                    object : OnQueryMiniAppsListener {
                        // Null callbacks are skipped, so callers can pass only the outcome they
                        // care about.
                        override fun onFailed(errorCode: Int) {
                            onFailed?.invoke(errorCode)
                        }

                        override fun onSuccess(miniAppInfos: MutableList<MiniAppInfo>?, anchor: String?) {
                            onSuccess?.invoke(miniAppInfos, anchor)
                        }
                    })
        }
    }

    /**
     * To open the Mini App
     * @param context The Mini App context
     * @param appId The Mini App appId
     * @param config The Mini App config
     * @param onOpenMiniApp The Mini App call back when start to open the app
     * @param onOpenSuccess The Mini App call back for open the Mini App success
     * @param onOpenFailed The Mini App call back for open the Mini App failed
     */
    fun openMiniApp(
            context: Context,
            appId: String,
            config: MiniAppOpenConfiguration?,
            onOpenMiniApp: (() -> Unit)? = null,
            onOpenSuccess: ((String?) -> Unit)? = null,
            onOpenFailed: ((String?, Int) -> Unit)? = null
    ): Boolean = invokeIfServiceRegistered {
        // True means the request was handed to the service, not that the app opened. The outcome
        // comes later through the listener.
        it.openMiniApp(
            context,
            appId,
            config,
            object : OnOpenMiniAppListener {
                override fun onOpenMiniApp() {
                    onOpenMiniApp?.invoke()
                }

                override fun onOpenSuccess(appId: String?) {
                    onOpenSuccess?.invoke(appId)
                }

                override fun onOpenFailed(appId: String?, errorCode: Int) {
                    onOpenFailed?.invoke(appId, errorCode)
                }
            })
    }

    /**
     * To start to preload the Mini App resource
     * @param context The Mini App context
     * @param appId The Mini App appId
     * @param onPreloadSucceed The call back for handle when Mini App resource does preload success
     * @param onPreloadFailed The call back for handle when Mini App resource does preload failed
     */
    fun preloadMiniApp(
            context: Context,
            appId: String,
            onPreloadSucceed: ((String?) -> Unit)? = null,
            onPreloadFailed: ((String?, Int) -> Unit)? = null
    ): Boolean {
        // Same contract as openMiniApp: true only means the service was found and the request was
        // passed on.
        return invokeIfServiceRegistered {
            it.preloadMiniApp(
                    context,
                    appId,
                    object : OnPreloadMiniAppListener {
                        override fun onPreloadSuccess(appId: String?) {
                            onPreloadSucceed?.invoke(appId)
                        }

                        override fun onPreloadFailed(appId: String?, errorCode: Int) {
                            onPreloadFailed?.invoke(appId, errorCode)
                        }
                    })
        }
    }

    /**
     * To preview the WIP Mini App
     * @param appId The Mini App appId
     * @param publishId The Mini App publish Id
     * @param onOpenMiniApp The Mini App call back when start to open the app
     * @param onOpenSuccess The Mini App call back for open the Mini App success
     * @param onOpenFailed The Mini App call back for open the Mini App failed
     */
    fun previewMiniApp(
        context: Context,
        appId: String,
        publishId: String,
        config: MiniAppOpenConfiguration?,
        onOpenMiniApp: (() -> Unit)? = null,
        onOpenSuccess: ((String?) -> Unit)? = null,
        onOpenFailed: ((String?, Int) -> Unit)? = null
    ): Boolean {
        // Returns false when init has not registered the service. Otherwise the result comes
        // through the same listener shape as openMiniApp.
        return invokeIfServiceRegistered {
            it.previewMiniApp(
                context,
                appId,
                publishId,
                config,
                object : OnOpenMiniAppListener {
                    override fun onOpenMiniApp() {
                        onOpenMiniApp?.invoke()
                    }

                    override fun onOpenSuccess(appId: String?) {
                        onOpenSuccess?.invoke(appId)
                    }

                    override fun onOpenFailed(appId: String?, errorCode: Int) {
                        onOpenFailed?.invoke(appId, errorCode)
                    }
                }
            )
        }
    }

    /**
     * To register the H5 Mini App plugin
     * @param name The dependencies plugin's name
     * @param clazz The dependencies plugin's class
     */
    fun <T : WVApiPlugin> registerPlugin(name: String, clazz: Class<T>) {
        PluginRegistry.register(name, clazz)
    }

    /**
     * To register the uni Mini App plugin
     * @param plugin The plugin adapter
     */
    fun registerUniPlugin(plugin: PluginAdapter) {
        // Order matters: for an action claimed by several plugins, only the earliest registered
        // one runs. Registering before or after init both work, since lookup happens per event.
        mUniPlugins += plugin
    }

    /**
     * A null lookup casts to null, so this returns false and action is never run. True only means
     * action was invoked, because the service calls report their results later through listeners.
     */
    private fun invokeIfServiceRegistered(action: (IMiniAppService) -> Unit): Boolean {
        return (ServiceManager.getInstance()
                .getService(IMiniAppService::class.java.name) as IMiniAppService?)?.run {
            action.invoke(this)
            true
        } ?: false
    }
}
