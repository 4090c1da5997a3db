/*
 * Holds the static helpers that HomeActivity and the selection screen share for small banners.
 * displaySmallBanner works out a banner's image URI, builds the image, title overlay and optional
 * edit overlay, and places them in the left or right column by index. getFullTitle picks the
 * banner text through a chain of fallbacks. getSmallBannerCustJSON returns the saved banner list
 * only if it was saved after the content's reset date, which lets a content update discard old
 * customizations.
 */
package hk.gov.alvilio.mobile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import hk.gov.alvilio.mobile.common.AutoResizeImageView;
import hk.gov.alvilio.mobile.common.AutoResizeTextView;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeBannerHelper {
	public final static String PREFERENCE_HOME_CUSTOMIZE_DATE = "homeCustomizeDate";
	public final static String PREFERENCE_HOME_CUSTOMIZE_LIST = "homeCustomizeList";
	/**
	 * Base for small-banner view IDs: each image gets base + index, so a click can recover its
	 * index and a row can point to the view two indexes earlier.
	 */
	private static final int SMALL_BANNER_IMAGEVIEW_ID = 23456;
	/**
	 * Same pattern the selection screen uses to write the customize date, so the dates it saves
	 * parse here.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	/**
	 * Lets each screen decide what a tap on a small banner does; it gets the banner's slot index.
	 */
	public interface SmallBannerOnClickInterface {
		public void onClick(int index);
	}

	/**
	 * Adds views to sBannerLeft or sBannerRight in this order: the image, then the title text,
	 * then the edit overlay in edit mode. Each later view is drawn over the earlier ones.
	 */
	public static void displaySmallBanner(
			final Context context,
			JSONObject thisBannerJSON, 
			String lang,
			final int index, RelativeLayout sBannerLeft, RelativeLayout sBannerRight,
			Boolean editMode,
			final SmallBannerOnClickInterface onClickListener) {
		String imgUri = null;
		try {
			imgUri = thisBannerJSON.getString("img");
			if (imgUri.startsWith("$.")) imgUri = FMA.content.getWord(imgUri);
			if (!imgUri.contains("://")) imgUri = "file://" + IOUtil.getStoragePath(context, IOUtil.PathType.INTERNAL) + imgUri;
		} catch (JSONException e) {
			// Without an img field, a default URI template from content is used, with "^action^"
			// replaced by the banner's action.
			imgUri = FMA.content.getContent("$.home.smallBannerDefaultImgUri");
			try {
				imgUri = imgUri.replace("^action^", thisBannerJSON.getString("action"));
			} catch (JSONException e1) {
				Log.e("HomeActivity onCreate", "JSONException: Failed to find thisBannerJSON.action");
				// With neither img nor action, the URI stays null and no image is loaded, but the
				// view is still added.
				imgUri = null;
			}
		}

		ImageView bannerImageView = new AutoResizeImageView(context);
		bannerImageView.setContentDescription(getFullTitle(thisBannerJSON, lang));
		bannerImageView.setId(SMALL_BANNER_IMAGEVIEW_ID + index);
		if (imgUri != null)	UrlImageViewHelper.setUrlDrawable(bannerImageView, imgUri);
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Indexes 0 and 1 form the top row. Later banners go below the banner in the same column
		// one row up: index 4, with ID base + 4, goes below base + 2, which is index 2.
		if (index < 2) {
			lp_ImageView.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);	// Align to parent top if first row
		} else {
			lp_ImageView.addRule(RelativeLayout.BELOW, bannerImageView.getId()-2);
		}
		bannerImageView.setLayoutParams(lp_ImageView);
		bannerImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recomputes the index from the view's ID, which gives the same value as the index
				// the view was created with.
				int index = v.getId() - SMALL_BANNER_IMAGEVIEW_ID;
				onClickListener.onClick(index);
			}
		});

		// add title text to image view
		final AutoResizeTextView bannerText = new AutoResizeTextView(context);
		bannerText.setText(getFullTitle(thisBannerJSON, lang));
		bannerText.setContentDescription(getFullTitle(thisBannerJSON, lang));
		// getDimension already returns pixels, so the size is set in PX units to keep it from
		// being scaled a second time.
		bannerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.home_smallBanner_textSize));
		bannerText.setTextColor(Color.WHITE);
		bannerText.setTypeface(null, Typeface.BOLD);
		int padding = context.getResources().getDimensionPixelSize(R.dimen.home_smallBanner_padding);
		bannerText.setPadding(padding, padding, padding, padding);
		bannerText.setMaxLines(2);
		bannerText.setEllipsize(null);
		bannerText.setGravity(Gravity.CENTER_VERTICAL);
		// Fixed height aligned to the image's bottom edge, so the title sits over the lower band
		// of the image.
		RelativeLayout.LayoutParams lp_TextView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.home_smallBanner_height));
		lp_TextView.addRule(RelativeLayout.ALIGN_BOTTOM, bannerImageView.getId());
		bannerText.setLayoutParams(lp_TextView);

		// Image and title go to the same column, because the title's bottom rule refers to a
		// sibling in the same RelativeLayout.
		if (index % 2 == 0) {	// even index = on the left
			sBannerLeft.addView(bannerImageView);
			sBannerLeft.addView(bannerText);
		} else {
			sBannerRight.addView(bannerImageView);
			sBannerRight.addView(bannerText);
		}
		if (editMode) {
			// add edit text view
			TextView editText = new TextView(context);
			editText.setContentDescription(getFullTitle(thisBannerJSON, lang));
			// Translucent black in ARGB, so the image stays visible under the edit label.
			editText.setBackgroundColor(0xBB000000);
			editText.setText(FMA.content.getWord("$.home.edit"));
			editText.setTextSize(25);
			editText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			RelativeLayout.LayoutParams lp_EditText = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Aligned to both the top and the bottom of the image, so the overlay covers the whole
			// image and matches its height.
			lp_EditText.addRule(RelativeLayout.ALIGN_TOP, bannerImageView.getId());
			lp_EditText.addRule(RelativeLayout.ALIGN_BOTTOM, bannerImageView.getId());
			editText.setLayoutParams(lp_EditText);
			if (index % 2 == 0) {	// even index = on the left
				sBannerLeft.addView(editText);
			} else {
				sBannerRight.addView(editText);
			}
		}            
	}

	/**
	 * The action is read first; if it is missing the method returns "" without trying any title.
	 * Otherwise it tries the localized title field for the language, then "title" as a content
	 * key, then the content key built from the action. Any failure along the way leaves "".
	 */
	protected static String getFullTitle(JSONObject thisBannerJSON, String lang) {
		// returns the string shown in the banner
		String titleStr = "";
		String actionStr = "";
		try {
			actionStr = thisBannerJSON.getString("action");
			try {
				if (lang.equals("en")) {
					titleStr = thisBannerJSON.getString("titleEn");
				} else if (lang.equals("zh_CN")) { 
					titleStr = thisBannerJSON.getString("titleSc");
				} else {
					titleStr = thisBannerJSON.getString("titleTc");
				}
			} catch (JSONException e) {
				try {
					// Catches Exception rather than only JSONException, so a failure in getWord
					// also moves on to the next fallback.
					titleStr = FMA.content.getWord(thisBannerJSON.getString("title"));
				} catch (Exception e1) {
					try {
						// For action "news" this looks up "$.news.title".
						titleStr = FMA.content.getWord("$." + actionStr + ".title");
					} catch (Exception e2) {
						Log.e("getFullTitle", "Can't retrieve the text to be shown on banner.");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return titleStr;
	}

	/**
	 * Returns null when no customization is newer than the reset date or when the stored list is
	 * not valid JSON.
	 */
	public static JSONArray getSmallBannerCustJSON(Context context) {
		JSONArray ret = null;
		String customizeDateString = IOUtil.readPreference(context, PREFERENCE_HOME_CUSTOMIZE_DATE);
		Calendar customizeDate = Calendar.getInstance();
		if (!customizeDateString.isEmpty()) {
			try {
				customizeDate.setTime(dateFormat.parse(customizeDateString));
			} catch (ParseException e) {
				Log.e("HomeActivity getSmallBannerJSON", "ParseException: homeCustomizeDateString can't be parsed. lastReadDateString=" + customizeDateString);
				// An empty or unreadable saved date falls back to a fixed early date, so the
				// customization counts as older than a normally parsed reset date.
				customizeDate.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
			}
		} else {
			customizeDate.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
		}

		Calendar homeResetDate = Calendar.getInstance();
		try {
			homeResetDate.setTime(dateFormat.parse(FMA.content.getContent("$.home.smallBannerResetDate")));
		} catch (ParseException e) {
			Log.e("HomeActivity getSmallBannerJSON", "ParseException: homeResetDate can't be parsed.");
			// The reset date's fallback is one year later than the customize-date fallback, so
			// when both dates fail to parse the customization is not used.
			homeResetDate.set(2001, Calendar.JANUARY, 1, 0, 0, 0);
		}
		
		// Strictly after: a customization saved at the same second as the reset date is also
		// ignored.
		if (customizeDate.after(homeResetDate)) {
			// customization is newer than the reset date
			try {
				ret = new JSONArray(IOUtil.readPreference(context, PREFERENCE_HOME_CUSTOMIZE_LIST));
			} catch (JSONException e) {
				Log.e("HomeActivity getSmallBannerJSON", "JSONException: Failed to build JSON from preference");
				// A stored list that cannot be parsed is treated as no customization, and the
				// defaults are used.
				ret = null;
			}
		}
		return ret;
	}

}
