package banner;

import bannerutils.DensityUtils;

import indicator.IndicatorOptions;

/**
 * Configuration model for the BannerViewPager.
 * Holds settings for auto-play, looping, intervals, indicators, and page layout.
 */
public class BannerConfig {

    public int currentItem = -1;
    /**
     * Starts false, while the XML parser defaults auto-play to true, so the result depends on
     * whether attributes were applied.
     */
    public boolean autoPlay = false;
    public boolean canLoop;
    public int interval;
    public int pageStyle = 0;
    /**
     * Converted to pixels once, when the object is built. The XML parser overwrites it with 0 when
     * no margin attribute is given.
     */
    public int pageMargin = DensityUtils.dpToPx(20.0f);
    public float pageScale = 0.85f;
    /**
     * Both reveal widths share this initial value, and the parser uses it as the XML default.
     */
    public int revealWidth = -1000;
    public int revealWidthEnd = -1000;
    public int roundCorner;
    /**
     * Starts null, so callers of getOffsets must handle null until it is assigned.
     */
    public float[] offsets;
    public int indicatorVisibility = 0;
    public boolean indicatorEnabled = true;
    /**
     * Final and shared: the indicator setters below change this object in place, so anything
     * holding getIndicator() sees every update.
     */
    public final IndicatorOptions indicator = new IndicatorOptions();
    public int slideMode = 0;
    public boolean scrollable = true;
    public int indicatorGravity;
    public boolean indicatorEnabled2;
    public int scrollDuration;

    public void setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
    }

    /**
     * Base type for a custom banner style.
     */
    public abstract static class BannerStyle {
    }

    public void setRoundCorner(int roundCorner) {
        this.roundCorner = roundCorner;
    }

    /**
     * Sets the duration for page transition animations.
     */
    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    /**
     * @return The gravity used to position the indicator.
     */
    public int getIndicatorGravity() {
        return indicatorGravity;
    }

    /**
     * @return Always null; no custom style is configured.
     */
    public BannerStyle getStyle() {
        return null;
    }

    /**
     * @return The indicator configuration object.
     */
    public IndicatorOptions getIndicator() {
        return indicator;
    }

    /**
     * @return The current visibility state of the indicator.
     */
    public int getIndicatorVisibility() {
        return indicatorVisibility;
    }

    /**
     * @return The auto-play interval.
     */
    public int getInterval() {
        return interval;
    }

    /**
     * @return The slide mode value.
     */
    public int getSlideMode() {
        return slideMode;
    }

    /**
     * @return The configured offsets.
     */
    public float[] getOffsets() {
        return offsets;
    }

    /**
     * @return True if auto-play is enabled.
     */
    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * @return True if infinite looping is enabled.
     */
    public boolean isCanLoop() {
        return canLoop;
    }

    public boolean isIndicatorEnabled() {
        return indicatorEnabled;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    /**
     * Resets the indicator's position and progress to zero.
     */
    public void resetIndicator() {
        // Changes only the shared indicator's position and progress; colors, sizes and style are
        // kept.
        indicator.setCurrentPosition(0);
        indicator.setSlideProgress(0.0f);
    }

    /**
     * Enables or disables automatic page sliding.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Enables or disables infinite page looping.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * Sets the radius for indicator dots.
     */
    public void setIndicatorRadius(float radius) {
        // Takes a float, unlike the int spacing; the parser passes an int radius that is widened.
        indicator.setRadius(radius);
    }

    /**
     * Sets the position gravity for the indicator.
     */
    public void setIndicatorGravity(int indicatorGravity) {
        // Stored on the config itself, not on the indicator object, unlike colors, style and slide
        // mode.
        this.indicatorGravity = indicatorGravity;
    }

    /**
     * Sets the spacing between indicator dots.
     */
    public void setIndicatorSpacing(int spacing) {
        indicator.setSpacing(spacing);
    }

    /**
     * Sets the slide mode for indicator animation.
     */
    public void setIndicatorSlideMode(int slideMode) {
        indicator.setSlideMode(slideMode);
    }

    /**
     * Updates both normal and selected colors for the indicator.
     */
    public void setIndicatorColors(int normalColor, int selectedColor) {
        indicator.setColors(normalColor, selectedColor);
    }

    /**
     * Sets the selected and unselected width for indicator items.
     */
    public void setIndicatorSize(int selectedWidth, int unselectedWidth) {
        indicator.setSize(selectedWidth, unselectedWidth);
    }

    /**
     * Sets the style of the indicator items.
     */
    public void setIndicatorStyle(int style) {
        indicator.setStyle(style);
    }

    /**
     * Sets the visibility value of the indicator.
     */
    public void setIndicatorVisibility(int visibility) {
        // Stored as given, with no range check.
        this.indicatorVisibility = visibility;
    }

    /**
     * Sets the auto-play interval.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Sets the secondary reveal width for the trailing edge.
     */
    public void setRevealWidthEnd(int revealWidthEnd) {
        this.revealWidthEnd = revealWidthEnd;
    }

    /**
     * Sets the margin between pages.
     */
    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    /**
     * Sets the page style.
     */
    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }
}
