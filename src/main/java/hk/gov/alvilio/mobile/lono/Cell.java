package hk.gov.alvilio.mobile.lono;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * One day of CalendarView's month grid: its number drawn in the middle of its rectangle.
 * Subclasses change mPaint's colour.
 */
public class Cell {
	protected final Rect mBound;
	protected final int mDayOfMonth;
	protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

	public Cell(int dayOfMonth, Rect bound, float textSize) {
		this(dayOfMonth, bound, textSize, false);
	}

	public Cell(int dayOfMonth, Rect bound, float textSize, boolean bold) {
		mDayOfMonth = dayOfMonth;
		mBound = bound;
		mPaint.setTextSize(textSize);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.BLACK);
		if (bold)
			mPaint.setTypeface(Typeface.DEFAULT_BOLD);
	}

	protected void draw(Canvas canvas) {
		// The baseline sits half the text height below the centre, so the digits are centred.
		float baseline = mBound.exactCenterY() - (mPaint.ascent() + mPaint.descent()) / 2;
		canvas.drawText(Integer.toString(mDayOfMonth), mBound.exactCenterX(), baseline, mPaint);
	}

	public int getDayOfMonth() {
		return mDayOfMonth;
	}

	public boolean hitTest(int x, int y) {
		return mBound.contains(x, y);
	}

	public Rect getBound() {
		return mBound;
	}
}
