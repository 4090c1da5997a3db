/*
 * Shows one push message full screen in a WebView. The message JSON either comes as text in the
 * starting intent or is downloaded by message ID. In both cases the object under "item" goes to
 * showPushMsgPage, which either hands the message's link to another app or fills a local HTML
 * template through loadHtml and loads it with the internal push folder as base. MyWebViewClient
 * reapplies the stored font size on each page load and routes taps. The share link calls onShare,
 * which reads the message kept by showPushMsgPage, and any other link opens outside the app.
 */
package hk.gov.alvilio.mobile.push;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.MsgBox;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushDetailActivity extends Activity{
	
	private static final String TAG = "PushDetailActivity";

	/**
	 * Intent extra holding a message ID; it is used only when INTENT_EXTRA_MSG_JSON is absent, and
	 * it triggers a download.
	 */
	public static final String INTENT_EXTRA_MSG_ID = "pushMsgId";
	/**
	 * Intent extra holding a whole list element as JSON text, with the message under "item"; it
	 * takes precedence over the ID and avoids a network fetch.
	 */
	public static final String INTENT_EXTRA_MSG_JSON = "pushMsgDetailJSONText";
	
	protected WebView webview;
	/**
	 * Created only on the download-by-ID path; HandlePushMsgDetailCallback dismisses it.
	 */
	private ProgressDialog progressDialog;
	
	private SharedPreferences pref;
    /**
     * Scale in em for the page body, re-read from preferences at each page start and finish so a
     * changed setting applies to the next load.
     */
    private float fontSize;
    
    /**
     * Set by showPushMsgPage; onShare reads the title and reference number from it, so sharing
     * depends on a message having been shown first.
     */
    private JSONObject pushMsgDetailJSON;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	FMA.setLocale(this);
    	setContentView(R.layout.webview_push);
    	
    	// font size chosen by the user
    	pref = PreferenceManager.getDefaultSharedPreferences(this);
        fontSize = pref.getFloat("fontSize", 1.0f);
    	
    	this.webview = (WebView) findViewById(R.id.fs_webview);
        // JavaScript is required because setWebViewFontSize changes the body font size by script.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // make the WebView background white
        webview.setBackgroundColor(Color.WHITE);   
        
        webview.setWebChromeClient(new WebChromeClient());
        
        MyWebViewClient wvc = new MyWebViewClient();
        // The custom client keeps every link tap out of this WebView and keeps the font size
        // applied.
        webview.setWebViewClient(wvc);
    	
    	String pushMsgDetailJSONText = getIntent().getStringExtra(INTENT_EXTRA_MSG_JSON);
    	if (pushMsgDetailJSONText != null) {
			//do not fetch it again from online server so that user can view stored JSON
			try {
				JSONObject reponseJSONObj = new JSONObject(pushMsgDetailJSONText);
				// The wrapper's "item" object is the message; a missing key throws and is handled
				// the same way as malformed text.
				JSONObject pushMsgDetailJSONObj = reponseJSONObj.getJSONObject("item");
				showPushMsgPage(pushMsgDetailJSONObj);
			} catch (JSONException e) {
				Log.w(TAG, "onCreate JSONException");
        		MsgBox.showDownloadErrorAndBackHome(this);
			}
    	} else {
    		String pushMsgId = getIntent().getStringExtra(INTENT_EXTRA_MSG_ID);
    		
    		if (pushMsgId != null) {
        		// The dialog stays up until HandlePushMsgDetailCallback runs.
        		progressDialog = ProgressDialog.show(this, "", FMA.content.getWord("$.misc.plsWait"), true);
        		loadPushMsgDetailFromPPP(pushMsgId);
        	} else {
        		Log.w(TAG, "no pushMsgDetailJSONText nor pushMsgId supplied. nothing to show.");
	    		// With neither extra there is nothing to show, so the user gets the download error
	    		// and is sent back.
	    		MsgBox.showDownloadErrorAndBackHome(this);
        	}
    	}
    }
    
	/**
	 * Takes a View so it can serve as a click handler; it only closes this screen.
	 */
	public void backToHome(View v) 
	{
		finish();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Receives the result of the download by ID: the body text under "text" in the message data,
	 * which is null when the download failed. It parses the same wrapper shape as onCreate and
	 * returns true to mark the message handled.
	 */
	private class HandlePushMsgDetailCallback implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			// Dismissed before parsing so the dialog is gone on the success path and on both error
			// paths.
			progressDialog.dismiss();
			String pushMsgDetailJSONText = msg.getData().getString("text");
			Log.v("PushDetailActivity", "handleMessage pushMsgDetailJSONText received" + pushMsgDetailJSONText);
			if (pushMsgDetailJSONText != null) {
				try {
					JSONObject reponseJSONObj = new JSONObject(pushMsgDetailJSONText);
					JSONObject pushMsgDetailJSONObj = reponseJSONObj.getJSONObject("item");
					showPushMsgPage(pushMsgDetailJSONObj);
				} catch (JSONException e) {
					Log.w(TAG, "loadPushMsgDetailFromPPP JSONException");
					e.printStackTrace();
					MsgBox.showDownloadErrorAndBackHome(PushDetailActivity.this);
				}
			} else {
				Log.w(TAG, "loadPushMsgDetailFromPPP null content for pushMsgDetailJSONText");
				MsgBox.showDownloadErrorAndBackHome(PushDetailActivity.this);
			}

			return true;
		}
	}
	
	private void loadPushMsgDetailFromPPP(String pushMsgId) {
		// The configured URL template carries a ^pushMsgId^ placeholder that is replaced by the
		// ID; the response arrives through HandlePushMsgDetailCallback.
		String pushMsgDetailUrl = FMA.content.getContent("$.keyMessages.pushMsgDetailUrl").replace("^pushMsgId^", pushMsgId);
		Log.v(TAG, "pushMsgDetailUrl = " + pushMsgDetailUrl);
		(new IOUtil()).downloadFileIntoString(new HandlePushMsgDetailCallback(), pushMsgDetailUrl);
	}
	
	private void showPushMsgPage(JSONObject pushMsgDetailJSON) {
		this.pushMsgDetailJSON = pushMsgDetailJSON;
		
		
		String link = "";
		try {
			// A missing "link" leaves the empty string, which matches none of the hosts below, so
			// the message is rendered locally.
			link = pushMsgDetailJSON.getString("link");
		}catch(JSONException e){
			
		}
    	// A link containing any of these three host strings is opened by whichever app handles
    	// ACTION_VIEW, and this screen closes without building a page.
    	if (link.contains("facebook.com") ||
    			link.contains("youtube.com") ||
    			link.contains("alvilio.gov.hk")) 
    	{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(link));
			startActivity(intent);
			finish();
    	}
    	else 
    	{
    		String html = loadHtml(pushMsgDetailJSON);
    		
    		// The internal push folder is the base URL, so relative paths in the template, such as
    		// the default image under img/, resolve to local files.
    		String pathToRead = "file://" + IOUtil.getStoragePath(this, IOUtil.PathType.INTERNAL) + "push/";
    		webview.loadDataWithBaseURL(pathToRead, html, "text/html", "UTF-8", "");
    	}
	}
	
	/**
	 * Reads the template from internal storage and replaces each %@ placeholder with message data.
	 * On a JSON or null error the download error is shown; on a date parse error only a warning is
	 * logged. Either way the template is returned, with any placeholders not yet reached left in
	 * place.
	 */
	private String loadHtml(JSONObject pushMsgDetailJSONObj)
    {
    	String html = IOUtil.readInternalStorage(this, "push/template_push.html");
    	JSONArray multiAttachmentJsonArr;
    	try {
    		try {
    			// A single attachment arrives as an object and several arrive as an array; the
    			// object case is tried first and wrapped in a one-element array so later code sees
    			// one shape.
    			JSONObject oneAttachmentJsonObj = pushMsgDetailJSONObj.getJSONObject("AttachmentList").getJSONObject("Attachment");
    			multiAttachmentJsonArr = new JSONArray();
    			multiAttachmentJsonArr.put(oneAttachmentJsonObj);
    		} catch (JSONException e) {
    			//multiple images
    			multiAttachmentJsonArr = pushMsgDetailJSONObj.getJSONObject("AttachmentList").getJSONArray("Attachment");
    		}
    		// The first attachment is the main image; its DocLink is a path appended to the site
    		// root, and the literal "[]" means there is no image.
    		String imgMajor = multiAttachmentJsonArr.getJSONObject(0).getString("DocLink");
    		if (imgMajor.equals("[]")) {
    			html = html.replace("%@imgMajor", "img/hkpf_badge.png");
    		} else {
    			html = html.replace("%@imgMajor", "https://www.alvilio.gov.hk"+imgMajor);
    		}
    	} catch (JSONException e) {
    		//no image: fall back to default image <img src="img/hkpf_badge.png">
    		multiAttachmentJsonArr = new JSONArray();
    		html = html.replace("%@imgMajor", "img/hkpf_badge.png");
    	}
    	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	// A stored "en" maps to en and "zh_CN" maps to sc; any other value maps to tc with the
    	// traditional Chinese locale. viewLang selects the title_ and description_ keys.
    	String viewLang = "tc";
    	String selectedLanguage = pref.getString("locale", "en");
    		Locale locale;
    		if (selectedLanguage.equals("en")) {
    			viewLang = "en";
    			locale = Locale.ENGLISH;
    		} else if (selectedLanguage.equals("zh_CN")) {
    			viewLang = "sc";
    			locale = Locale.SIMPLIFIED_CHINESE;
    		} else {
    			locale = Locale.TRADITIONAL_CHINESE;
    		}

        try {
        	// Scans the push entries from last to first and takes the datetime of the first one
        	// targeted at "public", so the latest public push wins; if none is found,
        	// lastUpdateDate is used instead.
        	int pushIndex = pushMsgDetailJSONObj.getJSONArray("push").length()-1;
        	String rawDatetime = "";
        	for (int i=pushIndex;i>=0;i--) {
        		if (pushMsgDetailJSONObj.getJSONArray("push").getJSONObject(i).getString("targetGroup").equals("public")) {
        			rawDatetime = pushMsgDetailJSONObj.getJSONArray("push").getJSONObject(i).getString("datetime");
        			break;
        		}
        	}
        	String date = "";
        	if (rawDatetime.equals("")) {
        		date = pushMsgDetailJSONObj.getString("lastUpdateDate");
        	} else {
        		// The push datetime is in yyyyMMddHHmmss and is converted to the yyyy-MM-dd
        		// HH:mm:ss form of lastUpdateDate, so both paths are parsed the same way below.
        		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            	Date d = df.parse(rawDatetime);
        		df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            	date = df.format(d);
        	}
        	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	Date d = df.parse(date);
            String formattedDate_dayOfMonth = DateFormat.getDateInstance(DateFormat.LONG,locale).format(d);
            html = html.replace("%@date", formattedDate_dayOfMonth);
            // The weekday name is formatted in the default locale; when the language is not
            // English, the English names are replaced by Chinese ones.
            String dayOfTheWeek = new SimpleDateFormat("EEEE").format(d);
            //day of week
            if (!selectedLanguage.equals("en")) {
                if (dayOfTheWeek.equals("Sunday")) {
                	dayOfTheWeek = "星期日";
                } else if (dayOfTheWeek.equals("Monday")) {
                	dayOfTheWeek = "星期一";
                } else if (dayOfTheWeek.equals("Tuesday")) {
                	dayOfTheWeek = "星期二";
                } else if (dayOfTheWeek.equals("Wednesday")) {
                	dayOfTheWeek = "星期三";
                } else if (dayOfTheWeek.equals("Thursday")) {
                	dayOfTheWeek = "星期四";
                } else if (dayOfTheWeek.equals("Friday")) {
                	dayOfTheWeek = "星期五";
                } else if (dayOfTheWeek.equals("Saturday")) {
                	dayOfTheWeek = "星期六";
                }
            }
            //time of day
            String timeOfDay = "";
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // Hours 5–11 give morning, 12–16 afternoon, 17–20 evening and 21–4 night; for example,
            // 14 falls in afternoon and 3 in night.
            int hour24 = cal.get(Calendar.HOUR_OF_DAY);
            if(hour24>=5&&hour24<=11){
            	if (selectedLanguage.equals("en")) {
            		timeOfDay = "morning";
            	} else {
            		timeOfDay = "早上";
            	}
            }else if(hour24>=12&&hour24<=16){
            	if (selectedLanguage.equals("en")) {
            		timeOfDay = "afternoon";
            	} else {
            		timeOfDay = "下午";
            	}
            }else if(hour24>=17&&hour24<=20){
            	if (selectedLanguage.equals("en")) {
            		timeOfDay = "evening";
            	} else {
            		timeOfDay = "傍晚";
            	}
            }else {
            	if (selectedLanguage.equals("en")) {
            		timeOfDay = "night";
            	} else {
            		timeOfDay = "晚上";
            	}
            }
            
            // A result such as "Tuesday afternoon" fills %@weekdaytime.
            dayOfTheWeek += " " + timeOfDay;
            html = html.replace("%@weekdaytime", dayOfTheWeek);
        	
        	// The category icon and label come from content keys built from the message's category
        	// value.
        	html = html.replace("%@imgCategory", FMA.content.getContent("$.keyMessages.categoryIcon." + pushMsgDetailJSONObj.getString("category")));
        	html = html.replace("%@txtCategory", FMA.content.getWord("$.keyMessages.category." + pushMsgDetailJSONObj.getString("category")));
        	html = html.replace("%@txtShare", FMA.content.getWord("$.misc.share"));
        	
        	// The title is HTML-encoded, while the description parts below are inserted as HTML.
        	html = html.replace("%@title", TextUtils.htmlEncode(pushMsgDetailJSONObj.getString("title_" + viewLang)));
        	
        	String messages = "";
        	// description is split by "~~"; odd parts are YouTube video IDs
        	String[] messagesArray = pushMsgDetailJSONObj.getString("description_" + viewLang).split("~~", -1);
        	messages += messagesArray[0];
        	for (int i=2; i<messagesArray.length; i+=2) {
        		String videoID = messagesArray[i-1];
        		messages += "<center><iframe width=\"300\" height=\"168\" src=\"https://www.youtube.com/embed/"+videoID+"\" frameborder=\"0\" allowfullscreen></iframe></center>"+messagesArray[i];
        	}
        	html = html.replace("%@messages", messages);
        	String others = "";
        	
        	// Attachments after the first become full-width images at %@extra_img; with zero or
        	// one attachment the placeholder becomes an empty string.
        	if (multiAttachmentJsonArr.length()>1) {
        		for (int i=1; i<multiAttachmentJsonArr.length(); i++) {
        			others += "<p><img src=\"https://www.alvilio.gov.hk"+multiAttachmentJsonArr.getJSONObject(i).getString("DocLink")+"\" width=\"100%\" border=\"0\"></p>";
        		}
        	}
        	html = html.replace("%@extra_img", others);
        	Log.v("html",html);
		} catch (ParseException e) {
			Log.w(TAG, "loadHTML ParseException (for date format)");
		} catch (JSONException e) {
			Log.w(TAG, "loadHtml JSONException");
			e.printStackTrace();
    		MsgBox.showDownloadErrorAndBackHome(this);
		}catch (NullPointerException e) {
			Log.w(TAG, "loadHTML nullPointerException");
			e.printStackTrace();
    		MsgBox.showDownloadErrorAndBackHome(this);
		}
        return html;
    }
	
	/**
	 * Builds the share link from the configured template: ^pushMsgId^ becomes RefNo without its
	 * first character, and ^lang^ becomes the view language code. A JSON failure is only logged,
	 * so nothing is shared.
	 */
	protected void onShare() {
    	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	String viewLang = "tc";
    	String selectedLanguage = pref.getString("locale", "en");
    	if (selectedLanguage.equals("en")) {
    		viewLang = "en";
    	} else if (selectedLanguage.equals("zh_CN")) {
    		viewLang = "sc";
    	}
		
		String title;
		try {
			title = pushMsgDetailJSON.getString("title_" + viewLang);
			String id = pushMsgDetailJSON.getString("RefNo").substring(1);
			String detailPageShareUrl = FMA.content.getContent("$.keyMessages.pushMsgShareUrl").replace("^pushMsgId^", id).replace("^lang^", viewLang);
			FMA.share(this, title, detailPageShareUrl);
		} catch (JSONException e) {
			Log.w(TAG, "onShare JSONException");
			Log.w(TAG, e.getMessage());
		}
    }
	
	/**
	 * Sets the body font size by script; for example, 1.2 gives 1.2em. evaluateJavascript needs
	 * KitKat or later, and older versions run the same script as a javascript: URL.
	 */
	private static void setWebViewFontSize (WebView webview, float fontSize) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.evaluateJavascript("javascript:document.body.style.fontSize = '" + 
                    Float.toString(fontSize) + "em';", null);
        } else {
            webview.loadUrl("javascript:document.body.style.fontSize = '" + 
                    Float.toString(fontSize) + "em';");
        }
    }
	
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	
        	Log.v(TAG, "url="+url);
        	
            // This fixed URL from the page triggers sharing; any other URL goes to an external
            // app, and returning true stops the WebView from loading it.
            if (url.equals("http://share/")) {
            	onShare();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
            	intent.setData(Uri.parse(url));
            	PushDetailActivity.this.startActivity(intent);
            }
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Local file URLs have the internal storage prefix cut off before checkPopUrl sees
            // them.
            if (url.startsWith("file:///")) {
                String path = "file://" + IOUtil.getStoragePath (PushDetailActivity.this, 
                    IOUtil.PathType.INTERNAL);
                url = url.substring (path.length());
                Log.v ("WebViewActivity url shortened", url);
            }
            // A matching URL stops loading and goes back instead of showing the page.
            if (checkPopUrl (url)) {
                view.stopLoading();
                PushDetailActivity.this.onBackPressed ();
            }
            // The preference is re-read on every load so a changed setting applies without
            // reopening the screen.
            fontSize = pref.getFloat ("fontSize", 1.0f);
            setWebViewFontSize (webview, fontSize);
        }

        @Override
        public void onPageFinished (WebView view, String url) {
            fontSize = pref.getFloat ("fontSize", 1.0f);
            setWebViewFontSize (webview, fontSize);
            
            // Clears the WebView cache, including disk files, after each finished load.
            view.clearCache(true); 
        }
    }
    
    private boolean checkPopUrl (String url) {
        return false;
    }
    
    private void onShareWithHtml(String html) {
    }
    
}
