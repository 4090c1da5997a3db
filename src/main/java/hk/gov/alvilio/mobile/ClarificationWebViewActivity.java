/*
 * Shows one clarification as HTML, either filled from the shared ClarificationList at an index
 * given in the intent or loaded from a url extra. For an index, onCreate copies the item's fields
 * and loadHtml substitutes them, with the stored font scale, into a template read from internal
 * storage. Horizontal flings open a new instance of this activity for the next or previous index,
 * and a link tapped in the page opens a new instance with that url. onShare builds share text and
 * a Facebook link from the same fields.
 */
package hk.gov.alvilio.mobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class ClarificationWebViewActivity extends SlidingFragmentActivity {
	private static final String LOG_TAG = "ClarificationWebViewActivity";
	/**
	 * Fling limits compared against MotionEvent pixel coordinates and pixels-per-second velocity
	 * in onFling.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	int position;
	/**
	 * Set to the shared list's size in onCreate, so the last valid index is one less.
	 */
	private int position_max = 0;
	private final int POSITION_MIN = 0;
	SharedPreferences pref;
	String webTitle;
	String dateTime;
	String content;
	String imgList;
	WebView webview;
	Clarification clarification;
	float fontSize;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pref = PreferenceManager.getDefaultSharedPreferences(this);
		// Scale defaults to 1 and replaces the %f placeholder in the template.
		fontSize = pref.getFloat("fontSize", 1);
		FMA.setLocale(this);

		if (FMA.V)
			Log.v(LOG_TAG, "onCreate Locale=" + Locale.getDefault());

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.webview_clar);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.window_title_pressrelease);

		gestureDetector = new GestureDetector(new MyGestureDetector());
		position_max = ClarificationList.getList().size();

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(FMA.content.getWord("$.clarification.titleShort"));

		webview = (WebView) findViewById(R.id.fs_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDefaultTextEncodingName("UTF-8");
		webview.getSettings().setBuiltInZoomControls(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webview.setBackgroundColor(Color.TRANSPARENT);
		webview.setWebViewClient(new MyWebViewClient());
		webview.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Only events the gesture detector reports as handled are kept from the WebView;
				// the rest still scroll and zoom the page.
				if (gestureDetector.onTouchEvent(event)) {
					return true;
				}

				return false;
			}
		});

		// -1 marks an instance opened for a link, which carries a url extra instead of an index.
		position = this.getIntent().getIntExtra("position", -1);

		if (position != -1) {
			clarification = ClarificationList.getList().get(position);
			webTitle = clarification.getPrTitle();
			dateTime = clarification.getPubDate();
			content = clarification.getPrDetail();
			imgList = clarification.getImg();

			// Load the HTML with Javascript
			loadHtml();
		} else {
			final String url = this.getIntent().getStringExtra("url");

			if (url != null) {
				webview.loadUrl(url);
			}
		}

		FMA.initSlidingMenu(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (this.getSlidingMenu().isBehindShowing()) {
			this.toggle();
		}
	}

	public void toggleSlidingMenu(View view) {
		this.toggle();
	}

	/**
	 * The title goes into the share link URL-encoded, so date "a" and title "b c" become a+b+c in
	 * place of ^title^; if encoding fails the Facebook link stays empty.
	 */
	public void onShare(View view) {
		final String subject = FMA.content.getWord("$.clarification.shareLink");
		String facebookUrl = "";
		try {
			// The caret is escaped because replaceAll takes a regex, and encoded text has no $ or
			// backslash to be read as a group reference.
			facebookUrl = FMA.content
					.getWord("$.clarification.shareLinkFB")
					.replaceAll(
							"\\^title\\^",
							URLEncoder.encode(dateTime + " " + webTitle,
									"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			Log.v("PressReleaseWebViewActivity onShare",
					"Fail to encode the share URL");
		}
		
		String shareContent = webTitle + "\n" + dateTime + "\n" + "\n"
				+ content;
		FMA.share(ClarificationWebViewActivity.this, shareContent, subject, facebookUrl);
	}

	/**
	 * A fling drifting more than 250 px vertically is ignored; a horizontal one over 120 px at
	 * over 200 px/s moves one item. With three items, index 2 swiped left stays put because 2 < 3
	 * - 1 fails, and index 0 swiped right stays put because 0 > 0 fails.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {

			if (FMA.V)
				Log.v(LOG_TAG, "position=" + position);

			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {

				return false;

			} else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// right to left swipe

				if (FMA.V)
					Log.v(LOG_TAG, "Swipe left!");
				if (position < position_max - 1) {
					Intent next_pr_webview = new Intent(
							ClarificationWebViewActivity.this,
							ClarificationWebViewActivity.class);

					// This instance's position also moves, so a later fling from here steps from
					// the new index.
					position++;
					next_pr_webview.putExtra("position", position);

					startActivity(next_pr_webview);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
					return false;
				}

			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// left to right swipe

				if (FMA.V)
					Log.v(LOG_TAG, "Swipe right!");
				if (position > POSITION_MIN) {
					Intent previous_pr_webview = new Intent(
							ClarificationWebViewActivity.this,
							ClarificationWebViewActivity.class);

					position--;
					previous_pr_webview.putExtra("position", position);

					startActivity(previous_pr_webview);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_right);
					return false;
				}
			}
			return false;
		}
	}

	private class MyWebViewClient extends WebViewClient {
		/**
		 * Returning true stops this WebView loading the link; the url goes to a new instance
		 * instead, reaching the url branch of onCreate.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView webview, String url) {
			final Intent intent = new Intent(getApplicationContext(),
					ClarificationWebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("webTitle", webTitle);
			startActivity(intent);
			return true;
		}
	}

	/**
	 * String.replace swaps every literal occurrence; %f goes first, so text inserted later is not
	 * scanned for it. The base URL points at the internal www directory so relative paths in the
	 * template resolve there.
	 */
	private void loadHtml() {
		String result = IOUtil.readInternalStorage(this, "www/pressRelease.html");

		result = result
				.replace("%f", Float.toString(fontSize))
				.replace("%@title", webTitle)
				.replace("%@datetime", dateTime)
				.replace("%@content", content)
				.replace("%@attachmentlist", imgList);

		webview.loadDataWithBaseURL(
				"file://"
						+ IOUtil.getStoragePath(this, IOUtil.PathType.INTERNAL)
						+ "www/", result, "text/html", "UTF-8", "");
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP returns to a list screen already in the task, dropping the detail
	 * screens stacked above it by swipes and links, and delivers the intent to that instance
	 * instead of recreating it, so the list is not downloaded again.
	 */
	public void backToList(View v) {
		Intent intent = new Intent(getApplicationContext(), ClarificationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
}
