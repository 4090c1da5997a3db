// Stand-in for the indicator options of the zhpan ViewPagerIndicator library (not served by a
// registry): the settings the vendored banner/ config keeps for its page indicator.
package indicator;

public class IndicatorOptions {
    private int currentPosition;
    private float slideProgress;
    private float radius;
    private int spacing;
    private int slideMode;
    private int normalColor;
    private int checkedColor;
    private int checkedWidth;
    private int normalWidth;
    private int style;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setSlideProgress(float slideProgress) {
        this.slideProgress = slideProgress;
    }

    public float getSlideProgress() {
        return slideProgress;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public int getSlideMode() {
        return slideMode;
    }

    public void setColors(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getCheckedColor() {
        return checkedColor;
    }

    public void setSize(int checkedWidth, int normalWidth) {
        this.checkedWidth = checkedWidth;
        this.normalWidth = normalWidth;
    }

    public int getCheckedWidth() {
        return checkedWidth;
    }

    public int getNormalWidth() {
        return normalWidth;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
