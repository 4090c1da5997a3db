// Stand-in for the density helper of the zhpan BannerViewPager library (not served by a registry),
// which the vendored banner/ classes call under this name.
package bannerutils;

import android.content.res.Resources;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** dp to pixels with the screen's density, rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
