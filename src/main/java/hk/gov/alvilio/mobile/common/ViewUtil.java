package hk.gov.alvilio.mobile.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * View size helpers of the older screens.
 */
public class ViewUtil {

	/** Sets the height in pixels (or a LayoutParams constant such as WRAP_CONTENT); 0 hides the view. */
	public static void setViewHeight(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}

	public static int getScreenWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dpToPx(Context ctx, int dp) {
		return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
	}
}
