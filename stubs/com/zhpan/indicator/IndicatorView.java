// Stand-in for com.zhpan.indicator.IndicatorView (zhpan ViewPagerIndicator, not served by a
// registry): a row of slider bars, one per page, the selected one wider and in its own colour.
// b/d/e are the library's obfuscated setters of slide mode, slider gap and slider height.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The slide mode set through b is stored but never read, so every page change jumps straight to
 * the new bar and always draws rounded bars, unlike the library, whose smooth, worm and scale
 * modes animate the move.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int pageSize;
    private int currentPosition;
    private int slideMode;
    private int sliderGap;
    private int sliderHeight;
    private int normalSlideWidth;
    private int checkedSlideWidth;
    private int normalColor = 0xFFBDBDBD;
    private int checkedColor = 0xFF1565C0;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        sliderGap = (int) (8 * density);
        sliderHeight = (int) (8 * density);
        normalSlideWidth = sliderHeight;
        checkedSlideWidth = sliderHeight;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (currentPosition >= pageSize) {
            currentPosition = 0;
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    /** Slide mode. */
    public void b(int slideMode) {
        this.slideMode = slideMode;
    }

    /** Gap between two sliders, px. */
    public void d(int sliderGap) {
        this.sliderGap = sliderGap;
    }

    /** Slider height, px. */
    public void e(int sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public void setNormalSlideWidth(int width) {
        normalSlideWidth = width;
    }

    public void setCheckedSlideWidth(int width) {
        checkedSlideWidth = width;
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    public void setCheckedColor(int color) {
        checkedColor = color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize == 0 ? 0
                : checkedSlideWidth + (pageSize - 1) * normalSlideWidth + (pageSize - 1) * sliderGap;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(sliderHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = sliderHeight / 2f;
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            int width = checked ? checkedSlideWidth : normalSlideWidth;
            paint.setColor(checked ? checkedColor : normalColor);
            bar.set(left, top, left + width, top + sliderHeight);
            canvas.drawRoundRect(bar, radius, radius, paint);
            left += width + sliderGap;
        }
    }
}
