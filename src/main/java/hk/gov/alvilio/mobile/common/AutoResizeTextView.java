package hk.gov.alvilio.mobile.common;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A text view that shrinks its text until it fits its lines and its height, down to a minimum size.
 */
public class AutoResizeTextView extends TextView {

	private static final float MIN_TEXT_SIZE_PX = 8;

	public AutoResizeTextView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		while (getTextSize() > MIN_TEXT_SIZE_PX && getLayout() != null
				&& (getLayout().getLineCount() > getMaxLines()
						|| (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && getLayout().getHeight() + getPaddingTop() + getPaddingBottom() > height))) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
