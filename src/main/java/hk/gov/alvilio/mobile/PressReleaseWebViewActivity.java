/*
 * Shows one press release, or a plain URL, in a WebView. With a "position" extra it takes that
 * entry from the shared PressReleaseList and fills an HTML template from internal storage with the
 * font size, title, date, body and attachments. It then loads the page with a base URL in that
 * storage folder. Without a position it loads the "url" extra. A horizontal fling opens a new
 * instance for the next or previous position, and every link followed in the page opens a new
 * instance through the "url" extra.
 */
package hk.gov.alvilio.mobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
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

public class PressReleaseWebViewActivity extends SlidingFragmentActivity {
	private final static String LOG_TAG = "PressReleaseWebViewActivity";
	private GestureDetector gestureDetector;
	/**
	 * Swipes never go past index 49, even when the shared list is longer.
	 */
	private final int POSITION_MAX = 49;
	private final int POSITION_MIN = 0;
	
	WebView webview;
	SharedPreferences pref;
	float fontSize;
	
	PressRelease pr;
	String webTitle;
	String dateTime;
	String content;
	int position;
	String imgList;
	String prId;
	
	/**
	 * A fling counts as a swipe only if it moves more than 120 px sideways at over 200 px/s and
	 * drifts no more than 250 px vertically.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to 1 when no size is saved, and replaces %f in the template.
		fontSize = pref.getFloat("fontSize",1f);		
	    FMA.setLocale(this);	   	   
	    if (FMA.V) Log.v(LOG_TAG, "onCreate Locale="+Locale.getDefault());
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.webview_pr);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_pressrelease);
		((TextView)findViewById(R.id.title)).setText(FMA.content.getWord("$.pressRelease.title"));		
		gestureDetector = new GestureDetector( new MyGestureDetector());
		webview = (WebView) findViewById(R.id.fs_webview);
		webview.getSettings().setJavaScriptEnabled(true);  
		webview.getSettings().setDefaultTextEncodingName("UTF-8");
	    webview.getSettings().setBuiltInZoomControls(true);		
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webview.setBackgroundColor(Color.TRANSPARENT);        
		webview.setWebViewClient(new MyWebViewClient()); 
		webview.setOnTouchListener(new View.OnTouchListener() {   
            public boolean onTouch(View v, MotionEvent event) { 
                // The event is consumed only when the detector reports it handled; otherwise the
                // WebView still gets it for scrolling and zooming.
                if (gestureDetector.onTouchEvent(event)) {  
                    return true;
                } 
                return false;
            }
        });
		
		// -1 marks a start without an index, such as a followed link.
		position = getIntent().getIntExtra("position",-1); 
		if (position != -1) {			
			// The index points into the shared list as the list screen last filled it.
			pr = PressReleaseList.getList().get(position);
    		webTitle = pr.getPrTitle();
    		dateTime = pr.getPubDate();
    		content = pr.getPrDetail();
    		imgList = pr.getImg();
    		prId = pr.getRefNo();
    		loadHtml();
		}else{
	    	String url = getIntent().getStringExtra("url");
	    	if (url != null) {
	    		webview.loadUrl(url);	    	
	    	}				
		}
		FMA.initSlidingMenu(this);
	}
	
	public void onShare(View v){
		// A page opened from a URL has no reference number, so there is nothing to share. In the
		// first link word ^prId^ is replaced by the raw number, and in the second by its UTF-8 URL
		// encoding, so "A B" becomes "A+B". If encoding fails, the second link stays empty.
		if (prId == null) return;
		String shareLink = FMA.content.getWord("$.pressRelease.shareLink").replaceAll("\\^prId\\^",prId);
		String enShareLink = new String();
		try {
			enShareLink = FMA.content.getWord("$.pressRelease.shareLinkFB").replaceAll("\\^prId\\^",URLEncoder.encode(prId,"UTF-8"));
		} catch (UnsupportedEncodingException e) {  
			Log.v("PressReleaseWebViewActivity onShare","Fail to encode the share URL");
		}
		// The share text is the title, the date, a blank line and the body.
		FMA.share(this,webTitle+"\n"+dateTime+"\n\n"+content,shareLink,enShareLink);
	}
	
	/**
	 * %f is replaced first, so inserted text that contains "%f" is left alone. Title and date are
	 * HTML-escaped, or become empty when null; content and attachments are inserted as they are
	 * because they already hold markup. The base URL makes relative references in the template
	 * resolve inside the www folder.
	 */
	private void loadHtml(){
		String html = IOUtil.readInternalStorage(this, "www/pressRelease.html");
		html = html.replace("%f", Float.toString(fontSize));
		html = html.replace("%@title", webTitle == null ? "" : TextUtils.htmlEncode(webTitle));
		html = html.replace("%@datetime", dateTime == null ? "" : TextUtils.htmlEncode(dateTime));
		html = html.replace("%@content", content);
		html = html.replace("%@attachmentlist", imgList);
			    
	    String baseURL = "file://"+IOUtil.getStoragePath(this,IOUtil.PathType.INTERNAL)+"www/";
	    webview.loadDataWithBaseURL(baseURL, html, "text/html", "UTF-8","");
	}
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
			if (FMA.V) Log.v(LOG_TAG,"position="+position);
			// Too much vertical drift means this is not a horizontal swipe.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				return false;
			// right to left swipe
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {	
				if (FMA.V) Log.v(LOG_TAG,"Swipe left!");				
				// Moves forward only while the position is below both 49 and the last index; with
				// 10 entries, position 9 stays.
				if (position < POSITION_MAX && position < PressReleaseList.getList().size() - 1){
					Intent intent = new Intent(PressReleaseWebViewActivity.this, PressReleaseWebViewActivity.class);
					intent.putExtra("position", position + 1);
					// Each swipe stacks a new instance on top of the current one instead of
					// replacing it.
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);	 
				}
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				if (FMA.V) Log.v(LOG_TAG,"Swipe right!");	
				// Moves back only while the position is above the first index.
				if (position > POSITION_MIN){
					Intent intent = new Intent(PressReleaseWebViewActivity.this, PressReleaseWebViewActivity.class);
					intent.putExtra("position", position - 1);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);	
				}
			}
			// Always false, so the touch listener passes the event on to the WebView.
			return false;
		}
	}
	@Override
	public void onStop() {
	    super.onStop();
	    if(getSlidingMenu().isBehindShowing()){
	    	toggle();
	    }
	}	
	public void toggleSlidingMenu(View v){
		toggle();
	}
	public void backToList(View v){
		 Intent intent = new Intent(getApplicationContext(), PressReleaseActivity.class);
		 // Together these flags return to the list screen already in the task, removing the detail
		 // screens above it without recreating it, so its list is kept.
		 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		 startActivity(intent);
		 finish();
	}
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent intent = new Intent(getApplicationContext(), PressReleaseWebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("webTitle", webTitle);
			startActivity(intent);
			return true;
		}
	}
}
