/*
 * Builds three bottom-sheet dialogs for a mini app (an authorization prompt, an add-to-favorites
 * prompt and a more-options menu) and provides helpers for colors, mini app ids and opening
 * MiniAppActivity. Each dialog follows the same sequence: set a layout on a Dialog, pin it
 * full-width to the bottom, and apply optional styling from AuthDialogStyleCache. It then wires
 * the buttons, the back key and a slide-in info panel, shows the dialog, and asks
 * MiniAppInfoManager for app details, which it fills in on the UI thread if the dialog is still
 * showing. getColorStringToInt and toGradientDrawable do the shared color and shape work. Paths
 * that post to the UI thread or show loading cast the Context to Activity.
 */
package com.alibaba.module.android.mini.app.windvane.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import imageloader.ScanResult2;

import app.permission.PermissionConfig;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.emas.android.windvane.mini.app.cache.MiniAppCache;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.ILoadingService;
import com.alibaba.module.android.mini.app.api.IMiniAppFavoriteService;
import com.alibaba.module.android.mini.app.api.IToastService;
import com.alibaba.module.android.mini.app.api.MiniAppInfo;
import com.alibaba.module.android.mini.app.api.Result;
import com.alibaba.module.android.mini.app.api.ServiceCallback;
import com.alibaba.module.android.mini.app.api.ToastType;
import com.alibaba.module.android.mini.app.windvane.IGenerateQRCode;
import com.alibaba.module.android.mini.app.windvane.MiniAppActivity;
import com.alibaba.module.android.mini.app.windvane.R;
import com.alibaba.module.android.mini.app.windvane.authorize.AuthDialogStyleCache;

/**
 * Holds only static methods and no fields. Each dialog method keeps its state in final locals that
 * its listeners capture, so every call builds an independent Dialog with its own handlers.
 */
public class Utils {

    /**
     * 显示带内容的菜单对话框
     *
     * @param context        context
     * @param title          标题
     * @param contentView    内容view
     * @param okListener     确定按钮监听器
     * @param cancelListener 取消按钮监听器
     */
    public static void showAuthorizeDialog(
            final Context context, final String miniAppId, final int title, final View contentView,
            final View.OnClickListener okListener, final View.OnClickListener cancelListener) {
        // Resolves the title string resource through the context and delegates. The id must name a
        // string resource, because Context.getString throws Resources.NotFoundException for an
        // unknown id.
        showAuthorizeDialog(context, miniAppId, context.getString(title), contentView, okListener, cancelListener);
    }

    /**
     * 显示带内容的菜单对话框
     *
     * @param context        context
     * @param title          标题
     * @param contentView    内容view
     * @param okListener     确定按钮监听器
     * @param cancelListener 取消按钮监听器
     */
    public static void showAuthorizeDialog(
            final Context context, final String miniAppId, final String title, final View contentView,
            final View.OnClickListener okListener, final View.OnClickListener cancelListener) {

        // The Dialog is a final local. The button listeners, the key listener and the late info
        // callback all capture this same instance, which is how they dismiss it or check whether
        // it is still showing.
        final Dialog dialog = new Dialog(context, R.style.mini_app_DialogTheme);
        dialog.setContentView(R.layout.mini_app_dialog_authorize);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height give a full-width sheet whose
        // height follows the layout's content. These window settings are applied after
        // setContentView has attached the layout.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.mini_app_bottom_dialog_anim);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Outside touches do not cancel, so the dialog closes only through its two buttons or the
        // back key. Each of those paths ends in okListener or cancelListener.
        dialog.setCanceledOnTouchOutside(false);
        // Each style override below runs only when its value is set: strings are checked with
        // TextUtils.isEmpty and numbers against null, so an empty style cache leaves the layout's
        // own look. This background color is handed straight to Color.parseColor, so the
        // configured value must be a string that method accepts; otherwise it throws
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getBackgroundColor())) {
            // When the container's background is already a GradientDrawable, it is recolored in
            // place; toGradientDrawable describes what is returned in the other case.
            GradientDrawable background = Utils.toGradientDrawable((FrameLayout) dialog.findViewById(R.id.fl_container));
            int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getPopStyle().getBackgroundColor());
            background.setColor(drawableColor);
        }

        ImageView more = (ImageView) dialog.findViewById(R.id.iv_mini_app_more);
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getIconTintColor())) {
            // SRC_IN paints every visible pixel of the icon in the tint color while keeping the
            // icon's alpha shape. The tint goes through getColorStringToInt, so a value without a
            // leading '#' becomes -1, which is opaque white, instead of throwing.
            more.setColorFilter(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getIconTintColor()), PorterDuff.Mode.SRC_IN);
        }

        TextView authText = (TextView) dialog.findViewById(R.id.tv_authorize_desc);
        // The title is also used as the content description, so screen readers announce the same
        // text that is displayed.
        authText.setText(title);
        authText.setContentDescription(title);
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getAuthFontColor())) {
            authText.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getAuthFontColor()));
        }
        if (AuthDialogStyleCache.getInstance().getPopStyle().getAuthFontSize() != null) {
            // The one-argument setTextSize treats the value as scaled pixels (sp), so the cached
            // font size is interpreted in sp and follows the user's font scale.
            authText.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getAuthFontSize());
        }
        TextView btnNo = (TextView) dialog.findViewById(R.id.btn_no);
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getCancelBorderColor())) {
            GradientDrawable background = Utils.toGradientDrawable(btnNo);
            int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getPopStyle().getCancelBorderColor());
            // The stroke width is the cached border width rounded to whole pixels, falling back to
            // 2 px when unset. For example, 1.6 gives 2 and 1.4 gives 1. The border color is
            // parsed directly and must be valid.
            background.setStroke(AuthDialogStyleCache.getInstance().getPopStyle().getBorderWidth() != null ? Math.round(AuthDialogStyleCache.getInstance().getPopStyle().getBorderWidth()) : 2, drawableColor);
            // Rounded corners need both the isCornerRadius flag and a non-null radius. They are
            // set only inside the border-color branch, so when no cancel border color is
            // configured, the radius is left as the layout defines it.
            if (AuthDialogStyleCache.getInstance().getPopStyle().isCornerRadius()) {
                Float radius = AuthDialogStyleCache.getInstance().getPopStyle().getBtnCornerRadius();
                if (radius != null) {
                    background.setCornerRadius(radius);
                }
            }
        }
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getCancelBtnBgColor())) {
            // For a button whose background is a GradientDrawable, toGradientDrawable returns the
            // same drawable again, so this fill color and the stroke set above end up on one
            // shape.
            GradientDrawable background = Utils.toGradientDrawable(btnNo);
            int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getPopStyle().getCancelBtnBgColor());
            background.setColor(drawableColor);
        }
        if (AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontSize() != null) {
            btnNo.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontSize());
        }
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontColor())) {
            btnNo.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontColor()));
        }
        // Button labels come from PermissionConfig when it has a non-empty title; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(PermissionConfig.getInstance().getCancelTitle())) {
            btnNo.setText(PermissionConfig.getInstance().getCancelTitle());
        }
        TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getSureBorderColor())) {
            GradientDrawable background = Utils.toGradientDrawable(btnOk);
            int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getPopStyle().getSureBorderColor());
            background.setStroke(AuthDialogStyleCache.getInstance().getPopStyle().getBorderWidth() != null ? Math.round(AuthDialogStyleCache.getInstance().getPopStyle().getBorderWidth()) : 2, drawableColor);
            if (AuthDialogStyleCache.getInstance().getPopStyle().isCornerRadius()) {
                Float radius = AuthDialogStyleCache.getInstance().getPopStyle().getBtnCornerRadius();
                if (radius != null) {
                    background.setCornerRadius(radius);
                }
            }
        }
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getSureBtnBgColor())) {
            GradientDrawable background = Utils.toGradientDrawable(btnOk);
            int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getPopStyle().getSureBtnBgColor());
            background.setColor(drawableColor);
        }
        if (AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontSize() != null) {
            btnOk.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontSize());
        }
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontColor())) {
            btnOk.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontColor()));
        }
        if (!TextUtils.isEmpty(PermissionConfig.getInstance().getSureTitle())) {
            btnOk.setText(PermissionConfig.getInstance().getSureTitle());
        }
        // Both divider lines take the same color from getColorStringToInt, so a malformed value
        // turns both opaque white rather than throwing.
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreLineColor())) {
            dialog.findViewById(R.id.lineOne).setBackgroundColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreLineColor()));
            dialog.findViewById(R.id.lineTwo).setBackgroundColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreLineColor()));
        }

        // The dialog is dismissed before the caller's listener runs. A dismiss does not fire the
        // OnCancelListener registered below, so cancelListener is called exactly once on this
        // path, with the clicked button as its argument.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        // Same order as the cancel button: dismiss first, then okListener, which receives the
        // clicked view. A null okListener just closes the dialog.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        // Opens the info panel over the sheet. The panel is made visible before the slide-in
        // animation starts, and it is styled from the pop style on every open, so a style change
        // in the cache shows the next time the panel opens.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.findViewById(R.id.ll_mini_app_more).setVisibility(View.VISIBLE);
                Animation animationIn = AnimationUtils.loadAnimation(v.getContext(), R.anim.mini_app_in_top_anim);
                dialog.findViewById(R.id.ll_mini_app_more).startAnimation(animationIn);

                if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getBackgroundColor())) {
                    // The panel is cast to LinearLayout, so the layout must declare
                    // ll_mini_app_more with that type, or this cast throws ClassCastException when
                    // the panel opens.
                    GradientDrawable background = Utils.getGradientDrawable((LinearLayout) dialog.findViewById(R.id.ll_mini_app_more));
                    int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getPopStyle().getBackgroundColor());
                    background.setColor(drawableColor);
                }
                if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreBackIconColor())) {
                    ImageView btnMiniAppMoreBack = (ImageView) dialog.findViewById(R.id.btn_mini_app_more_back);
                    if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreBackIconColor())) {
                        btnMiniAppMoreBack.setColorFilter(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreBackIconColor()), PorterDuff.Mode.SRC_IN);
                    }
                }
                // All six info fields are looked up each time the panel opens. Values for them
                // arrive separately from the info callback, which may land before or after this
                // styling.
                TextView miniAppInfoDesc = (TextView) dialog.findViewById(R.id.tv_mini_app_info_desc);
                TextView miniAppInfoSlogan = (TextView) dialog.findViewById(R.id.tv_mini_app_info_slogan);
                TextView miniAppInfoName = (TextView) dialog.findViewById(R.id.tv_mini_app_info_name);
                TextView tvMiniAppInfoTitleName = (TextView) dialog.findViewById(R.id.tv_mini_app_info_title_name);
                TextView tvMiniAppInfoTitleSlogan = (TextView) dialog.findViewById(R.id.tv_mini_app_info_title_slogan);
                TextView tvMiniAppInfoTitleDesc = (TextView) dialog.findViewById(R.id.tv_mini_app_info_title_desc);
                // Description color and size apply to the three value fields, and title color and
                // size apply to the three label fields. Each of the four settings is checked and
                // applied independently.
                if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontColor())) {
                    miniAppInfoDesc.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontColor()));
                    miniAppInfoSlogan.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontColor()));
                    miniAppInfoName.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontColor()));
                }
                if (AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontSize() != null) {
                    miniAppInfoDesc.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontSize());
                    miniAppInfoSlogan.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontSize());
                    miniAppInfoName.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontSize());
                }
                if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontColor())) {
                    tvMiniAppInfoTitleName.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontColor()));
                    tvMiniAppInfoTitleSlogan.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontColor()));
                    tvMiniAppInfoTitleDesc.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontColor()));
                }
                if (AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontSize() != null) {
                    tvMiniAppInfoTitleName.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontSize());
                    tvMiniAppInfoTitleSlogan.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontSize());
                    tvMiniAppInfoTitleDesc.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontSize());
                }
            }
        });

        // The back arrow hides the panel and plays the slide-out animation. The panel ends
        // INVISIBLE rather than GONE, so it keeps its space in the layout, and the key listener
        // below checks for VISIBLE to detect whether it is open.
        dialog.findViewById(R.id.btn_mini_app_more_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.findViewById(R.id.ll_mini_app_more).setVisibility(View.INVISIBLE);
                Animation animationIn = AnimationUtils.loadAnimation(v.getContext(), R.anim.mini_app_out_bottom_anim);
                dialog.findViewById(R.id.ll_mini_app_more).startAnimation(animationIn);
            }
        });

        // Runs when the dialog is cancelled. With outside touches disabled, that means a back
        // press while the info panel is closed. cancelListener receives a null view here, so its
        // implementation must not dereference the argument.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onClick(null);
                }
            }
        });

        // Setting any click listener makes the panel clickable, so taps on its empty areas are
        // consumed by the panel instead of reaching the buttons drawn beneath it.
        dialog.findViewById(R.id.ll_mini_app_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing give background
            }
        });

        // Back first closes an open info panel and consumes the key by returning true. Only when
        // the panel is not VISIBLE does the listener return false, letting the dialog's normal
        // back handling cancel it and run the OnCancelListener.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK
                        && dialog.findViewById(R.id.ll_mini_app_more).getVisibility() == View.VISIBLE) {
                    dialog.findViewById(R.id.ll_mini_app_more).setVisibility(View.INVISIBLE);
                    Animation animationIn = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.mini_app_out_bottom_anim);
                    dialog.findViewById(R.id.ll_mini_app_more).startAnimation(animationIn);
                    return true;
                }
                return false;
            }
        });
        // The caller's view is added to the dedicated content frame. A view that already has a
        // parent makes addView throw IllegalStateException, so each call needs a fresh or detached
        // view.
        if (contentView != null) {
            FrameLayout contentLayout = (FrameLayout) dialog.findViewById(R.id.fl_mini_app_authorize_content);
            contentLayout.addView(contentView);
        }
        // The dialog is shown before the info request, so the name, icon and panel texts first
        // display the layout defaults and are replaced when the callback delivers data.
        dialog.show();

        // The lookup may complete after the user has closed the dialog. The isShowing check inside
        // the callback then skips all view updates, so nothing is written into a dismissed dialog.
        MiniAppInfoManager.getInstance().getMiniAppInfo(context, miniAppId, new MiniAppInfoCallback() {
            @Override
            public void onInfoLoaded(final MiniAppInfo info) {
                // The context is cast to Activity to reach runOnUiThread, so this dialog requires
                // an Activity context. runOnUiThread runs the block immediately when already on
                // the main thread and posts it otherwise, whichever thread delivers the callback.
                if (dialog.isShowing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView name = (TextView) dialog.findViewById(R.id.tv_mini_app_name);
                            name.setText(info.getAppName());
                            name.setContentDescription(info.getAppName());
                            if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getNameFontColor())) {
                                name.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getNameFontColor()));
                            }
                            if (AuthDialogStyleCache.getInstance().getPopStyle().getNameFontSize() != null) {
                                name.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getNameFontSize());
                            }
                            // The icon is loaded only when an IMiniAppFavoriteService is
                            // registered with ServiceManager. Without one, the icon view keeps its
                            // layout image even though name and texts are still filled in.
                            IMiniAppFavoriteService service = ServiceManager.getInstance().getService(IMiniAppFavoriteService.class.getName());
                            if (service != null) {
                                String logoUrl = info.getAppIcon();
                                if (!TextUtils.isEmpty(logoUrl)) {
                                    // ScanResult2 receives the icon URL, with the default app icon
                                    // set as both the placeholder and the error image and the
                                    // dialog's icon view as the target.
                                    ScanResult2.getInstance().load(logoUrl).placeholder(R.drawable.mini_app_default_app_icon)
                                            .error(R.drawable.mini_app_default_app_icon).into(dialog.findViewById(R.id.iv_mini_app_icon));
                                }
                            }
                            ((TextView) dialog.findViewById(R.id.tv_mini_app_info_name)).setText(info.getAppName());
                            ((TextView) dialog.findViewById(R.id.tv_mini_app_info_slogan)).setText(info.getAppSlogan());
                            ((TextView) dialog.findViewById(R.id.tv_mini_app_info_desc)).setText(info.getAppDescription());
                            // Content descriptions mirror the displayed name, slogan and
                            // description, so accessibility services read the same values.
                            dialog.findViewById(R.id.tv_mini_app_info_name).setContentDescription(info.getAppName());
                            dialog.findViewById(R.id.tv_mini_app_info_slogan).setContentDescription(info.getAppSlogan());
                            dialog.findViewById(R.id.tv_mini_app_info_desc).setContentDescription(info.getAppDescription());
                        }
                    });
                }
            }
        });
    }

    /**
     * Public access to toGradientDrawable for code outside this class, with the same rules for the
     * returned drawable.
     */
    public static GradientDrawable getGradientDrawable(View view) {
        return toGradientDrawable(view);
    }

    /**
     * Returns the view's own background when it is a GradientDrawable, so later color, stroke and
     * radius changes show on that view directly. For any other background, including none, a new
     * GradientDrawable is returned instead. A null view throws NullPointerException.
     */
    private static GradientDrawable toGradientDrawable(View view) {
        GradientDrawable background = null;
        if (view.getBackground() instanceof GradientDrawable) {
            background = (GradientDrawable) view.getBackground();
        } else {
            background = new GradientDrawable();
        }
        return background;
    }

    public static int getColorStringToInt(String colorString) {
        // -1 is the fallback. As an ARGB int it is 0xFFFFFFFF, opaque white, so a missing or
        // unreadable color reaches callers as white rather than as an error.
        int color = -1;
        // Only strings starting with '#' are parsed. For example, "#FF0000" gives 0xFFFF0000 and
        // "#80FF0000" gives half-transparent red. A named color such as "red" returns -1 without
        // being parsed, even though Color.parseColor would accept it.
        if (!TextUtils.isEmpty(colorString) && colorString.startsWith("#")) {
            try {
                // Color.parseColor throws IllegalArgumentException for a wrong length or non-hex
                // digits after '#', for example "#12". The catch turns that into the -1 fallback.
                color = Color.parseColor(colorString);
            } catch (Exception e) {
                // The failure is logged at debug level only, and the rejected string is not
                // included in the message.
                MiniAppLog.d("Utils", "Invalid color code");
                MiniAppLog.d("Utils", "Invalid color code");
            }
        }
        return color;
    }

    /**
     * In the IDE flavor the key is ignored and the same IDE mini app id is returned for every key.
     * Otherwise the id comes from MiniAppCache for that key.
     */
    public static String getMiniAppId(String key) {
        if (FlavorUtil.isVSCodeIDE()) {
            return FlavorUtil.getIDEMiniAppID();
        } else {
            return MiniAppCache.getInstance().getMiniAppId(key);
        }
    }

    /**
     * A key counts as a mini app only when getMiniAppId yields a non-null, non-zero-length id. In
     * the IDE flavor the answer therefore does not depend on the key.
     */
    public static boolean isMiniApp(String key) {
        return !TextUtils.isEmpty(getMiniAppId(key));
    }

    /**
     * 打开小程序页面
     *
     * @param context  context
     * @param url      url
     */
    public static void loadMiniApp(final Context context, String url) {
        // The URL reaches MiniAppActivity as a string extra under the key "url", which the
        // activity must read with that exact key.
        Intent intent = new Intent(context, MiniAppActivity.class);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK; without the flag, startActivity throws
        // AndroidRuntimeException. An Activity context launches into its own task without the
        // flag.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * 显示添加小程序到收藏的对话框
     *
     * @param context  context
     * @param miniAppId    miniAppId
     * @param okListener okbtn 点击事件
     * @param cancelListener closebtn 点击事件
     */
    public static void showAddFavoriteDialog(final Context context, final String miniAppId, final View.OnClickListener okListener,
                                             final View.OnClickListener cancelListener
    ) {
        // The content view is inflated from the location authorization layout with no parent, so
        // it can be added to the dialog's content frame further down.
        final View contentView = View.inflate(context, R.layout.mini_app_view_authorize_location, null);

        // Uses the same bottom-sheet setup as showAuthorizeDialog, but with the add-favorite
        // layout. That layout must provide the same view ids (fl_container, btn_no, btn_ok,
        // lineOne, lineTwo, ll_mini_app_more and the info fields); otherwise findViewById returns
        // null and the calls below throw.
        final Dialog dialog = new Dialog(context, R.style.mini_app_DialogTheme);
        dialog.setContentView(R.layout.mini_app_dialog_add_favorite);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.mini_app_bottom_dialog_anim);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // As in the authorize dialog, outside touches do not close the sheet, so only the buttons
        // and the back key end it.
        dialog.setCanceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getBackgroundColor())) {
            GradientDrawable background = Utils.toGradientDrawable((FrameLayout) dialog.findViewById(R.id.fl_container));
            int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getPopStyle().getBackgroundColor());
            background.setColor(drawableColor);
        }
        ImageView more = (ImageView) dialog.findViewById(R.id.iv_mini_app_more);
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getIconTintColor())) {
            more.setColorFilter(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getIconTintColor()), PorterDuff.Mode.SRC_IN);
        }
        // No title is passed in, so the description keeps the layout's own text; only its color
        // and size are styled here.
        TextView authText = (TextView) dialog.findViewById(R.id.tv_authorize_desc);
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getAuthFontColor())) {
            authText.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getAuthFontColor()));
        }
        if (AuthDialogStyleCache.getInstance().getPopStyle().getAuthFontSize() != null) {
            authText.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getAuthFontSize());
        }
        TextView btnNo = (TextView) dialog.findViewById(R.id.btn_no);
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getCancelBorderColor())) {
            GradientDrawable background = Utils.toGradientDrawable(btnNo);
            int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getPopStyle().getCancelBorderColor());
            // Same border rule as the authorize dialog: the cached width rounded to whole pixels,
            // or 2 px when unset. For example, 2.5 rounds to 3.
            background.setStroke(AuthDialogStyleCache.getInstance().getPopStyle().getBorderWidth() != null ? Math.round(AuthDialogStyleCache.getInstance().getPopStyle().getBorderWidth()) : 2, drawableColor);
            if (AuthDialogStyleCache.getInstance().getPopStyle().isCornerRadius()) {
                Float radius = AuthDialogStyleCache.getInstance().getPopStyle().getBtnCornerRadius();
                if (radius != null) {
                    background.setCornerRadius(radius);
                }
            }
        }
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getCancelBtnBgColor())) {
            // This returns the same GradientDrawable as the border step when the button's
            // background is one, so stroke and fill combine on a single shape.
            GradientDrawable background = Utils.toGradientDrawable(btnNo);
            int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getPopStyle().getCancelBtnBgColor());
            background.setColor(drawableColor);
        }
        if (AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontSize() != null) {
            btnNo.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontSize());
        }
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontColor())) {
            btnNo.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontColor()));
        }
        if (!TextUtils.isEmpty(PermissionConfig.getInstance().getCancelTitle())) {
            btnNo.setText(PermissionConfig.getInstance().getCancelTitle());
        }
        TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getSureBorderColor())) {
            GradientDrawable background = Utils.toGradientDrawable(btnOk);
            int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getPopStyle().getSureBorderColor());
            background.setStroke(AuthDialogStyleCache.getInstance().getPopStyle().getBorderWidth() != null ? Math.round(AuthDialogStyleCache.getInstance().getPopStyle().getBorderWidth()) : 2, drawableColor);
            if (AuthDialogStyleCache.getInstance().getPopStyle().isCornerRadius()) {
                Float radius = AuthDialogStyleCache.getInstance().getPopStyle().getBtnCornerRadius();
                if (radius != null) {
                    background.setCornerRadius(radius);
                }
            }
        }
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getSureBtnBgColor())) {
            GradientDrawable background = Utils.toGradientDrawable(btnOk);
            int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getPopStyle().getSureBtnBgColor());
            background.setColor(drawableColor);
        }
        if (AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontSize() != null) {
            btnOk.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontSize());
        }
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontColor())) {
            btnOk.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getBtnFontColor()));
        }
        // The confirm label shares PermissionConfig's sure title with the authorize dialog, so
        // both prompts show the same confirm text.
        if (!TextUtils.isEmpty(PermissionConfig.getInstance().getSureTitle())) {
            btnOk.setText(PermissionConfig.getInstance().getSureTitle());
        }
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreLineColor())) {
            dialog.findViewById(R.id.lineOne).setBackgroundColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreLineColor()));
            dialog.findViewById(R.id.lineTwo).setBackgroundColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreLineColor()));
        }

        // Dismisses before notifying. Because dismiss does not trigger the OnCancelListener,
        // cancelListener runs once here, receiving the button view.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        // okListener runs after the dialog is dismissed and receives the clicked view; a null
        // listener just closes the dialog.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        // Same info panel behaviour as the authorize dialog: shown before the slide-in animation
        // and restyled from the pop style on each open.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.findViewById(R.id.ll_mini_app_more).setVisibility(View.VISIBLE);
                Animation animationIn = AnimationUtils.loadAnimation(v.getContext(), R.anim.mini_app_in_top_anim);
                dialog.findViewById(R.id.ll_mini_app_more).startAnimation(animationIn);
                if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getBackgroundColor())) {
                    // The panel must be a LinearLayout in the add-favorite layout as well, or this
                    // cast fails when the panel opens.
                    GradientDrawable background = Utils.getGradientDrawable((LinearLayout) dialog.findViewById(R.id.ll_mini_app_more));
                    int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getPopStyle().getBackgroundColor());
                    background.setColor(drawableColor);
                }
                if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreBackIconColor())) {
                    ImageView btnMiniAppMoreBack = (ImageView) dialog.findViewById(R.id.btn_mini_app_more_back);
                    if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreBackIconColor())) {
                        btnMiniAppMoreBack.setColorFilter(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreBackIconColor()), PorterDuff.Mode.SRC_IN);
                    }
                }
                TextView miniAppInfoDesc = (TextView) dialog.findViewById(R.id.tv_mini_app_info_desc);
                TextView miniAppInfoSlogan = (TextView) dialog.findViewById(R.id.tv_mini_app_info_slogan);
                TextView miniAppInfoName = (TextView) dialog.findViewById(R.id.tv_mini_app_info_name);
                TextView tvMiniAppInfoTitleName = (TextView) dialog.findViewById(R.id.tv_mini_app_info_title_name);
                TextView tvMiniAppInfoTitleSlogan = (TextView) dialog.findViewById(R.id.tv_mini_app_info_title_slogan);
                TextView tvMiniAppInfoTitleDesc = (TextView) dialog.findViewById(R.id.tv_mini_app_info_title_desc);
                if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontColor())) {
                    miniAppInfoDesc.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontColor()));
                    miniAppInfoSlogan.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontColor()));
                    miniAppInfoName.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontColor()));
                }
                if (AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontSize() != null) {
                    miniAppInfoDesc.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontSize());
                    miniAppInfoSlogan.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontSize());
                    miniAppInfoName.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontSize());
                }
                if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontColor())) {
                    tvMiniAppInfoTitleName.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontColor()));
                    tvMiniAppInfoTitleSlogan.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontColor()));
                    tvMiniAppInfoTitleDesc.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontColor()));
                }
                if (AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontSize() != null) {
                    tvMiniAppInfoTitleName.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontSize());
                    tvMiniAppInfoTitleSlogan.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontSize());
                    tvMiniAppInfoTitleDesc.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontSize());
                }
            }
        });

        dialog.findViewById(R.id.btn_mini_app_more_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel ends INVISIBLE, which is the state the key listener tests for when
                // deciding whether back should close the panel or the dialog.
                dialog.findViewById(R.id.ll_mini_app_more).setVisibility(View.INVISIBLE);
                Animation animationIn = AnimationUtils.loadAnimation(v.getContext(), R.anim.mini_app_out_bottom_anim);
                dialog.findViewById(R.id.ll_mini_app_more).startAnimation(animationIn);
            }
        });

        // Reached through a back press while the panel is closed. cancelListener gets a null view,
        // so it must handle a null argument.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onClick(null);
                }
            }
        });

        // The no-op listener makes the panel clickable, so taps inside it do not fall through to
        // the buttons behind it.
        dialog.findViewById(R.id.ll_mini_app_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing give background
            }
        });

        // Back closes an open panel and consumes the key; otherwise the listener returns false so
        // the dialog cancels and the OnCancelListener runs.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK
                        && dialog.findViewById(R.id.ll_mini_app_more).getVisibility() == View.VISIBLE) {
                    dialog.findViewById(R.id.ll_mini_app_more).setVisibility(View.INVISIBLE);
                    Animation animationIn = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.mini_app_out_bottom_anim);
                    dialog.findViewById(R.id.ll_mini_app_more).startAnimation(animationIn);
                    return true;
                }
                return false;
            }
        });

        // The freshly inflated location view has no parent, so adding it to the content frame does
        // not throw.
        if (contentView != null) {
            FrameLayout contentLayout = (FrameLayout) dialog.findViewById(R.id.fl_mini_app_authorize_content);
            contentLayout.addView(contentView);
        }
        // Shown before the info request, so the app name and icon first display the layout
        // defaults.
        dialog.show();

        // The lookup uses miniAppId, just as the authorize dialog does; the callback checks
        // isShowing before touching any views.
        MiniAppInfoManager.getInstance().getMiniAppInfo(context, miniAppId, new MiniAppInfoCallback() {
            @Override
            public void onInfoLoaded(final MiniAppInfo info) {
                if (dialog.isShowing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView name = (TextView) dialog.findViewById(R.id.tv_mini_app_name);
                            name.setText(info.getAppName());
                            name.setContentDescription(info.getAppName());
                            if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getNameFontColor())) {
                                name.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getNameFontColor()));
                            }
                            if (AuthDialogStyleCache.getInstance().getPopStyle().getNameFontSize() != null) {
                                name.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getNameFontSize());
                            }
                            // The icon load depends on a registered IMiniAppFavoriteService.
                            // Without one, only the text fields are updated.
                            IMiniAppFavoriteService service = ServiceManager.getInstance().getService(IMiniAppFavoriteService.class.getName());
                            if (service != null) {
                                String logoUrl = info.getAppIcon();
                                if (!TextUtils.isEmpty(logoUrl)) {
                                    ScanResult2.getInstance().load(logoUrl).placeholder(R.drawable.mini_app_default_app_icon)
                                            .error(R.drawable.mini_app_default_app_icon).into(dialog.findViewById(R.id.iv_mini_app_icon));
                                }
                            }
                            ((TextView) dialog.findViewById(R.id.tv_mini_app_info_name)).setText(info.getAppName());
                            ((TextView) dialog.findViewById(R.id.tv_mini_app_info_slogan)).setText(info.getAppSlogan());
                            ((TextView) dialog.findViewById(R.id.tv_mini_app_info_desc)).setText(info.getAppDescription());
                            dialog.findViewById(R.id.tv_mini_app_info_name).setContentDescription(info.getAppName());
                            dialog.findViewById(R.id.tv_mini_app_info_slogan).setContentDescription(info.getAppSlogan());
                            dialog.findViewById(R.id.tv_mini_app_info_desc).setContentDescription(info.getAppDescription());
                        }
                    });
                }
            }
        });
    }

    /**
     * 显示收藏和qrcode生成的菜单
     *
     * @param context  context
     * @param url      url
     */
    public static void showMiniAppMoreDialog(
            final Context context, final String url) {
        // Opens a menu sheet keyed by url rather than by mini app id. It uses the favorite style
        // for its own rows and the pop style for the divider lines and the info panel. Unlike the
        // other two dialogs, it does not call setCanceledOnTouchOutside, so the Dialog's default
        // for outside touches applies.
        final Dialog dialog = new Dialog(context, R.style.mini_app_DialogTheme);
        dialog.setContentView(R.layout.mini_app_dialog_app_more);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.mini_app_bottom_dialog_anim);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // The favorite style's background color is parsed directly and must be valid, because
        // Color.parseColor throws on an unreadable string.
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getBackgroundColor())) {
            GradientDrawable background = Utils.toGradientDrawable((FrameLayout) dialog.findViewById(R.id.fl_container));
            int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getBackgroundColor());
            background.setColor(drawableColor);
        }
        // One tint color is applied with SRC_IN to all three row icons: favorites, QR code and
        // about.
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getIconTintColor())) {
            ImageView ivFavorites = dialog.findViewById(R.id.iv_favorites);
            ImageView ivAboutFavorites = dialog.findViewById(R.id.iv_about_favorites);
            ImageView ivGenQrcode = dialog.findViewById(R.id.iv_gen_qrcode);
            ivFavorites.setColorFilter(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getIconTintColor()), PorterDuff.Mode.SRC_IN);
            ivGenQrcode.setColorFilter(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getIconTintColor()), PorterDuff.Mode.SRC_IN);
            ivAboutFavorites.setColorFilter(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getIconTintColor()), PorterDuff.Mode.SRC_IN);
        }
        // The same icon background color is parsed once per frame and set on each frame's own
        // drawable, so the three icon frames match.
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getIconTintBgColor())) {
            GradientDrawable background = Utils.toGradientDrawable((FrameLayout) dialog.findViewById(R.id.fl_bg_favorites));
            int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getIconTintBgColor());
            background.setColor(drawableColor);
            GradientDrawable background_qrcode = Utils.toGradientDrawable((FrameLayout) dialog.findViewById(R.id.fl_qrcode));
            int drawableColor_qrcode = Color.parseColor(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getIconTintBgColor());
            background_qrcode.setColor(drawableColor_qrcode);
            GradientDrawable background_about_favorites = Utils.toGradientDrawable((FrameLayout) dialog.findViewById(R.id.fl_about_favorites));
            int drawableColor_about_favorites = Color.parseColor(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getIconTintBgColor());
            background_about_favorites.setColor(drawableColor_about_favorites);
        }
        final TextView favorite = (TextView) dialog.findViewById(R.id.btn_favorite);
        final TextView qrCode = (TextView) dialog.findViewById(R.id.btn_gen_qrcode);
        final TextView about = (TextView) dialog.findViewById(R.id.btn_about);
        // The favorite, QR code and about labels share one font color and size from the favorite
        // style.
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getDesFontColor())) {
            favorite.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getDesFontColor()));
            qrCode.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getDesFontColor()));
            about.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getDesFontColor()));
        }
        if (AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getDesFontSize() != null) {
            favorite.setTextSize(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getDesFontSize());
            qrCode.setTextSize(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getDesFontSize());
            about.setTextSize(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getDesFontSize());
        }
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getLineColor())) {
            dialog.findViewById(R.id.line).setBackgroundColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getLineColor()));
        }

        // The cancel text uses the favorite style's button font settings, not the pop style's.
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        if (AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getBtnFontSize() != null) {
            cancel.setTextSize(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getBtnFontSize());
        }
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getBtnFontColor())) {
            cancel.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getBtnFontColor()));
        }
        // The two divider lines take the pop style's more-line color, the same setting the other
        // two dialogs use.
        if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreLineColor())) {
            dialog.findViewById(R.id.lineOne).setBackgroundColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreLineColor()));
            dialog.findViewById(R.id.lineTwo).setBackgroundColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreLineColor()));
        }
        // Looked up once when the dialog is built and captured by the click listener and the info
        // callback, so a service registered after this point is not seen by this dialog.
        final IMiniAppFavoriteService favoriteService =
                ServiceManager.getInstance().getService(IMiniAppFavoriteService.class.getName());

        // The label, icon and accessibility text reflect whether url is a favorite when the dialog
        // opens. isFavorite is called once for each of the three views. These views are not
        // updated after a toggle, because a successful toggle dismisses the dialog.
        if (favoriteService != null) {
            ViewGroup llFavorite = dialog.findViewById(R.id.ll_favorite);
            llFavorite.setContentDescription(favoriteService.isFavorite(url) ? context.getResources().getString(R.string.mini_app_accessibility_favorite_remove_btn) : context.getResources().getString(R.string.mini_app_accessibility_favorite_add_btn));
            ((TextView) (dialog.findViewById(R.id.btn_favorite))).setText(favoriteService.isFavorite(url) ? R.string.mini_app_remove_favorite : R.string.mini_app_add_favorite);
            ((ImageView) (dialog.findViewById(R.id.iv_favorites))).setImageResource(favoriteService.isFavorite(url) ? R.drawable.mini_app_remove_from_favorites : R.drawable.mini_app_add_to_favorites);
        } else {
            // Without a favorite service, the whole favorite row is hidden, so it cannot be
            // tapped.
            dialog.findViewById(R.id.ll_favorite).setVisibility(View.GONE);
        }
        // Toggles the favorite state of url: it is removed if already a favorite and added
        // otherwise. A loading indicator is shown first when an ILoadingService is registered.
        dialog.findViewById(R.id.ll_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the add and the remove results go through this callback to
                // handleFavoriteResult, together with the captured context and dialog.
                ServiceCallback callback = result -> handleFavoriteResult(context, dialog, result);

                if (favoriteService != null) {
                    // The state is read again at click time instead of being taken from the labels
                    // set when the dialog opened.
                    if (favoriteService.isFavorite(url)) {
                        ILoadingService service = ServiceManager.getInstance().getService(ILoadingService.class.getName());
                        if(service != null) {
                            // showLoading casts the context to Activity, so this menu needs an
                            // Activity context whenever the favorite row is tapped.
                            service.showLoading((Activity) context);
                        }
                        favoriteService.removeFromFavorites(url, callback);
                    } else {
                        ILoadingService service = ServiceManager.getInstance().getService(ILoadingService.class.getName());
                        if(service != null) {
                            service.showLoading((Activity) context);
                        }
                        favoriteService.addToFavorites(url, callback);
                    }
                }
            }

            // Runs for each add or remove result and posts every UI change through runOnUiThread,
            // whichever thread delivers the result. When an ILoadingService exists, the loading
            // indicator is hidden first.
            private void handleFavoriteResult(final Context context, final Dialog dialog,
                                              final Result result) {
                final ILoadingService service = ServiceManager.getInstance().getService(ILoadingService.class.getName());
                if(service != null) {
                    ((Activity) context).runOnUiThread((new Runnable() {
                        public void run() {
                            service.hideLoading((Activity) context);
                        }
                    }));
                }

                // A null result only hides loading; no message is shown and the dialog stays open.
                if (result != null) {
                    IToastService toastService = ServiceManager.getInstance().getService(IToastService.class.getName());
                    if (toastService != null) {
                        Activity activity = (Activity) context;
                        // When the activity is finishing, the method returns before posting
                        // anything, so neither the toast nor the dismiss runs.
                        if (activity.isFinishing()) {
                            // Activity is finishing, skip the toast
                            return;
                        }
                        activity.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Success maps to ToastType.SUCCESS and anything else to
                                        // ToastType.ERROR. result.msg is passed to the service as
                                        // it is, even when empty.
                                        toastService.show((Activity) context,
                                                result.success? ToastType.SUCCESS : ToastType.ERROR ,
                                                result.msg);

                                        // Only a successful result closes the menu; after a
                                        // failure it stays open so the user can try again. The
                                        // isShowing check avoids dismissing a dialog that is
                                        // already closed.
                                        if (result.success && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                }
                        );
                    } else {
                        ((Activity) context).runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Without a toast service, a short platform Toast is
                                        // shown, and only when the message is non-empty. The
                                        // dismiss-on-success rule is the same as on the service
                                        // path.
                                        if (!TextUtils.isEmpty(result.msg)) {
                                            Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show();
                                        }
                                        if (result.success && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                }
                        );
                    }
                }
            }
        });

        // The about row opens the slide-in info panel. The panel's background comes from the
        // favorite style, while its back icon and fonts come from the pop style.
        dialog.findViewById(R.id.ll_about_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.findViewById(R.id.ll_mini_app_more).setVisibility(View.VISIBLE);
                Animation animationIn = AnimationUtils.loadAnimation(v.getContext(), R.anim.mini_app_in_top_anim);
                dialog.findViewById(R.id.ll_mini_app_more).startAnimation(animationIn);

                if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getBackgroundColor())) {
                    // The panel must be a LinearLayout in the more-options layout, or this cast
                    // throws when the about row is tapped.
                    GradientDrawable background = Utils.getGradientDrawable((LinearLayout) dialog.findViewById(R.id.ll_mini_app_more));
                    int drawableColor = Color.parseColor(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getBackgroundColor());
                    background.setColor(drawableColor);
                }
                if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreBackIconColor())) {
                    ImageView btnMiniAppMoreBack = (ImageView) dialog.findViewById(R.id.btn_mini_app_more_back);
                    if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreBackIconColor())) {
                        btnMiniAppMoreBack.setColorFilter(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreBackIconColor()), PorterDuff.Mode.SRC_IN);
                    }
                }
                TextView miniAppInfoDesc = (TextView) dialog.findViewById(R.id.tv_mini_app_info_desc);
                TextView miniAppInfoSlogan = (TextView) dialog.findViewById(R.id.tv_mini_app_info_slogan);
                TextView miniAppInfoName = (TextView) dialog.findViewById(R.id.tv_mini_app_info_name);
                TextView tvMiniAppInfoTitleName = (TextView) dialog.findViewById(R.id.tv_mini_app_info_title_name);
                TextView tvMiniAppInfoTitleSlogan = (TextView) dialog.findViewById(R.id.tv_mini_app_info_title_slogan);
                TextView tvMiniAppInfoTitleDesc = (TextView) dialog.findViewById(R.id.tv_mini_app_info_title_desc);
                if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontColor())) {
                    miniAppInfoDesc.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontColor()));
                    miniAppInfoSlogan.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontColor()));
                    miniAppInfoName.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontColor()));
                }
                if (AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontSize() != null) {
                    miniAppInfoDesc.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontSize());
                    miniAppInfoSlogan.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontSize());
                    miniAppInfoName.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreDecFontSize());
                }
                if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontColor())) {
                    tvMiniAppInfoTitleName.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontColor()));
                    tvMiniAppInfoTitleSlogan.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontColor()));
                    tvMiniAppInfoTitleDesc.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontColor()));
                }
                if (AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontSize() != null) {
                    tvMiniAppInfoTitleName.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontSize());
                    tvMiniAppInfoTitleSlogan.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontSize());
                    tvMiniAppInfoTitleDesc.setTextSize(AuthDialogStyleCache.getInstance().getPopStyle().getMoreTitleFontSize());
                }
            }
        });

        // Back closes an open info panel and consumes the key. With the panel closed, it falls
        // through to the dialog's default back handling; this menu sets no cancel listener, so
        // nothing is notified.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK
                        && dialog.findViewById(R.id.ll_mini_app_more).getVisibility() == View.VISIBLE) {
                    dialog.findViewById(R.id.ll_mini_app_more).setVisibility(View.INVISIBLE);
                    Animation animationIn = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.mini_app_out_bottom_anim);
                    dialog.findViewById(R.id.ll_mini_app_more).startAnimation(animationIn);
                    return true;
                }
                return false;
            }
        });

        // Makes the panel clickable so taps on it stay inside the panel instead of reaching the
        // rows beneath.
        dialog.findViewById(R.id.ll_mini_app_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing give background
            }
        });

        dialog.findViewById(R.id.btn_mini_app_more_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel as INVISIBLE, the state the key listener checks, and plays the
                // slide-out animation.
                dialog.findViewById(R.id.ll_mini_app_more).setVisibility(View.INVISIBLE);
                Animation animationIn = AnimationUtils.loadAnimation(v.getContext(), R.anim.mini_app_out_bottom_anim);
                dialog.findViewById(R.id.ll_mini_app_more).startAnimation(animationIn);
            }
        });

        // Cancel only dismisses; this menu has no caller listener to notify.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The QR row is made visible only when an IGenerateQRCode service is registered. Its click
        // hands context and url to the service first and then closes the menu.
        final IGenerateQRCode service = ServiceManager.getInstance().getService(IGenerateQRCode.class.getName());
        if (service != null) {
            final View qrCodeLayout = dialog.findViewById(R.id.ll_gen_qrcode);
            qrCodeLayout.setVisibility(View.VISIBLE);
            qrCodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    service.onGenerateQRCode(context, url);
                    dialog.dismiss();
                }
            });
        }
        // Shown before the info request, so the app name and icon are filled in later by the
        // callback.
        dialog.show();

        // The lookup key here is url, while the other two dialogs pass a mini app id. The callback
        // updates views only while the menu is still showing.
        MiniAppInfoManager.getInstance().getMiniAppInfo(context, url, new MiniAppInfoCallback() {
            @Override
            public void onInfoLoaded(final MiniAppInfo info) {
                if (dialog.isShowing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView name = (TextView) dialog.findViewById(R.id.tv_mini_app_name);
                            name.setText(info.getAppName());
                            name.setContentDescription(info.getAppName());
                            // The name color and size here come from the favorite style, not the
                            // pop style the other dialogs use.
                            if (!TextUtils.isEmpty(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getNameFontColor())) {
                                name.setTextColor(Utils.getColorStringToInt(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getNameFontColor()));
                            }
                            if (AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getNameFontSize() != null) {
                                name.setTextSize(AuthDialogStyleCache.getInstance().getMiniAppFavoriteStyle().getNameFontSize());
                            }
                            // Reuses the favorite service captured when the dialog was built. The
                            // icon is loaded only when that service was present.
                            if (favoriteService != null) {
                                String logoUrl = info.getAppIcon();
                                if (!TextUtils.isEmpty(logoUrl)) {
                                    ScanResult2.getInstance().load(logoUrl).placeholder(R.drawable.mini_app_default_app_icon)
                                            .error(R.drawable.mini_app_default_app_icon).into(dialog.findViewById(R.id.iv_mini_app_icon));
                                }
                            }
                            ((TextView) dialog.findViewById(R.id.tv_mini_app_info_name)).setText(info.getAppName());
                            ((TextView) dialog.findViewById(R.id.tv_mini_app_info_slogan)).setText(info.getAppSlogan());
                            ((TextView) dialog.findViewById(R.id.tv_mini_app_info_desc)).setText(info.getAppDescription());
                            dialog.findViewById(R.id.tv_mini_app_info_name).setContentDescription(info.getAppName());
                            dialog.findViewById(R.id.tv_mini_app_info_slogan).setContentDescription(info.getAppSlogan());
                            dialog.findViewById(R.id.tv_mini_app_info_desc).setContentDescription(info.getAppDescription());
                        }
                    });
                }
            }
        });
    }


}
