/*
 * Shows crime statistics for Hong Kong as a tappable map over a table of up to ten crime types.
 * onCreate picks the data language, shows a wait dialog and starts a download. handleMessage then
 * parses the JSON, fills the type names and draws the table. The field page holds the area on
 * view. Map taps and the back key change it through switchPage, which swaps the image, title and
 * legend and redraws the table through showStat.
 */
package hk.gov.alvilio.mobile;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.MsgBox;
import hk.gov.alvilio.mobile.common.UsageLogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrimeStatActivity extends SlidingFragmentActivity implements Handler.Callback {

	/**
	 * Region codes, matched against the "area" values in the figure data; index i must line up
	 * with HONGKONG_SELECTION_RANGE[i].
	 */
	private static final String[] HONGKONG_SELECTION_NAME = { "NTN", "NTS", "KE", "KW", "HKI", "MAR" };
	// tap areas on the map, as fractions of its width and height, in the order of HONGKONG_SELECTION_NAME
	private static final RectF[] HONGKONG_SELECTION_RANGE = {
		new RectF(0.375F, 0.1496F, 0.5000F, 0.2993F),
		new RectF(0.1458F, 0.5611F, 0.2708F, 0.7107F),
		new RectF(0.7917F, 0.2618F, 0.9167F, 0.4364F),
		new RectF(0.5417F, 0.4489F, 0.6458F, 0.5860F),
		new RectF(0.6042F, 0.5985F, 0.7083F, 0.7481F),
		new RectF(0.8583F, 0.6908F, 0.9750F, 0.8454F)
	};

	/**
	 * Either "HongKong" for the whole map, a region code, or a value whose part before the first
	 * underscore is the area that back returns to.
	 */
	private String page = "HongKong";
	/**
	 * One of "en", "zh-Hans" or "zh-Hant", used as the key for type names and to pick the
	 * col_header entry.
	 */
	private String lang;
	private ProgressDialog progressDialog;
	/**
	 * Stays null until handleMessage parses the download; showStat reads it.
	 */
	private JSONObject crimeStatJson;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.crimestat);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu_share);
		((TextView) findViewById(R.id.title)).setText(FMA.content.getWord("$.crimeStat.title"));
		FMA.initSlidingMenu(this);
		findViewById(R.id.crimestat_map).setOnTouchListener(mapClickEvent);

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		lang = settings.getString("locale", "en");
		if (lang.equals("zh_CN")) {
			lang = "zh-Hans"; // key used for simplified Chinese in the statistics data
		} else if (!lang.equals("en")) { // if neither English nor Simplified Chinese, set Traditional Chinese
			lang = "zh-Hant";
		}
		
		((TextView) findViewById(R.id.legend_hki)).setText(FMA.content.getWord("$.crimeStat.legend.hki"));
		((TextView) findViewById(R.id.legend_ke)).setText(FMA.content.getWord("$.crimeStat.legend.ke"));
		((TextView) findViewById(R.id.legend_kw)).setText(FMA.content.getWord("$.crimeStat.legend.kw"));
		((TextView) findViewById(R.id.legend_ntn)).setText(FMA.content.getWord("$.crimeStat.legend.ntn"));
		((TextView) findViewById(R.id.legend_nts)).setText(FMA.content.getWord("$.crimeStat.legend.nts"));
		((TextView) findViewById(R.id.legend_mar)).setText(FMA.content.getWord("$.crimeStat.legend.mar"));

		// Stays up until handleMessage runs, whatever the download result.
		progressDialog = ProgressDialog.show(this, "", FMA.content.getWord("$.misc.plsWait"), true);
		new IOUtil().downloadFileIntoString(this, FMA.content.getContent("$.crimeStat.source"));
	}

	public void onShare(View v) {
		FMA.share(this, "", FMA.content.getWord("$.crimeStat.shareLink"));
	}

	@Override
	public void onResume() {
		super.onResume();
		UsageLogUtil.addLog(this, "crimeStat");
	}

	@Override
	public void onBackPressed() {
		// A region goes back to the whole map, any other page to the part before its first
		// underscore, so "KW_2" returns to "KW"; on the whole map back leaves the activity.
		if (page != "HongKong") {
			Boolean regionCode = false;
			for (int i = 0; i < HONGKONG_SELECTION_NAME.length; i++) {
				if (page.equals(HONGKONG_SELECTION_NAME[i])) {
					regionCode = true;
					break;
				}
			}
			
			if (!regionCode) {
				switchPage(page.split("_")[0]); // if viewing district crime stat, return to the regional view
			} else {
				switchPage("HongKong");
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closes the sliding menu if it is open when the activity stops.
		if (getSlidingMenu().isBehindShowing()) {
			toggle();
		}
	}

	public void toggleSlidingMenu(View v) {
		toggle();
	}

	public void toggleStatType(View v) {
		// The button label names the view it switches to, so "showChange" means current figures
		// are on screen.
		if (((Button) findViewById(R.id.crimestat_button)).getText() == FMA.content.getWord("$.crimeStat.showChange")) {
			showStat(true);
		} else {
			showStat(false);
		}

		((ScrollView) findViewById(R.id.scrollView)).post(new Runnable() {
			@Override
			public void run() {
				ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
				scrollView.scrollTo(0, scrollView.getBottom());
            }
        });
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed first so the dialog closes on both success and error paths.
		progressDialog.dismiss();
		String result = msg.getData().getString("text");
		if (result != null) {
			try {
				crimeStatJson = new JSONObject(result);
				JSONArray typeArray = crimeStatJson.getJSONArray("type");
				int id = 0;
				// Exactly ten rows are filled; fewer than ten entries in "type" makes
				// getJSONObject throw, which shows the download error.
				for (int i = 0; i < 10; i++) {
					switch (i) {
						case 0: id = R.id.crimestat_item1; break;
						case 1: id = R.id.crimestat_item2; break;
						case 2: id = R.id.crimestat_item3; break;
						case 3: id = R.id.crimestat_item4; break;
						case 4: id = R.id.crimestat_item5; break;
						case 5: id = R.id.crimestat_item6; break;
						case 6: id = R.id.crimestat_item7; break;
						case 7: id = R.id.crimestat_item8; break;
						case 8: id = R.id.crimestat_item9; break;
						case 9: id = R.id.crimestat_item10; break;
					}
					
					// The regex matches a literal backslash followed by n in the data and turns it
					// into a real line break.
					String name = typeArray.getJSONObject(i).getString(lang).replaceAll("\\\\n", System.getProperty("line.separator"));
					((TextView) findViewById(id)).setText(name);
				}
				// The first table shows current and previous figures for the whole map.
				showStat(false);
			} catch (JSONException e) {
				MsgBox.showDownloadErrorAndBackHome(this);
			}
		} else {
			MsgBox.showDownloadErrorAndBackHome(this);
		}
		return true;
	}

	/**
	 * Fills the two column headings and one row for each type that has a figure matching page;
	 * true shows change and percent, false shows current and previous.
	 */
	private void showStat(Boolean showChange) {
		((Button) findViewById(R.id.crimestat_button)).setText(FMA.content.getWord("$.crimeStat.show" + (showChange ? "No" : "Change")));

		try {
			// Entry 0 holds English headings, 1 Traditional Chinese and 2 Simplified Chinese.
			JSONObject col_header = crimeStatJson.getJSONArray("col_header").getJSONObject(lang.equals("en") ? 0 : (lang.equals("zh-Hans") ? 2 : 1));
			String heading = col_header.getString(showChange ? "change" : "current").replaceAll("\\\\n", System.getProperty("line.separator"));
			((TextView) findViewById(R.id.crimeStat_col1heading)).setText(heading);
			heading = col_header.getString(showChange ? "percent" : "previous").replaceAll("\\\\n", System.getProperty("line.separator"));
			((TextView) findViewById(R.id.crimeStat_col2heading)).setText(heading);

			JSONArray typeArray = crimeStatJson.getJSONArray("type");
			JSONArray figureArray = crimeStatJson.getJSONArray("figure");
			int firstCol = 0;
			int secondCol = 0;
			for (int i = 0; i < typeArray.length(); i++) {
				for (int j = 0; j < figureArray.length(); j++) {
					JSONObject statItem = figureArray.getJSONObject(j);
					// A row is written only when a figure matches both the page's area and the
					// type's key, so rows without data keep their earlier text.
					if (statItem.getString("area").equals(page) && statItem.getString("type").equals(typeArray.getJSONObject(i).getString("key"))) {
						switch (i) {
							case 0:
								firstCol = R.id.crimeStat_col1item1;
								secondCol = R.id.crimeStat_col2item1;
								break;
							case 1:
								firstCol = R.id.crimeStat_col1item2;
								secondCol = R.id.crimeStat_col2item2;
								break;
							case 2:
								firstCol = R.id.crimeStat_col1item3;
								secondCol = R.id.crimeStat_col2item3;
								break;
							case 3:
								firstCol = R.id.crimeStat_col1item4;
								secondCol = R.id.crimeStat_col2item4;
								break;
							case 4:
								firstCol = R.id.crimeStat_col1item5;
								secondCol = R.id.crimeStat_col2item5;
								break;
							case 5:
								firstCol = R.id.crimeStat_col1item6;
								secondCol = R.id.crimeStat_col2item6;
								break;
							case 6:
								firstCol = R.id.crimeStat_col1item7;
								secondCol = R.id.crimeStat_col2item7;
								break;
							case 7:
								firstCol = R.id.crimeStat_col1item8;
								secondCol = R.id.crimeStat_col2item8;
								break;
							case 8:
								firstCol = R.id.crimeStat_col1item9;
								secondCol = R.id.crimeStat_col2item9;
								break;
							case 9:
								firstCol = R.id.crimeStat_col1item10;
								secondCol = R.id.crimeStat_col2item10;
								break;
						}
						
						if (showChange) {
							String change = statItem.getString("change");
							String percent = statItem.getString("percent");
							int color;
							// For "-12" and "5.0" this gives green "-12" and "5.0%". For "8" and
							// "3.1" it gives red "+8" and "+3.1%", while a percent of "-" stays
							// bare. For "0" both values stay black and unchanged.
							if (change.startsWith("-")) {
								color = Color.rgb(0, 120, 0);
								percent += "%";
							} else if (change.equals("0")) {
								color = Color.BLACK;
							} else {
								color = Color.RED;
								change = "+" + change;
								if (!percent.equals("-")) {
									percent = "+" + percent + "%";
								}
							}
							((TextView) findViewById(firstCol)).setText(change);
							((TextView) findViewById(firstCol)).setTextColor(color);
							((TextView) findViewById(secondCol)).setText(percent);
							((TextView) findViewById(secondCol)).setTextColor(color);
						} else {
							((TextView) findViewById(firstCol)).setText(statItem.getString("current"));
							((TextView) findViewById(firstCol)).setTextColor(Color.BLACK);
							((TextView) findViewById(secondCol)).setText(statItem.getString("previous"));
							((TextView) findViewById(secondCol)).setTextColor(Color.BLACK);
						}
					}
				}
			}
		} catch (JSONException e) {
			MsgBox.showDownloadErrorAndBackHome(this);
		}
	}

	/**
	 * Maps a tap on the whole map to a region by its position relative to the view size.
	 */
	View.OnTouchListener mapClickEvent = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			// Acts only on the whole map and only when the finger lifts.
			if (page.equals("HongKong") && action == MotionEvent.ACTION_UP) {
				// With a 480x800 view, a tap at (290, 400) gives 0.604 and 0.5, which lies in the
				// KW rectangle.
				float xPer = event.getX() / v.getWidth();
				float yPer = event.getY() / v.getHeight();
				for (int i = 0; i < HONGKONG_SELECTION_NAME.length; i++) {
					if (HONGKONG_SELECTION_RANGE[i].contains(xPer, yPer)) {
						switchPage(HONGKONG_SELECTION_NAME[i]);
					}
				}
			}
			// Returning true consumes ACTION_DOWN, which Android requires before it delivers the
			// ACTION_UP handled above.
			return true;
		}
	};

	/**
	 * Sets page and updates the map image, title and legend to match, then redraws the table with
	 * current figures.
	 */
	private void switchPage(String currentPage) {
		page = currentPage;

		// Height 0 hides the title on the whole map, and the legend shows only there.
		int layoutHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
		int imageId = 0;
		if (page.equals("HongKong")) {
			layoutHeight = 0;
			imageId = R.drawable.stat_hk_map;
		} else {
			if (page.equals("NTN")) {
				imageId = R.drawable.stat_ntn;
			} else if (page.equals("NTS")) {
				imageId = R.drawable.stat_nts;
			} else if (page.equals("KW")) {
				imageId = R.drawable.stat_kw;
			} else if (page.equals("KE")) {
				imageId = R.drawable.stat_ke;
			} else if (page.equals("HKI")) {
				imageId = R.drawable.stat_hki;
			}
		}

		((ImageView) findViewById(R.id.crimestat_map)).setImageDrawable(imageId == 0 ? null : getResources().getDrawable(imageId));

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.crimestat_title).getLayoutParams();
		params.height = layoutHeight;
		findViewById(R.id.crimestat_title).setLayoutParams(params);
		((TextView) findViewById(R.id.crimestat_title)).setText(FMA.content.getWord("$.crimeStat.areaTitle." + page));

		// The legend collapses to height 0 except on the whole map.
		params = (RelativeLayout.LayoutParams) findViewById(R.id.crimestat_legend).getLayoutParams();
		params.height = 0;
		if (page.equals("HongKong")) {
			params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		}
		findViewById(R.id.crimestat_legend).setLayoutParams(params);

		// Always resets to the current-figures view for the new page.
		showStat(false);
	}
}
