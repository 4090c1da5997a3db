/*
 * Classifies system navigation by the share of screen height taken by the platform's
 * navigation_bar_height dimension.
 */
package com.alibaba.emas.android.mini.app.common.util;

import android.content.Context;
import android.content.res.Resources;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DisplayUtils {
    /**
     * 判断是否配置了底部虚拟三键或者手势操作
     *
     * @return true:三键,false:手势
     */
    public static boolean judgeThreeNavigationButtonsAndGesture(Context context) {
        try {
            Resources resources = context.getResources();
            int displayHeight = resources.getDisplayMetrics().heightPixels;

            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (identifier > 0 && displayHeight != 0) {

                int heightNav = resources.getDimensionPixelSize(identifier);
                BigDecimal navHeight = new BigDecimal(heightNav);
                BigDecimal screenHeight = new BigDecimal(displayHeight);
                // The ratio is rounded half-up to two decimals and must exceed 0.03. For example,
                // 126 px over 2400 px is 0.0525, which rounds to 0.05, so the result is true,
                // while 72 px over 2400 is exactly 0.03, so it is false. A missing dimension, zero
                // height or any exception also gives false.
                double ratio = navHeight.divide(screenHeight, 2, RoundingMode.HALF_UP).doubleValue();

                if (ratio > 0.03) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }
}
