/*
 * Hosts one web mini app on screen. onCreate reads launch extras, builds a web fragment into the
 * fl_mini_app container with a custom WebView client and chrome client, then configures the
 * WebView (background colour, user agent, provider hooks) and wires up the native navigation bar.
 * The client saves every http(s) origin the page loads from under the mini app id, drives a
 * loading view through a WVUIModel it creates lazily, and lets registered providers take over
 * navigations. Lifecycle callbacks forward to the fragment and report start, show, hide and close
 * to LifeCycleService with a shared parameter map, while public methods let callers restyle the
 * bar and pulse a locating icon.
 */
package com.alibaba.module.android.mini.app.windvane;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.standardmodal.WVStandardEventCenter;
import android.taobao.windvane.webview.WVUIModel;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.emas.android.mini.app.common.util.DisplayUtils;
import com.alibaba.module.android.core.api.provider.IProvider;
import com.alibaba.module.android.core.servicebus.provider.ProviderManager;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.ILoadingService;
import com.alibaba.module.android.mini.app.api.IMiniAppFavoriteService;
import com.alibaba.module.android.mini.app.api.IToastService;
import com.alibaba.module.android.mini.app.api.IUserInfoService;
import com.alibaba.module.android.mini.app.api.Result;
import com.alibaba.module.android.mini.app.api.ServiceCallback;
import com.alibaba.module.android.mini.app.api.ToastType;
import com.alibaba.module.android.mini.app.api.windvane.IMiniAppUAProvider;
import com.alibaba.module.android.mini.app.api.windvane.IMiniAppUrlInterceptProvider;
import com.alibaba.module.android.mini.app.api.windvane.IMiniAppWebViewProvider;
import com.alibaba.module.android.mini.app.api.windvane.IWindVaneWebChromeClientService;
import com.alibaba.module.android.mini.app.service.lifecycle.LifeCycleService;
import com.alibaba.module.android.mini.app.windvane.util.FlavorUtil;
import com.alibaba.module.android.mini.app.windvane.util.SharedPreferencesUtils;
import com.alibaba.module.android.mini.app.windvane.util.Utils;

import webfragment.WebFragmentFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MiniAppActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Launch URL from the "url" extra. It becomes the fragment's start Uri, and the mini app id is
     * parsed from it when no explicit id extra was given.
     */
    private String url;
    /**
     * Set from the "isPrivilege" extra. Together with customNavigationBar it decides whether the
     * native navigation bar is removed.
     */
    private boolean privilege = false;
    /**
     * Created once in onCreate. Several methods cast it to WVWebViewFragment without a check, so
     * the factory is expected to return that type.
     */
    private Fragment webFragment;
    private LinearLayout navigationBar;
    private boolean customNavigationBar = false;
    private FrameLayout miniAppContainer;
    private String TAG = "MiniAppActivity";
    /**
     * Passed to WVUIModel when that model is first built, and may be null if the extra is absent.
     */
    private String loadingMsg = null;
    /**
     * Built on the first onPageStarted because it needs the WebView. The finish and error
     * callbacks null-check it, since they can fire before any page has started.
     */
    private WVUIModel uiModel = null;
    /**
     * Kept so onDestroy can detach it from the back-press dispatcher.
     */
    private OnBackPressedCallback backPressedCallback = null;
    /**
     * Tags every lifecycle event from this activity instance, and is built from the object's hash
     * code in onCreate.
     */
    private String miniAppTag = "";
    /**
     * The "" defaults on these id and version fields are overwritten in readIntentExtras;
     * getStringExtra yields null for a missing extra, so they can end up null.
     */
    private String miniAppId = "";
    private String miniAppVersion = "";
    /**
     * No method here reassigns this field, so every lifecycle event reports "windvane" as the mini
     * app type.
     */
    private String miniAppType = "windvane";
    private String appCode = "";
    /**
     * Holds the pulse animation that showLocating starts; hideLocating ends it and sets the field
     * back to null.
     */
    private ObjectAnimator loadingAnimator;

    /**
     * Gets the user service from ServiceManager. Returns null when the service or its user info is
     * missing, and that null is then stored as user_id in the lifecycle maps.
     */
    private String getCurrentUserId() {
        IUserInfoService userInfoService = ServiceManager.getInstance().getService(IUserInfoService.class.getName());
        if (userInfoService == null || userInfoService.getUserInfo() == null) {
            return null;
        }
        return userInfoService.getUserInfo().getUserId();
    }

    /**
     * Handles the back arrow in the navigation bar. It steps back through the WebView's history
     * when it can, and closes the activity when there is no history or no WebView. System back
     * goes through the fragment's onBackPressed instead.
     */
    private void goBack() {
        WVWebViewFragment webViewFragment = (WVWebViewFragment) webFragment;
        WebView webView = webViewFragment.getWebView();
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Fields shared by every lifecycle event. A value can be null when its extra was missing,
     * which HashMap accepts.
     */
    private Map<String, Object> buildLogParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_code", appCode);
        params.put("mini_app_id", miniAppId);
        params.put("mini_app_type", miniAppType);
        params.put("mini_app_version", miniAppVersion);
        return params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups below depend on this layout. They must run before applyWebViewColor,
        // which colours both views.
        setContentView(R.layout.mini_app_activity_mini_app);
        // Example: a hash code of 12345 gives the tag "supperApp12345".
        miniAppTag = "supperApp" + super.hashCode();
        miniAppContainer = findViewById(R.id.fl_mini_app);
        navigationBar = findViewById(R.id.rl_mini_app_navigation_bar);

        applyWebViewColor();

        // Reads its options straight from the Intent, so it does not need readIntentExtras to have
        // run first.
        setupImmersionBar();
        // Must run before the fragment is created, because url and miniAppId feed Uri.parse and
        // resolveMiniAppId just below.
        readIntentExtras();
        registerBackPressCallback();

        WebFragmentFactory webFragmentFactory = WebFragmentFactory.getInstance();
        // The fragment is placed into fl_mini_app and receives the resolved mini app id, which is
        // "" when none can be found.
        webFragment = webFragmentFactory.createWebFragment(this, Uri.parse(url), R.id.fl_mini_app, resolveMiniAppId(),
                new WVWebViewClient(this) {
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        // Passes through unchanged. Origin recording happens only in the
                        // String-url overload below.
                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        // The id comes from the activity's launch URL, not from the url parameter
                        // that is being requested, which shadows the field inside this method.
                        final String miniAppId = Utils.getMiniAppId(MiniAppActivity.this.url);
                        if (!TextUtils.isEmpty(miniAppId)) {
                            Uri uri = Uri.parse(url);
                            final String scheme = uri.getScheme();
                            final String authority = uri.getAuthority();
                            if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(authority) && scheme.toLowerCase().startsWith("http")) {
                                final String domain = scheme.toLowerCase() + "://" + authority;
                                // Remember every http(s) origin the mini app loads from
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on the UI thread, so the read, check and write for
                                        // concurrent requests happen one at a time. Each mini app
                                        // id is its own key in the "emas_mini_app_domain"
                                        // preferences file.
                                        SharedPreferences embedDomainsPrefs = getSharedPreferences("emas_mini_app_domain", MODE_PRIVATE);
                                        Set<String> domains = embedDomainsPrefs.getStringSet(miniAppId, null);
                                        // An origin that is already stored returns early, which
                                        // avoids a preferences write for every repeat request.
                                        if (domains != null && domains.contains(domain)) {
                                            return;
                                        }
                                        // Copies into a new set, because a set returned by
                                        // getStringSet must not be changed in place.
                                        Set<String> newDomains = new HashSet<String>();
                                        if (domains != null) {
                                            newDomains.addAll(domains);
                                        }
                                        newDomains.add(domain);
                                        embedDomainsPrefs.edit().putStringSet(miniAppId, newDomains).apply();
                                    }
                                });
                            }
                        }
                        MiniAppLog.d(TAG, "shouldInterceptRequest onPageStarted " + url);
                        // Interception never replaces the response here; the request always
                        // continues to the parent client.
                        return super.shouldInterceptRequest(view, url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Hides the spinner once the page is loaded. The null check covers a
                        // finish event that arrives with no recorded start.
                        if (uiModel != null) {
                            uiModel.hideLoadingView();
                        }
                        MiniAppLog.d(TAG, "onPageFinished " + url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Later pages reuse the same model, so the loadingMsg read at creation
                        // time is used for the whole life of the activity.
                        if (uiModel == null) {
                            uiModel = new WVUIModel(MiniAppActivity.this, view, loadingMsg);
                        }
                        MiniAppLog.d(TAG, "onPageStarted " + url + uiModel.isShowLoading());
                        // Shows the loading view only if it is not already visible, so
                        // back-to-back page starts do not stack up show calls.
                        if (!uiModel.isShowLoading()) {
                            uiModel.showLoadingView();
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        MiniAppLog.d(TAG, "web view load failed " + "errorCode :" + errorCode + "  description : " + description);
                        // Every error path hides the loading view so it does not stay on screen
                        // after a failed load.
                        if (uiModel != null) {
                            uiModel.hideLoadingView();
                        }
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        // An HTTP error on any resource, not only the main page, hides the loading
                        // view.
                        if (uiModel != null) {
                            uiModel.hideLoadingView();
                        }
                        super.onReceivedHttpError(view, request, errorResponse);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Hides the loading view before the parent client handles the SSL error.
                        if (uiModel != null) {
                            uiModel.hideLoadingView();
                        }
                        super.onReceivedSslError(view, handler, error);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        // Providers are asked in the order ProviderManager returns them. The first
                        // one that returns true claims the URL, stops the loop and keeps the
                        // WebView from loading it. Entries of any other type are skipped.
                        List<IProvider> providers = ProviderManager.getInstance().getProvider(IMiniAppUrlInterceptProvider.class.getName());
                        if (providers != null) {
                            for (IProvider provider : providers) {
                                if (provider instanceof IMiniAppUrlInterceptProvider) {
                                    if (((IMiniAppUrlInterceptProvider) provider).intercept(webView.getContext(), url)) {
                                        return true;
                                    }
                                }
                            }
                        }
                        // Falls back to the parent client when no provider is registered or none
                        // claimed the URL.
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                },
                new WindVaneChromeClient(MiniAppActivity.this));
        // This requires the factory to have returned a WVWebViewFragment whose WebView already
        // exists. Given that, the instanceof checks below always pass.
        WVWebViewFragment webViewFragment = (WVWebViewFragment) webFragment;
        WebView webView = webViewFragment.getWebView();

        // Uses the same stored colour key as the container and the bar, defaulting to white
        // "#FFFFFF".
        webView.setBackgroundColor(Utils.getColorStringToInt((String) SharedPreferencesUtils.getParam(this, "webview_color", "#FFFFFF")));
        WebSettings webSettings = webView.getSettings();
        // Captured before any change, so every provider receives the same unmodified user agent.
        String originUA = webSettings.getUserAgentString();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        List<IProvider> uaProviders = ProviderManager.getInstance().getProvider(IMiniAppUAProvider.class.getName());
        if (uaProviders != null) {
            StringBuilder sb = new StringBuilder();
            for (IProvider uaProvider : uaProviders) {
                if (uaProvider instanceof IMiniAppUAProvider) {
                    // Each provider's string is appended after a space. An original "UA" with
                    // providers returning "A" and "B" becomes "UA A B". An empty provider list
                    // leaves the original unchanged.
                    sb.append(" ").append(((IMiniAppUAProvider) uaProvider).getUA(originUA));
                }
            }
            webSettings.setUserAgentString(originUA + sb.toString());
        }

        if (webFragment instanceof WVWebViewFragment) {
            // Each registered WebView provider gets the WebView after the user agent and
            // mixed-content settings are in place.
            List<IProvider> webviewProviders = ProviderManager.getInstance().getProvider(IMiniAppWebViewProvider.class.getName());
            if (webviewProviders != null) {
                for (IProvider webviewProvider : webviewProviders) {
                    if (webviewProvider instanceof IMiniAppWebViewProvider) {
                        ((IMiniAppWebViewProvider) webviewProvider).initWebView(((WVWebViewFragment) webFragment).getWebView());
                    }
                }
            }
        }
        // The listener consumes every long click by returning true, so the WebView's default
        // long-press handling never runs.
        if (webFragment instanceof WVWebViewFragment) {
            ((WVWebViewFragment) webFragment).getWebView().setLongClickable(true);
            ((WVWebViewFragment) webFragment).getWebView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

        // The native bar is removed only when the app is privileged and also asked for a custom
        // bar. Content is then pinned to the parent top, and no button listeners are set because
        // the buttons are hidden.
        if (customNavigationBar && privilege) {
            findViewById(R.id.rl_mini_app_navigation_bar).setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.fl_mini_app).getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            findViewById(R.id.fl_mini_app).setLayoutParams(layoutParams);
        } else {
            // These listeners all route to onClick, which picks the action by view id.
            findViewById(R.id.fl_mini_app_navigation_bar_action_close).setOnClickListener(this);
            findViewById(R.id.fl_mini_app_navigation_bar_action_more).setOnClickListener(this);
            findViewById(R.id.fl_mini_app_navigation_bar_back).setOnClickListener(this);
        }

        // Start event: the instance tag and current user id, merged with the shared log fields.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("miniAppTag", miniAppTag);
        params.put("user_id", getCurrentUserId());
        params.putAll(buildLogParams());
        LifeCycleService.getInstance().callMiniAppStart(params);
    }

    /**
     * Both views read the "webview_color" preference, so they match the WebView background set in
     * onCreate. The default is white when nothing is stored.
     */
    private void applyWebViewColor() {
        miniAppContainer.setBackgroundColor(
                Utils.getColorStringToInt(
                        (String) SharedPreferencesUtils.getParam(this, "webview_color", "#FFFFFF")));
        navigationBar.setBackgroundColor(
                Utils.getColorStringToInt(
                        (String) SharedPreferencesUtils.getParam(this, "webview_color", "#FFFFFF")));
    }

    /**
     * Missing string extras become null and overwrite the "" field defaults. Missing boolean
     * extras become false.
     */
    private void readIntentExtras() {
        url = getIntent().getStringExtra("url");
        privilege = getIntent().getBooleanExtra("isPrivilege", false);
        customNavigationBar = getIntent().getBooleanExtra("isCustomNavigationBar", false);
        loadingMsg = getIntent().getStringExtra("loadingMsg");
        appCode = getIntent().getStringExtra("app_code");
        miniAppId = getIntent().getStringExtra("mini_app_id");
        miniAppVersion = getIntent().getStringExtra("mini_app_version");
    }

    private void registerBackPressCallback() {
        // Registered as enabled. The fragment handles back first, and the activity finishes only
        // when the fragment reports it did not consume the press.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!((WVWebViewFragment) webFragment).onBackPressed()) {
                    finish();
                }
            }
        };
        // Registered with this activity as lifecycle owner. It is also removed explicitly in
        // onDestroy.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /**
     * Prefers the explicit extra, falls back to an id parsed from url, and never returns null. For
     * example, no extra plus a URL with no id yields "".
     */
    private String resolveMiniAppId() {
        String resolvedId = miniAppId;
        if (TextUtils.isEmpty(resolvedId)) {
            resolvedId = Utils.getMiniAppId(url);
        }
        return TextUtils.isEmpty(resolvedId) ? "" : resolvedId;
    }

    /**
     * Called on every onResume, so the IDE flag is applied again each time this activity comes to
     * the foreground. The IDE mini app id is set only when the flag is true.
     */
    private void applyIdeSettings() {
        boolean isIdeEnv = getIntent().getBooleanExtra("is_ide_env", false);
        FlavorUtil.enableIDEEnv(isIdeEnv);
        if (isIdeEnv) {
            FlavorUtil.setIDEMiniAppID(miniAppId);
        }
    }

    /**
     * Close flow. With no id the activity just finishes. If the favourites service exists and the
     * app is not yet a favourite, a dialog offers to add it, with confirm and decline listeners.
     * In every other case the activity finishes at once.
     */
    private void handleCloseAction() {
        final String resolvedId = resolveMiniAppId();
        if (TextUtils.isEmpty(resolvedId)) {
            finish();
            return;
        }
        final IMiniAppFavoriteService miniAppFavoriteService = ServiceManager.getInstance().getService(IMiniAppFavoriteService.class.getName());
        if (miniAppFavoriteService != null && !miniAppFavoriteService.isFavorite(resolvedId)) {
            Utils.showAddFavoriteDialog(MiniAppActivity.this, resolvedId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a loading indicator while the add request runs, if a loading service
                    // is registered.
                    final ILoadingService loadingService = ServiceManager.getInstance().getService(ILoadingService.class.getName());
                    if (loadingService != null) {
                        loadingService.showLoading(MiniAppActivity.this);
                    }
                    miniAppFavoriteService.addToFavorites(resolvedId, new ServiceCallback() {
                        @Override
                        public void onFinish(final Result result) {
                            // All UI work in this callback is posted with runOnUiThread, so the
                            // callback may arrive on any thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingService != null) {
                                        loadingService.hideLoading(MiniAppActivity.this);
                                    }
                                }
                            });
                            // A null result shows no message, but the activity still finishes
                            // below.
                            if (result != null) {
                                IToastService toastService = ServiceManager.getInstance().getService(IToastService.class.getName());
                                if (toastService != null) {
                                    // When the activity is already finishing, the toast is skipped
                                    // and the method returns before the finish call below.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            toastService.show(MiniAppActivity.this, result.success ? ToastType.SUCCESS : ToastType.ERROR, result.msg);
                                        }
                                    });
                                } else if (!TextUtils.isEmpty(result.msg)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(MiniAppActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                            // The activity closes after the add attempt whether it succeeded or
                            // failed.
                            if (!isFinishing()) {
                                finish();
                            }
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the activity without adding it to favourites.
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    private void setupImmersionBar() {
        com.gyf.immersionbar.ImmersionBar bar = com.gyf.immersionbar.ImmersionBar.with(this);
        // Status bar fonts start dark. The navigation bar colour falls back to 0xffff0000 when the
        // "navigationBarColorInt" extra is absent, and icons are light unless
        // "navigationBarDarkIcon" is true.
        bar.statusBarView(R.id.status_bar).statusBarDarkFont(true).keyboardEnable(true).navigationBarColorInt(getIntent().getIntExtra("navigationBarColorInt", 0xffff0000)).navigationBarDarkIcon(getIntent().getBooleanExtra("navigationBarDarkIcon", false));
        // A transparent navigation bar is also hidden unless the DisplayUtils check returns true
        // for this device.
        if (getIntent().getBooleanExtra("transparentNavigationBar", false)) {
            bar.transparentNavigationBar();
            if (!DisplayUtils.judgeThreeNavigationButtonsAndGesture(this)) {
                bar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_NAVIGATION_BAR);
            }
        }
        // The EMUI3 and KitKat handling stays on by default and is turned off only when its extra
        // is explicitly false.
        if (!getIntent().getBooleanExtra("navigationBarWithEMUI3Enable", true)) {
            bar.navigationBarWithEMUI3Enable(false);
        }
        if (!getIntent().getBooleanExtra("navigationBarWithKitkatEnable", true)) {
            bar.navigationBarWithKitkatEnable(false);
        }
        // None of the settings above take effect until init is called.
        bar.init();
    }

    private void showMoreDialog() {
        // The resolved id may be "", which is passed through unchanged.
        Utils.showMiniAppMoreDialog(MiniAppActivity.this, resolveMiniAppId());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStart() {
        super.onStart();
        MiniAppLog.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        MiniAppLog.d(TAG, "onResume" + miniAppTag);
        // IDE settings are applied again before the show event, so resuming this activity restores
        // its own IDE flag and id.
        applyIdeSettings();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("miniAppTag", miniAppTag);
        params.put("user_id", getCurrentUserId());
        params.putAll(buildLogParams());
        // Show event. It is paired with the hide event sent in onPause.
        LifeCycleService.getInstance().callMiniAppShow(params);
        if (webFragment != null) {
            // Lifecycle events are forwarded to the fragment by hand after the activity's own
            // super call.
            webFragment.onResume();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        MiniAppLog.d(TAG, "onRestart");
    }

    @Override
    public void onStop() {
        super.onStop();
        MiniAppLog.d(TAG, "onStop");
        if (webFragment != null) {
            // Forwards the stop event to the fragment.
            webFragment.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MiniAppLog.d(TAG, "onPause");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("miniAppTag", miniAppTag);
        params.put("user_id", getCurrentUserId());
        params.putAll(buildLogParams());
        // Hide event, sent before the fragment is paused.
        LifeCycleService.getInstance().callMiniAppHide(params);
        if (webFragment != null) {
            webFragment.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (webFragment instanceof WVWebViewFragment) {
            // The "closeApp" notification goes to the page before super.onDestroy and before the
            // fragment's onDestroy below, while the WebView is still being used.
            WVStandardEventCenter.postNotificationToJS(((WVWebViewFragment) webFragment).getWebView(), "closeApp", null);
        }
        super.onDestroy();
        MiniAppLog.d(TAG, "onDestroy");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("miniAppTag", miniAppTag);
        params.put("user_id", getCurrentUserId());
        params.putAll(buildLogParams());
        // Close event. It completes the start, show and hide sequence for this miniAppTag.
        LifeCycleService.getInstance().callMiniAppClose(params);
        if (webFragment != null) {
            webFragment.onDestroy();
        }
        if (backPressedCallback != null) {
            // Detaches the back callback so the dispatcher no longer references it.
            backPressedCallback.remove();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4001 with RESULT_OK or RESULT_CANCELED sends the data, which can be null on
        // cancel, to the chrome client service. Request code 4001 with any other result code falls
        // through to the fragment like every other request.
        if (requestCode == 4001 && resultCode == RESULT_OK
                || requestCode == 4001 && resultCode == RESULT_CANCELED) {
            IWindVaneWebChromeClientService windVaneWebChromeClientService = ServiceManager.getInstance().getService(IWindVaneWebChromeClientService.class.getName());
            if (windVaneWebChromeClientService != null) {
                windVaneWebChromeClientService.getFileData(data);
            }
        } else {
            if (webFragment != null) {
                webFragment.onActivityResult(requestCode, resultCode, data);
            } else {
                // Only used when no fragment exists; otherwise the fragment gets the result
                // instead of super.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // These ids have listeners only when the native bar is shown, so this method is never
        // reached in the custom-bar mode.
        if (v.getId() == R.id.fl_mini_app_navigation_bar_action_close) {
            handleCloseAction();
        } else if (v.getId() == R.id.fl_mini_app_navigation_bar_action_more) {
            showMoreDialog();
        } else if (v.getId() == R.id.fl_mini_app_navigation_bar_back) {
            goBack();
        }
    }

    public int getNavigationBarHeight() {
        // Returns 0 before the first layout pass has measured the bar.
        return findViewById(R.id.rl_mini_app_navigation_bar).getHeight();
    }

    public boolean isPrivilegeMiniApp() {
        return privilege;
    }

    public void updateNavigationBar(NavigationBarData data) {
        // Each field is applied only when it is non-null, so a partial update leaves every other
        // property as it was.
        if (data == null) {
            return;
        }

        if (findViewById(R.id.rl_mini_app_navigation_bar).getVisibility() != View.VISIBLE) {
            // 原生端隐藏导航栏 H5无法设置
            return;
        }

        if (data.title != null) {
            ((TextView) findViewById(R.id.tv_mini_app_title)).setText(data.title);
        }

        // The colour works with or without a leading '#', so "FF0000" is parsed as "#FF0000". A
        // value Color.parseColor rejects is silently ignored.
        if (data.titleColor != null) {
            try {
                ((TextView) findViewById(R.id.tv_mini_app_title)).setTextColor(data.titleColor.startsWith("#") ? Color.parseColor(data.titleColor) : Color.parseColor("#" + data.titleColor));
            } catch (IllegalArgumentException ignored) {

            }
        }

        // "normal" places the content below the bar and clears ALIGN_PARENT_TOP, since a value of
        // 0 removes that rule. "float" aligns the content to the top so the bar overlays it. Any
        // other value changes nothing.
        if (data.barStyle != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.fl_mini_app).getLayoutParams();
            if (TextUtils.equals("normal", data.barStyle)) {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_mini_app_navigation_bar);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                findViewById(R.id.fl_mini_app).setLayoutParams(layoutParams);
            } else if (TextUtils.equals("float", data.barStyle)) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                findViewById(R.id.fl_mini_app).setLayoutParams(layoutParams);
            }
        }

        if (data.backgroundColor != null) {
            try {
                // Same parsing as the title colour: the '#' prefix is optional, and invalid values
                // are dropped by the catch.
                int intColor = data.backgroundColor.startsWith("#") ? Color.parseColor(data.backgroundColor) : Color.parseColor("#" + data.backgroundColor);
                findViewById(R.id.rl_mini_app_navigation_bar).setBackgroundColor(intColor);
            } catch (IllegalArgumentException ignored) {

            }
        }

        // The flag is a string. Any casing of "true" hides the back button, and every other
        // non-null value shows it.
        if (data.hideBackButton != null) {
            findViewById(R.id.fl_mini_app_navigation_bar_back).setVisibility(
                    Boolean.parseBoolean(data.hideBackButton) ? android.view.View.GONE : android.view.View.VISIBLE);
        }

        if (data.theme != null) {
            // "light" switches the icons to their light drawables and sets the status bar font to
            // light. It also tags the more icon "light" so showLocating and hideLocating pick the
            // matching drawables.
            if (TextUtils.equals("light", data.theme)) {
                ((ImageView) findViewById(R.id.iv_mini_app_navigation_bar_action_close)).setImageResource(R.drawable.mini_app_navigation_bar_action_close_light);
                ((ImageView) findViewById(R.id.iv_mini_app_navigation_bar_action_more)).setImageResource(R.drawable.mini_app_navigation_bar_action_more_light);
                ((ImageView) findViewById(R.id.iv_mini_app_navigation_bar_action_more)).setTag("light");
                findViewById(R.id.ll_mini_app_navigation_bar_action).setBackgroundResource(R.drawable.mini_app_navigation_bar_action_bg_light);

                ((ImageView) findViewById(R.id.iv_mini_app_navigation_back)).setImageResource(R.drawable.mini_app_navigator_back_light);

                com.gyf.immersionbar.ImmersionBar.with(this)
                        .statusBarView(R.id.status_bar)
                        .statusBarDarkFont(false)
                        .init();
            } else if (TextUtils.equals("dark", data.theme)) {
                ((ImageView) findViewById(R.id.iv_mini_app_navigation_bar_action_close)).setImageResource(R.drawable.mini_app_navigation_bar_action_close);
                ((ImageView) findViewById(R.id.iv_mini_app_navigation_bar_action_more)).setImageResource(R.drawable.mini_app_navigation_bar_action_more);
                ((ImageView) findViewById(R.id.iv_mini_app_navigation_bar_action_more)).setTag("dark");
                findViewById(R.id.ll_mini_app_navigation_bar_action).setBackgroundResource(R.drawable.mini_app_navigation_bar_action_bg);

                ((ImageView) findViewById(R.id.iv_mini_app_navigation_back)).setImageResource(R.drawable.mini_app_navigator_back);

                com.gyf.immersionbar.ImmersionBar.with(this)
                        .statusBarView(R.id.status_bar)
                        .statusBarDarkFont(true)
                        .init();
            }
        }
    }

    public void showLocating() {
        // The icon tag set by updateNavigationBar selects the light or default locating drawable.
        // An untagged icon gets the default one.
        ImageView iv_action_more = findViewById(R.id.iv_mini_app_navigation_bar_action_more);
        Object tag = iv_action_more.getTag();
        if (tag != null && TextUtils.equals("light", tag.toString())) {
            iv_action_more.setImageResource(R.drawable.mini_app_navigation_bar_action_locating_light);
        } else {
            iv_action_more.setImageResource(R.drawable.mini_app_navigation_bar_action_locating);
        }
        // Fades alpha 1 to 0 and back to 1 over 1600 ms with linear timing, restarting without end
        // until hideLocating ends it.
        loadingAnimator = ObjectAnimator.ofFloat(iv_action_more, "alpha", 1.0f, 0, 1.0f);
        loadingAnimator.setRepeatMode(ObjectAnimator.RESTART);
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setDuration(1600);
        loadingAnimator.start();
    }

    public void hideLocating() {
        // Restores the more icon that matches the theme tag, the same way showLocating chose its
        // locating icon.
        ImageView iv_action_more = findViewById(R.id.iv_mini_app_navigation_bar_action_more);
        Object tag = iv_action_more.getTag();
        if (tag != null && TextUtils.equals("light", tag.toString())) {
            iv_action_more.setImageResource(R.drawable.mini_app_navigation_bar_action_more_light);
        } else {
            iv_action_more.setImageResource(R.drawable.mini_app_navigation_bar_action_more);
        }
        if (loadingAnimator != null) {
            loadingAnimator.end();
            loadingAnimator = null;
        }
        // Sets the icon fully opaque even when no animator was running.
        iv_action_more.setAlpha(1.0f);
    }
}
