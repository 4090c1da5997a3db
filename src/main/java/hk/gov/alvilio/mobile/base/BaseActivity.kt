/*
 * Abstract base for the app's activities that gathers shared setup into onCreate: it applies
 * AppSettings before super.onCreate, takes the subclass's contentView, gives it an id if it lacks
 * one, runs the testing-version, dialog-queue, loading and edge-mode registrations in that order,
 * then installs the window insets listener. It locks non-large screens to portrait and records
 * itself in ActivityCollector through a weak reference that onDestroy removes. While the lifecycle
 * is at least STARTED, each TickCounter emission enqueues a signed-out dialog. The AppCompat
 * delegate and scrim color are built lazily on first read, and the base context and Resources pass
 * through helper wrappers.
 */
package hk.gov.alvilio.mobile.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ContextWrappingDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.dialog.DelayedActionObserver
import app.dialog.DialogQueue
import app.dialog.DismissAwareDialog
import app.directlogin.AppSettings
import app.foreground.AppContext
import app.miniapp.MiniAppLauncher
import app.repository.ContextWrapping
import app.util2.ActivityCollector
import app.util2.KeyboardHelper
import app.util2.WidthAdapter
import app.util2.resolveAttributeData
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration
import counter.TickCounter
import dialogs.SignedOutDialog
import hk.gov.alvilio.mobile.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity(),
    EdgeModeAware,
    StyleHost,
    TestingVersionAware
{
    // getDelegate returns this value, so the first delegate request builds a
    // ContextWrappingDelegate around super's delegate with ContextWrapping::wrapContext, and every
    // later request reuses it.
    private val appCompatDelegateLazy: Lazy<ContextWrappingDelegate> =
        lazy { createAppCompatDelegate() }
    // Resolved from the theme attribute colorSurfaceContainerLow on first read only; later reads
    // return the cached value.
    private val defaultScrimColorLazy: Lazy<Int> =
        lazy { resolveDefaultScrimColor() }
    // Set in onCreate so that the same reference object is passed to ActivityCollector.register
    // and later to unregister in onDestroy.
    private var weakRefActivity: WeakReference<Activity>? = null
    private val dialogQueue = DialogQueue()
    private val loadingObserver = DelayedActionObserver()
    val appCompatDelegate: AppCompatDelegate
        get() = appCompatDelegateLazy.value
    val defaultScrimColor: Int
        get() = defaultScrimColorLazy.value

    private fun createAppCompatDelegate(): ContextWrappingDelegate =
        ContextWrappingDelegate(
            super.getDelegate(),
            this,
            ContextWrapping::wrapContext,
        )

    private fun resolveDefaultScrimColor(): Int = resolveAttributeData(com.google.android.material.R.attr.colorSurfaceContainerLow)

    // Called by the default EdgeModeAware.registerEdgeMode during onCreate.
    fun defaultEdgeAdaption() = edgeAdaption(defaultScrimColor)

    // When true, onApplyWindowInsets gives the content view a top padding of 0; when false, the
    // top padding is the system bars' top inset.
    open fun fitStatusBar(): Boolean = true

    // Called once in onCreate, after super.onCreate; the returned view receives the registrations
    // and the insets listener.
    abstract fun contentView(): View

    override fun getDelegate(): AppCompatDelegate = appCompatDelegate

    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(AppSettings.wrapBaseContext(newBase))

    fun directLoginMiniApp(
        appId: String,
        path: String,
    ) {
        // An empty path opens with a default configuration; otherwise a leading slash is added, so
        // "home" becomes "/home".
        if (path.isEmpty()) {
            MiniAppLauncher.openMiniAppWithConfiguration(
                this,
                appId,
                MiniAppOpenConfiguration(),
            )
        } else {
            MiniAppLauncher.openMiniAppWithConfiguration(
                this,
                appId,
                MiniAppOpenConfiguration().apply { this.path = ("/" + path) },
            )
        }
    }

    // On API 33+ the typed overload is used; on older versions the untyped call is used and clazz
    // is not read.
    fun <T : Parcelable> getParcelableExtra(
        name: String,
        clazz: Class<T>,
    ): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(name, clazz)
        } else {
            intent.getParcelableExtra<T>(name)
        }

    fun <T : Parcelable> getParcelableArrayListExtra(
        name: String,
        clazz: Class<T>,
    ): ArrayList<T>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(name, clazz)
        } else {
            intent.getParcelableArrayListExtra<T>(name)
        }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The non-null assertion throws if a null event is dispatched; the helper is called before
        // normal dispatch, whatever that dispatch returns.
        KeyboardHelper.onActivityTouch(this, ev!!)
        return super.dispatchTouchEvent(ev)
    }

    // Only an app-wide MODE_NIGHT_YES picks the dark style; any other default mode, including
    // follow-system, uses the light style with the same color as both scrims.
    fun edgeAdaption(color: Int) =
        enableEdgeToEdge(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                SystemBarStyle.dark(color)
            } else {
                SystemBarStyle.light(color, color)
            },
        )

    open fun enqueueDialog(
        dialog: DismissAwareDialog,
        tag: String,
    ) {
        dialogQueue.enqueue(dialog, tag)
    }

    // The second argument depends on screen class: 400 when not large, 800 for large portrait,
    // 1280 for large landscape; for example, a large screen in landscape passes 1280.
    override fun getResources(): Resources {
        return WidthAdapter.adaptWidth(
            super.getResources(),
            if (AppContext.isLargeScreen()) {
                if (AppContext.isPortrait()) {
                    800
                } else {
                    1280
                }
            } else {
                400
            },
        )
    }

    open fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // If the label is found, it takes the left, right and bottom insets and v gets no bottom
        // padding, so the bottom inset is applied once; the insets are returned unconsumed.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The testing version label, when present, takes the bottom inset
        (window.decorView.findViewById<ViewGroup>(android.R.id.content))!!.apply {
            val testTextView = getChildAt(0).findViewById<View>(R.id.test_version_text)
            if (testTextView != null) {
                testTextView.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
                v.setPadding(systemBars.left, if (fitStatusBar()) 0 else systemBars.top, systemBars.right, 0)
            } else {
                v.setPadding(
                    systemBars.left,
                    if (fitStatusBar()) 0 else systemBars.top,
                    systemBars.right,
                    systemBars.bottom,
                )
            }
        }
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the settings are in place before the activity is created.
        AppSettings.applyToActivity(this)
        super.onCreate(savedInstanceState)
        contentView().apply {
            // Views without an id get a generated one.
            if (id == View.NO_ID) {
                // A generated id gives the view an identity even when its layout did not assign
                // one.
                id = View.generateViewId()
            }
            this@BaseActivity.registerTestingVersionInsets(this@BaseActivity)
            this@BaseActivity.registerDialogQueue(this@BaseActivity)
            this@BaseActivity.registerLoadingComponent(this@BaseActivity)
            this@BaseActivity.registerEdgeMode(this@BaseActivity)
            ViewCompat.setOnApplyWindowInsetsListener(this, this@BaseActivity::onApplyWindowInsets)
        }
        // Large screens follow the sensor and user; all others are fixed to portrait.
        requestedOrientation =
            if (AppContext.isLargeScreen()) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        weakRefActivity = WeakReference(this)
        ActivityCollector.register(weakRefActivity)
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, so ticks
        // emitted while the activity is stopped do not enqueue a dialog here.
        TickCounter
            .tickFlowReadOnly
            .onEach {
                showLogoutDialog()
            }
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        // Unregistering happens after super.onDestroy, using the reference stored in onCreate.
        super.onDestroy()
        ActivityCollector.unregister(weakRefActivity)
    }

    open fun registerDialogQueue(activity: AppCompatActivity) {
        dialogQueue.attachActivity(activity)
    }

    open fun registerLoadingComponent(host: Any) {
        loadingObserver.attach(host)
    }

    // Goes through enqueueDialog, so subclasses overriding that method also control how this
    // dialog is shown.
    fun showLogoutDialog() = enqueueDialog(SignedOutDialog(), "LogoutEvent")

    open fun showLoading() {
        // showLoading schedules on the shared observer and dismissLoading flushes it; the observer
        // was attached to this activity in onCreate.
        loadingObserver.schedule()
    }

    open fun dismissLoading() {
        loadingObserver.flush()
    }
}
