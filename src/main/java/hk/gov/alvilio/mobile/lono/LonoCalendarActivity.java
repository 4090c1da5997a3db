/*
 * Shows the calendar, lists the titles of events on a chosen day, and opens a detail screen for a
 * title. onCreate maps the saved locale to a one-letter code that every lookup compares with an
 * entry's "Language" and starts the first download. handleMessage uses whether poe is still null
 * to tell the first downloaded text from the second: the first is parsed into poe and starts the
 * second download, and the second fills revisedlono, lists today's events and gives poe to the
 * calendar. Cell touches and list clicks then search both arrays by the date string kept in
 * dateSelected.
 */
package hk.gov.alvilio.mobile.lono;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.MsgBox;
import hk.gov.alvilio.mobile.common.UsageLogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LonoCalendarActivity extends SlidingFragmentActivity implements Handler.Callback, CalendarView.OnCellTouchListener {
    public static final String MIME_TYPE = "vnd.android.cursor.dir/vnd.exina.android.calendar.date";

    CalendarView mView = null;
    TextView mHit;
    Handler mHandler = new Handler();

    /**
     * Zero-padded date string written by showEvent and read again by SelectionHandler to match the
     * clicked title to the same day.
     */
    private String dateSelected;

    private String lang;
    /**
     * Stays null until the first download parses, and handleMessage relies on that to tell its two
     * messages apart.
     */
    private JSONArray poe;
    private JSONArray revisedlono;
    private ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FMA.setLocale(this);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        lang = sharedPref.getString("locale", "en");
        // "en" becomes "E", "zh_CN" becomes "S", and any other saved locale becomes "C".
        lang = lang.equals("en") ? "E" : (lang.equals("zh_CN") ? "S" : "C");

        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.lono_calendarview);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);

        TextView title = (TextView)findViewById(R.id.title);
        title.setText(FMA.content.getWord("$.lono.titleShort"));

        mView = (CalendarView) findViewById(R.id.calendar);
        mView.setOnCellTouchListener(this);

        // get PoE data
        progressDialog = ProgressDialog.show(this, "", FMA.content.getWord("$.misc.plsWait"), true);
        // The progress dialog stays up until handleMessage handles the second message.
        new IOUtil().downloadFileIntoString(this, FMA.content.getWord("$.lono.poeSource"));

        FMA.initSlidingMenu(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UsageLogUtil.addLog(this, "lono");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getSlidingMenu().isBehindShowing())
            toggle();
    }

    public void toggleSlidingMenu(View view) {
        toggle();
    }

    @Override
    public void onTouch(Cell cell) {
        int year = mView.getYear();
        // getMonth is zero-based, while showEvent takes months numbered from 1.
        int month = mView.getMonth() + 1;
        int day = cell.getDayOfMonth();

        // A gray cell belongs to a neighbouring month: low numbers are trailing days of the next
        // month, high numbers leading days of the previous one, so a gray 3 shown in month 12
        // becomes month 1 of the following year.
        if (cell instanceof CalendarView.GrayCell) {
            if (day < 15) {
                if (month == 12) {
                    month = 1;
                    year += 1;
                } else {
                    month += 1;
                }
            } else {
                if (month == 1) {
                    month = 12;
                    year -= 1;
                } else {
                    month -= 1;
                }
            }
        }
        showEvent(year, month, day);
    }

    public void onClickPrevMonth(View btnClicked) {
        mView.previousMonth();
        // The label is recomputed from the view after each move so it matches the grid.
        updateMonthYearDisplay();
    }

    public void onClickNextMonth(View btnClicked) {
        mView.nextMonth();
        updateMonthYearDisplay();
    }

    private void updateMonthYearDisplay() {
        // English uses the short month name before the year; the other two languages use the
        // pattern that puts the year first.
        String monthYearPattern = (lang.equals("E") ? "MMM yyyy" : "yyyy 年 M 月");
        SimpleDateFormat formatter = new SimpleDateFormat(monthYearPattern, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        // Day 1 is set so the formatted value belongs to the shown month whatever today's day
        // number is.
        cal.set(mView.getYear(), mView.getMonth(), 1);
        String text = formatter.format(cal.getTime());
        TextView monthYear = (TextView) findViewById(R.id.monthYearDisplay);
        monthYear.setText(text);
    }

    @Override
    public boolean handleMessage(Message msg) {
        String text = msg.getData().getString("text");
        if (poe == null) {
            if (text != null) {
                try {
                    // Whether or not parsing succeeds, the revised-list download starts next, and
                    // its text will reach the else branch because poe is then set.
                    poe = new JSONArray(text);
                } catch (JSONException e) {
                    MsgBox.showDownloadErrorAndBackHome(this);
                }
                // get revised LoNo data
                new IOUtil().downloadFileIntoString(this, FMA.content.getWord("$.lono.revSource"));
            } else {
                MsgBox.showDownloadErrorAndBackHome(this);
            }
        } else {
            // The dialog is dismissed only here, after both downloads have answered.
            progressDialog.dismiss();
            if (text != null) {
                try {
                    revisedlono = new JSONArray(text);
                } catch (JSONException e) {
                    MsgBox.showDownloadErrorAndBackHome(this);
                }
                Calendar rightNow = Calendar.getInstance();
                updateMonthYearDisplay();
                // Lists the events for today's day number in the shown month, which is the current
                // month unless the user has navigated.
                showEvent(mView.getYear(), mView.getMonth()+1, rightNow.get(Calendar.DATE));
                // The calendar gets the data after the list, and rebuilding its cells turns days
                // with events green.
                mView.setLonoData(poe);
            } else {
                MsgBox.showDownloadErrorAndBackHome(this);
            }
        }

        return true;
    }

    private void showEvent(int year, int month, int day) {
        // Month 3 and day 7 give an ending of "-03-07", the same zero-padded form CalendarView
        // uses for its day prefix.
        dateSelected = Integer.toString(year) + "-";
        dateSelected += (month < 10 ? "0" : "") + Integer.toString(month) + "-";
        dateSelected += (day < 10 ? "0" : "") + Integer.toString(day);

        // A fresh adapter each call replaces the previous day's list instead of adding to it.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.listview_singletextrow);

        for (int i = 0; i < poe.length(); i++) {
            try {
                JSONObject poejson = poe.getJSONObject(i);
                String eventDate = poejson.getString("EventDate");
                String eventLang = poejson.getString("Language");
                // An entry is listed only if its date contains the selected day and its Language
                // equals the code chosen in onCreate.
                if (eventDate.indexOf(dateSelected) >= 0 && eventLang.equals(lang)) {
                    listAdapter.add(poejson.getString("EventTitle"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new SelectionHandler());
    }

    private class SelectionHandler implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The row layout is a single TextView, so the title is read back from the clicked
            // view.
            TextView tv = (TextView) view;
            String eventTitle = tv.getText().toString();

            // get RN
            String rn = "";
            // If no entry matches, rn and the PDF URL stay empty strings and are passed on as they
            // are.
            String poePdfUrl = "";
            for (int i = 0; i < poe.length(); i++) {
                try {
                    JSONObject poejson = poe.getJSONObject(i);
                    String eventDate = poejson.getString("EventDate");
                    String eventLang = poejson.getString("Language");
                    // The first entry on the selected day, in the current language, with the same
                    // title supplies RN and Formation.
                    if (eventDate.indexOf(dateSelected) >= 0 && eventLang.equals(lang) && poejson.getString("EventTitle").equals(eventTitle)) {
                        rn = poejson.getString("RN");
                        poePdfUrl = FMA.content.getWord("$.lono.pdf");
                        // replaceFirst takes a regex, so the brackets are escaped to match the
                        // literal placeholder.
                        poePdfUrl = poePdfUrl.replaceFirst("\\[RN\\]", rn);
                        poePdfUrl = poePdfUrl.replaceFirst("\\[FORMATION\\]", poejson.getString("Formation"));
                        i = poe.length();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // get revised LoNo
            ArrayList<String> revPdfUrls = new ArrayList<String>();

            // Revised entries are kept only if they share the date, language and RN of the chosen
            // entry; every such entry adds one URL.
            for (int i = 0; i < revisedlono.length(); i++) {
                try {
                    JSONObject revlono = revisedlono.getJSONObject(i);
                    String eventDate = revlono.getString("EventDate");
                    String eventLang = revlono.getString("Language");
                    if (eventDate.indexOf(dateSelected) >= 0 && eventLang.equals(lang) && revlono.getString("RN").equals(rn)) {
                        String revPdfUrl = FMA.content.getWord("$.lono.revpdf");
                        revPdfUrl = revPdfUrl.replaceFirst("\\[RN\\]", revlono.getString("RN"));
                        revPdfUrl = revPdfUrl.replaceFirst("\\[FORMATION\\]", revlono.getString("Formation"));
                        // A JSON null SN puts an empty string into the placeholder.
                        revPdfUrl = revPdfUrl.replaceFirst("\\[SN\\]", revlono.isNull("SN") ? "" : revlono.getString("SN"));
                        revPdfUrls.add(revPdfUrl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // view detail page
            Intent intent = new Intent(LonoCalendarActivity.this, LonoDetailActivity.class);
            intent.putExtra("eventDate", dateSelected);
            intent.putExtra("eventTitle", eventTitle);
            intent.putExtra("poePdfUrl", poePdfUrl);
            // With no revised entries the extra is omitted, and LonoDetailActivity then reads null
            // and shows only the first row.
            if (revPdfUrls.size() > 0) {
                intent.putStringArrayListExtra("revPdfUrl", revPdfUrls);
            }
            startActivity(intent);
        }
    }


}
