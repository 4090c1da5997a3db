/*
 * A ViewPager page listener that also accepts IndicatorOptions and an indicator reset callback.
 */
package indicator;

import androidx.viewpager.widget.ViewPager;

import indicator.IndicatorOptions;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    void setIndicatorOptions(IndicatorOptions options);

    void onIndicatorReset();
}
