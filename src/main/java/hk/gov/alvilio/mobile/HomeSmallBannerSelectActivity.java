/*
 * Lets the user choose which default small banner fills one slot of the home grid; the slot index
 * arrives in the intent. Every default banner is shown as a choice. A tap builds a new list from
 * the current banners with only that slot replaced. The list and the current time are saved to the
 * preferences that HomeBannerHelper.getSmallBannerCustJSON reads, and then HomeActivity is started
 * again in edit mode.
 */
package hk.gov.alvilio.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.Navigator;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSmallBannerSelectActivity extends SlidingFragmentActivity {
	protected String lang;
	protected JSONArray smallBannerListJSON;
	private JSONArray smallBannerCustJSON;
	public static final String INTENT_EXTRA_INDEX = "index";
	/**
	 * Same pattern HomeBannerHelper parses with, so the date saved here is read back correctly.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	@SuppressLint("ResourceAsColor")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FMA.setLocale(HomeSmallBannerSelectActivity.this);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);	//Use custom title home bar
		setContentView(R.layout.home_smallbanner_selections);

		getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_home);
		((TextView) HomeSmallBannerSelectActivity.this.findViewById(R.id.title)).setText(getString(R.string.org));

		FMA.initSlidingMenu(HomeSmallBannerSelectActivity.this);

		((TextView) HomeSmallBannerSelectActivity.this.findViewById(R.id.pleaseSelect)).setText(FMA.content.getWord("$.home.pleaseSelect"));

		smallBannerListJSON = FMA.content.getContentJSONArray("$.home.smallBanner");
		smallBannerCustJSON = HomeBannerHelper.getSmallBannerCustJSON(HomeSmallBannerSelectActivity.this);

		lang = FMA.getLocale(HomeSmallBannerSelectActivity.this);

		//Small Banner
		RelativeLayout sBannerLeft = (RelativeLayout) findViewById(R.id.sBannerLeft);
		RelativeLayout sBannerRight = (RelativeLayout) findViewById(R.id.sBannerRight);

		JSONObject thisBannerJSON = null;
		// All default banners are offered, even when a customization exists, and edit mode is off,
		// so no edit overlay covers them.
		for (int i = 0; i < smallBannerListJSON.length(); i++) {
			try {
				thisBannerJSON = smallBannerListJSON.getJSONObject(i);
			} catch (JSONException e) {
				Log.e("HomeSmallBannerSelectActivity onCreate", "JSONException: failed to get smallBannerJSON at index " + Integer.toString(i));
			}
			HomeBannerHelper.displaySmallBanner(
					HomeSmallBannerSelectActivity.this, 
					thisBannerJSON, lang, i, 
					sBannerLeft, sBannerRight, 
					false, 
					new SmallBannerOnClickListener());
		}
	}

	public void toggleSlidingMenu(View view) {
		toggle();
	}

	/**
	 * Returns to the home screen without saving anything.
	 */
	public void back2home(View view) {
		Navigator.toPage(HomeSmallBannerSelectActivity.this, "home");
	}

	/**
	 * Reads the slot's current content: the customized entry if a customization exists, otherwise
	 * the default entry, the same rule HomeActivity uses.
	 */
	private JSONObject getSmallBannerItemJSON(int index) {
		JSONObject ret = null;
		try {
			if (smallBannerCustJSON == null) {
				ret = smallBannerListJSON.getJSONObject(index);
			} else {
				ret = smallBannerCustJSON.getJSONObject(index);
			}
		} catch (JSONException e) {
			Log.e("HomeSmallBannerSelectActivity getSmallBannerItemJSON", "JSONException: failed to get smallBannerJSON at index " + Integer.toString(index));
		}
		return ret;
	}

	private class SmallBannerOnClickListener implements HomeBannerHelper.SmallBannerOnClickInterface {
		@Override
		public void onClick(int newIndex) {
			Intent thisIntent = getIntent();
			// The slot to replace; it is 0 when the intent carries no index.
			int oldIndex = thisIntent.getIntExtra(INTENT_EXTRA_INDEX, 0);

			JSONObject thisBannerJSON = null;
			try {
				thisBannerJSON = smallBannerListJSON.getJSONObject(newIndex);
			} catch (JSONException e) {
				Log.e("HomeSmallBannerSelectActivity onClick", "JSONException: fail to get smallBannerListJSON at index " + Integer.toString(newIndex));
			}

			// The slot count follows the same rule as HomeActivity, so the saved list keeps the
			// number of slots shown.
			int numSBanner = 0;
			if (smallBannerCustJSON == null) {
				numSBanner = Integer.parseInt(FMA.content.getContent("$.home.smallBannerDefaultNum"));
			} else {
				numSBanner = smallBannerCustJSON.length();
			}
			JSONArray updatedBannerJSON = new JSONArray();
			// Copies every current slot and replaces only the chosen one: with 4 slots, old index
			// 2 and choice 5, the result is [current 0, current 1, default 5, current 3].
			for (int i = 0; i < numSBanner; i++) {
				if (i == oldIndex) {
					updatedBannerJSON.put(thisBannerJSON);
				} else {
					updatedBannerJSON.put(getSmallBannerItemJSON(i));
				}
			}

			// store to SharedPreferences
			Calendar cal = Calendar.getInstance();
			// Saving the current time makes this customization newer than any reset date already
			// passed, so the home screen will use it.
			IOUtil.writePreference(
					HomeSmallBannerSelectActivity.this, 
					HomeBannerHelper.PREFERENCE_HOME_CUSTOMIZE_DATE, 
					dateFormat.format(cal.getTime())
					);
			IOUtil.writePreference(
					HomeSmallBannerSelectActivity.this, 
					HomeBannerHelper.PREFERENCE_HOME_CUSTOMIZE_LIST, 
					updatedBannerJSON.toString());

			Intent intent = new Intent(HomeSmallBannerSelectActivity.this, HomeActivity.class);
			intent.putExtra(HomeActivity.INTENT_EXTRA_EDIT_MODE, true);
			// Starts HomeActivity in edit mode so the user sees the change and can keep editing.
			startActivity(intent);
		}
	}

}
