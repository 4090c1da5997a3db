/*
 * Builds a centered loading overlay in code, with no layout file. The overlay is a dark,
 * translucent, rounded square, a white indeterminate spinner near its top, and a localized caption
 * under the spinner. Every constructor ends in the three-argument one, which calls buildLayout
 * once. The children are placed against each other through the fixed ids 101 and 102.
 */
package hk.gov.alvilio.mobile.common.superapp.loading.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import app.directlogin.AppSettings;

public class LoadingView extends RelativeLayout {
    public String loadingText = "";

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        buildLayout(context);
    }

    /**
     * Chooses the caption from the app language's locale. It compares by reference against the two
     * Chinese constants, and any other locale gets English. The chosen text is also stored in
     * loadingText.
     */
    private String getText() {
        Locale locale = AppSettings.INSTANCE.getLanguage().getLocale();

        if (locale == Locale.SIMPLIFIED_CHINESE) {
            loadingText = "加载中";
        } else if (locale == Locale.TRADITIONAL_CHINESE) {
            loadingText = "載入中";
        } else {
            loadingText = "Loading";
        }

        return loadingText;
    }

    /**
     * Each call adds three more children, and the constructor has already made one call.
     */
    public final void buildLayout(Context context) {
        DisplayMetrics metrics = context
                .getResources()
                .getDisplayMetrics();
        // density converts dp to pixels. At density 2 the corner radius is 40 px and the square is
        // 240 px.
        float density = metrics.density;

        /**
         * Add loading view background container
         */
        final int backgroundId = 101;
        final float bgRadius = (20f * density);
        View bgView = new View(context);
        bgView.setId(backgroundId);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(bgRadius);
        drawable.setColor(Color.DKGRAY);
        // 150 of 255, roughly 59% opaque.
        drawable.setAlpha(150);
        bgView.setBackground(drawable);
        int size = (int) (120 * density);
        LayoutParams bgViewParams =
                new LayoutParams(size, size);
        bgViewParams.addRule(CENTER_IN_PARENT);
        addView(bgView, bgViewParams);

        /**
         * Add loading animation
         */
        final int progressViewId = 102;
        ProgressBar progressBar =
                new ProgressBar(context);
        progressBar.setId(progressViewId);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        // The spinner's top lines up with the background's top and then drops by the radius plus
        // 10 raw pixels, which clears the rounded corner. At density 2 that is 50 px.
        params.addRule(ALIGN_TOP, backgroundId);
        params.topMargin = (int)bgRadius + 10;
        addView(progressBar, params);

        /**
         * Add loading text
         */
        TextView tv = new TextView(context);
        tv.setText(getText());
        tv.setTextColor(Color.WHITE);
        LayoutParams tvParams =
                new LayoutParams(-2, -2);
        tvParams.addRule(CENTER_HORIZONTAL);
        // The caption is placed against the spinner, not the background, so it moves whenever the
        // spinner moves.
        tvParams.addRule(BELOW, progressViewId);
        addView(tv, tvParams);
    }
}
