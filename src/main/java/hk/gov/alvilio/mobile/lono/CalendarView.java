/*
 * Draws a month calendar as a six-by-seven grid of day cells over a background image, with a
 * week-title drawable and a decoration drawable on top. MonthDisplayHelper decides which month is
 * shown and which numbers go in each row. initCells turns those numbers into positioned Cell
 * objects: GrayCell for days outside the month, GreenCell for days with an "EventDate" match in
 * the JSON list, and plain Cell otherwise. Layout, month navigation, goToday and setLonoData all
 * rebuild the grid and then redraw it. Touches are hit-tested against every cell, passed to the
 * listener and move the decoration.
 */
package hk.gov.alvilio.mobile.lono;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.MonthDisplayHelper;
import android.view.MotionEvent;
import android.widget.ImageView;

import hk.gov.alvilio.mobile.R;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarView extends ImageView {
    /**
     * The displayed year and month; nextMonth, previousMonth and goToday change it, and getYear,
     * getMonth, lastDay and initCells all read it.
     */
    MonthDisplayHelper mHelper;

    /**
     * Set at init and by setTimeInMillis and returned by getDate; the grid itself follows mHelper,
     * not this field.
     */
    private Calendar mRightNow = null;
    private Drawable mWeekTitle = null;
    private Cell mToday = null;
    /**
     * Six rows of seven columns covers any month layout MonthDisplayHelper produces; initCells
     * replaces every entry on each rebuild.
     */
    private Cell mCells[][] = new Cell[6][7];
    private CalendarView.OnCellTouchListener mOnCellTouchListener = null;
    /**
     * JSON objects with an "EventDate" string; while null, initCells marks no day as having an
     * event.
     */
    private JSONArray poe;

    Drawable mDecoration = null;
    /**
     * Months moved away from the month where the decoration was last placed; onDraw paints the
     * decoration only while this is 0.
     */
    private int selectedMonthDistance = 0;

    /**
     * These are static, so all CalendarView instances share them; initCalendarView overwrites them
     * from dimension resources and onLayout overwrites the left margins, so these literals apply
     * only before that.
     */
    private static int WEEK_TOP_MARGIN = 74;
    private static int WEEK_LEFT_MARGIN = 40;
    private static int CELL_WIDTH = 58;
    private static int CELL_HEIGH = 53;
    private static int CELL_MARGIN_LEFT = 39;
    private static int CELL_MARGIN_TOP = 92;
    private static float CELL_TEXT_SIZE;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = context.getResources();
        // Loaded before initCalendarView because initCells, run from layout, sets this drawable's
        // bounds.
        mDecoration = res.getDrawable(R.drawable.calendar_typeb_calendar_today);
        initCalendarView();
    }

    private void initCalendarView() {
        mRightNow = Calendar.getInstance();

        Resources res = this.getResources();
        WEEK_TOP_MARGIN = (int) res.getDimension(R.dimen.week_top_margin);
        WEEK_LEFT_MARGIN = (int) res.getDimension(R.dimen.week_left_margin);
        CELL_WIDTH = (int) res.getDimension(R.dimen.cell_width);
        CELL_HEIGH = (int) res.getDimension(R.dimen.cell_heigh);
        CELL_MARGIN_TOP = (int) res.getDimension(R.dimen.cell_margin_top);
        CELL_MARGIN_LEFT = (int) res.getDimension(R.dimen.cell_margin_left);
        CELL_TEXT_SIZE = res.getDimension(R.dimen.cell_text_size);

        setImageResource(R.drawable.calendar_background);
        mWeekTitle = res.getDrawable(R.drawable.calendar_week);

        mHelper = new MonthDisplayHelper(mRightNow.get(Calendar.YEAR), mRightNow.get(Calendar.MONTH));
    }

    /**
     * Per-position day number and flags, filled in the first pass of initCells and turned into
     * Cell objects in the second.
     */
    private class _calendar {
        public int day;
        public boolean thisMonth;   // belongs this month calendar?
        public boolean haveEvent;
        public _calendar(int day) {
            this(day, false, false);
        }
        public _calendar(int day, boolean thisMonth, boolean haveEvent) {
            this.day = day;
            this.thisMonth = thisMonth;
            this.haveEvent = haveEvent;
        }
    }

    private void initCells() {
        _calendar[][] _calendars = new _calendar[6][7];

        // Builds a zero-padded year-month prefix; month index 2 gives "-03-" after the year, and
        // day 7 later adds "07".
        String strEventDate = Integer.toString(mHelper.getYear()) + "-";
        strEventDate +=(mHelper.getMonth()+1 < 10 ? "0" : "") + Integer.toString(mHelper.getMonth()+1) + "-";

        for (int row = 0; row < _calendars.length; row++) {
            int digits[] = mHelper.getDigitsForRow(row);
            for (int i = 0; i < digits.length; i++) {
                // Leading and trailing days from neighbouring months skip the event lookup and are
                // always built as gray cells.
                if (mHelper.isWithinCurrentMonth(row, i)) {
                    Boolean hasEvent = false;
                    String testEvent = strEventDate;
                    testEvent += (digits[i] < 10 ? "0" : "") + Integer.toString(digits[i]);
                    if (poe != null) {
                        for (int j = 0; j < poe.length(); j++) {
                            try {
                                JSONObject poejson = poe.getJSONObject(j);
                                String eventDate = poejson.getString("EventDate");
                                // A substring match, so an EventDate holding extra text such as a
                                // time still matches the day.
                                if (eventDate.indexOf(testEvent) >= 0) {
                                    hasEvent = true;
                                    // Setting j to the length stops the scan at the first matching
                                    // entry.
                                    j = poe.length();
                                }
                            } catch (JSONException e) {
                                // An entry without a readable "EventDate" is logged and skipped;
                                // the other entries are still checked.
                                e.printStackTrace();
                            }
                        }
                    }
                    _calendars[row][i] = new _calendar(digits[i], true, hasEvent);
                } else {
                    _calendars[row][i] = new _calendar(digits[i], false, false);
                }
            }
        }

        Calendar rightNow = Calendar.getInstance();
        int iNowDate = 0;
        // iNowDate stays 0 unless the shown month is the current one, and since every day number
        // is at least 1, no cell is then taken as today.
        if (mHelper.getYear() == rightNow.get(Calendar.YEAR) && mHelper.getMonth() == rightNow.get(Calendar.MONTH))
            iNowDate = rightNow.get(Calendar.DATE);

        int left = CELL_MARGIN_LEFT;
        int top = CELL_MARGIN_TOP;
        // This rect is moved by offset as the loop runs, so each cell gets its own copy made with
        // new Rect(rect).
        Rect rect = new Rect(left, top, left + CELL_WIDTH, top + CELL_HEIGH);

        for (int i = 0; i < mCells.length; i++) {
            for (int j = 0; j < mCells[i].length; j++) {
                if (_calendars[i][j].thisMonth) {
                    if (_calendars[i][j].haveEvent)
                        mCells[i][j] = new GreenCell(_calendars[i][j].day, new Rect(rect), CELL_TEXT_SIZE);
                    else
                        mCells[i][j] = new Cell(_calendars[i][j].day, new Rect(rect), CELL_TEXT_SIZE);
                } else {
                    mCells[i][j] = new GrayCell(_calendars[i][j].day, new Rect(rect), CELL_TEXT_SIZE);
                }
                rect.offset(CELL_WIDTH, 0);

                // The thisMonth check keeps a neighbouring month's day with the same number from
                // being taken as today.
                if (_calendars[i][j].day == iNowDate && _calendars[i][j].thisMonth) {
                    // Bounds are set only while mToday is still null; once a today cell is found,
                    // later rebuilds leave the decoration where it was, and only a touch moves it.
                    if (mToday == null) {
                        mDecoration.setBounds(mCells[i][j].getBound());
                    }
                    mToday = mCells[i][j];
                }
            }

            // After seven columns the rect moves down one row height and its left and right edges
            // are reset to the first column.
            rect.offset(0, CELL_HEIGH);
            rect.left = CELL_MARGIN_LEFT;
            rect.right = CELL_MARGIN_LEFT + CELL_WIDTH;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The drawable is the background set in initCalendarView; the space left beside it is
        // split evenly, so a 720-wide view with a 600-wide image puts the grid at x = 60.
        int imageWidth = getDrawable().getBounds().width();
        int fullWidth = right - left;
        int leftoverWidth = fullWidth - imageWidth;

        int leftmost = leftoverWidth / 2;
        CELL_MARGIN_LEFT = leftmost;
        WEEK_LEFT_MARGIN = leftmost;
        mWeekTitle.setBounds(leftmost, WEEK_TOP_MARGIN, leftmost + mWeekTitle.getMinimumWidth(), WEEK_TOP_MARGIN
                + mWeekTitle.getMinimumHeight());

        // Cells are rebuilt after the margins change so their rectangles use the centred position.
        initCells();

        super.onLayout(changed, left, top, right, bottom);
    }

    public void setTimeInMillis(long millis) {
        mRightNow.setTimeInMillis(millis);
        initCells();
        invalidate();
    }

    public int getYear() {
        return mHelper.getYear();
    }

    public int getMonth() {
        return mHelper.getMonth();
    }

    public void nextMonth() {
        mHelper.nextMonth();
        initCells();
        // Next followed by previous brings this back to 0 and shows the decoration again.
        selectedMonthDistance++;
        invalidate();
    }

    public void previousMonth() {
        mHelper.previousMonth();
        initCells();
        selectedMonthDistance--;
        invalidate();
    }

    public boolean firstDay(int day) {
        if (day == 1)
            return true;
        return false;
    }

    public boolean lastDay(int day) {
        // Compares against the length of the month mHelper is showing, not the month in mRightNow.
        if ((mHelper.getNumberOfDaysInMonth() == day))
            return true;
        return false;
    }

    public void goToday() {
        Calendar cal = Calendar.getInstance();
        // A fresh helper for the current year and month replaces the navigated one; mRightNow and
        // selectedMonthDistance are left as they are.
        mHelper = new MonthDisplayHelper(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        initCells();
        invalidate();
    }

    public Calendar getDate() {
        return mRightNow;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnCellTouchListener != null) {
            for (Cell[] arow : mCells) {
                for (Cell cell : arow) {
                    // Every cell whose bounds contain the point fires the listener and moves the
                    // decoration there.
                    if (cell.hitTest((int) event.getX(), (int) event.getY())) {
                        mOnCellTouchListener.onTouch(cell);
                        mDecoration.setBounds(cell.getBound());
                        // The touched cell is in the shown month's grid, so the decoration is
                        // visible again.
                        selectedMonthDistance = 0;
                        invalidate();
                    }
                }
            }
        }
        // Cell handling never consumes the event; the return value is whatever ImageView decides.
        return super.onTouchEvent(event);
    }

    public void setOnCellTouchListener(CalendarView.OnCellTouchListener onCellTouchListener) {
        mOnCellTouchListener = onCellTouchListener;
    }

    public static interface OnCellTouchListener {
        public void onTouch(Cell cell);
    }

    /**
     * Public so that LonoCalendarActivity can test a touched cell with instanceof and tell
     * neighbouring-month days apart.
     */
    public class GrayCell extends Cell {
        public GrayCell(int day, Rect bound, float textSize) {
            super(day, bound, textSize);
            mPaint.setColor(Color.LTGRAY);
        }
    }

    private class GreenCell extends Cell {
        public GreenCell(int day, Rect bound, float textSize) {
            super(day, bound, textSize, true);
            mPaint.setColor(Color.parseColor("#009A2F"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mWeekTitle.draw(canvas);

        for (Cell[] cells : mCells) {
            for (Cell cell : cells) {
                cell.draw(canvas);
            }
        }

        // Drawn last so it sits over the touched or current-day cell.
        if (mDecoration != null && selectedMonthDistance == 0) {
            mDecoration.draw(canvas);
        }
    }

    /**
     * Stores the list and rebuilds the cells so the event marks of the shown month follow it.
     */
    public void setLonoData(JSONArray poe) {
        this.poe = poe;
        initCells();
        invalidate();
    }
}
