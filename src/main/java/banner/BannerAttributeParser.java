/*
 * Reads the BannerViewPager XML attributes from an AttributeSet and writes them into the
 * BannerConfig passed to the constructor. applyAttributes obtains the typed array, runs the pager
 * reader and then the indicator reader on it, and recycles it afterwards. When an attribute is
 * absent its default is written, which overwrites whatever the config held before.
 */
package banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import bannerutils.DensityUtils;

import com.zhpan.bannerview.R;

/**
 * Parses styled attributes from XML layouts and applies them to the [BannerConfig].
 *
 * This component reads properties defined in R.styleable.BannerViewPager, 
 * allowing the banner to be configured via XML.
 */
public class BannerAttributeParser {
    public final BannerConfig config;

    public BannerAttributeParser(BannerConfig config) {
        this.config = config;
    }

    /**
     * Extracts attributes from a [AttributeSet] and updates the local [BannerConfig].
     * 
     * @param context Android context used to resolve resource styles.
     * @param attrs Optional set of XML attributes.
     */
    public void applyAttributes(Context context, AttributeSet attrs) {
        // With no attributes, nothing is read and the config keeps its own field defaults.
        if (attrs == null) return;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerViewPager);
        readPagerAttributes(typedArray);
        readIndicatorAttributes(typedArray);
        // Both readers must finish before this call, since a recycled TypedArray cannot be read
        // again.
        typedArray.recycle();
    }

    public final void readPagerAttributes(TypedArray ta) {
        int interval = ta.getInteger(R.styleable.BannerViewPager_bvp_interval, 3000);
        boolean isAutoPlay = ta.getBoolean(R.styleable.BannerViewPager_bvp_auto_play, true);
        boolean isCanLoop = ta.getBoolean(R.styleable.BannerViewPager_bvp_can_loop, true);
        // getDimension returns pixels as a float and the cast truncates it, for example 12.7
        // becomes 12.
        int pageMargin = (int) ta.getDimension(R.styleable.BannerViewPager_bvp_page_margin, 0);
        int roundCorner = (int) ta.getDimension(R.styleable.BannerViewPager_bvp_round_corner, 0);
        // A single reveal width is applied to both the start and end edges; -1000 is the same
        // default BannerConfig starts with.
        int revealWidth = (int) ta.getDimension(R.styleable.BannerViewPager_bvp_reveal_width, -1000);
        int pageStyle = ta.getInt(R.styleable.BannerViewPager_bvp_page_style, 0);
        int scrollDuration = ta.getInt(R.styleable.BannerViewPager_bvp_scroll_duration, 0);

        config.setInterval(interval);
        config.setAutoPlay(isAutoPlay);
        config.setCanLoop(isCanLoop);
        config.setPageMargin(pageMargin);
        config.setRoundCorner(roundCorner);
        config.setRevealWidth(revealWidth);
        config.setRevealWidthEnd(revealWidth);
        config.setPageStyle(pageStyle);
        config.setScrollDuration(scrollDuration);
    }

    public final void readIndicatorAttributes(TypedArray ta) {
        int checkedColor = ta.getColor(R.styleable.BannerViewPager_bvp_indicator_checked_color, Color.parseColor("#8C18171C"));
        int normalColor = ta.getColor(R.styleable.BannerViewPager_bvp_indicator_normal_color, Color.parseColor("#8C6C6D72"));
        int radius = (int) ta.getDimension(R.styleable.BannerViewPager_bvp_indicator_radius, DensityUtils.dpToPx(8f));
        int gravity = ta.getInt(R.styleable.BannerViewPager_bvp_indicator_gravity, 0);
        int style = ta.getInt(R.styleable.BannerViewPager_bvp_indicator_style, 0);
        int slideMode = ta.getInt(R.styleable.BannerViewPager_bvp_indicator_slide_mode, 0);
        int visibility = ta.getInt(R.styleable.BannerViewPager_bvp_indicator_visibility, 0);

        // Note the argument order: normal color first, then checked.
        config.setIndicatorColors(normalColor, checkedColor);
        // One radius drives the selected and unselected widths, the radius, and the spacing at
        // half its value, for example radius 16 px gives spacing 8.
        config.setIndicatorSize(radius, radius);
        config.setIndicatorGravity(gravity);
        config.setIndicatorStyle(style);
        config.setIndicatorSlideMode(slideMode);
        config.setIndicatorVisibility(visibility);
        config.setIndicatorRadius(radius);
        config.setIndicatorSpacing(radius / 2);
    }
}
