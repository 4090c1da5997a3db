/*
 * Shows the detail screen for the contact whose category is "Police Museum". onCreate parses the
 * shared contacts XML for that category, takes the first match and passes it to
 * ContactUsCommon.init along with the detail layout. It then loads an HTML template from internal
 * storage into a WebView, with the contact's img value put in. dial asks for confirmation before
 * calling the contact's number, and toMap opens a single-location map with the title and
 * coordinates.
 */
package hk.gov.alvilio.mobile.contactus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.UsageLogUtil;
import hk.gov.alvilio.mobile.map.ContactUsSingleMapAcitivity;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.xml.sax.InputSource;

public class MuseumDetailActivity extends SlidingFragmentActivity {
	/**
	 * Static, so the parsed list is shared by all instances and replaced on each onCreate.
	 */
	static public ArrayList<Contact> contacts;
	
	/**
	 * Starts as an empty Contact and is replaced by the first match; if parsing throws or nothing
	 * matches, the error from get(0) is caught and this empty one remains.
	 */
	Contact contact = new Contact();
	String tel;
	private static final String LOG_TAG = "MuseumDetailActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	String xmlPath = IOUtil.getStoragePath(this, IOUtil.PathType.INTERNAL) + FMA.content.getWord("$.contactUs.xmlData");
		try {
			InputSource inputSource;		
			inputSource = new InputSource(new BufferedInputStream(new FileInputStream(xmlPath)));
			contacts = new ContactUsXMLParser().parseData(inputSource,
					"/contacts/contact[category=\"Police Museum\"]");
			contact =  contacts.get(0);
		} catch (Exception e) {
			if (FMA.E) {
				Log.e(LOG_TAG, "Failed to parse XML.");
			}
		}
		// Must run before the WebView lookup below, since it receives the layout id that holds
		// that view.
		ContactUsCommon.init(this, contact, R.layout.contactus_detail_view);
		WebView photoWebView = (WebView) findViewById(R.id.detail_photoWebView);
		photoWebView.getSettings().setJavaScriptEnabled(true);
		photoWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		photoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		photoWebView.setWebChromeClient(new WebChromeClient());
		// The template is read as a string, and String.replace swaps every "%@" for the contact's
		// img value.
		String html = IOUtil.readInternalStorage(this, "www/ixririo.html");
		html = html.replace("%@",  contact.getImg());
		// Loaded as data with "about:blank" as the base URL and an empty history URL.
		photoWebView.loadDataWithBaseURL("about:blank", html, "text/html", "UTF-8", "");
	}
	
	@Override
	public void onResume(){
		super.onResume();
		UsageLogUtil.addLog(this, "contactUsMuseum");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if(getSlidingMenu().isBehindShowing())
			toggle();
	}
	
	public void toggleSlidingMenu(View v) {
		toggle();
	}
	
	/**
	 * Same space stripping as HotlinesActivity.removeSpaces; for example, "2 3" becomes "23".
	 */
	public String removeSpaces(String input){
		StringTokenizer st = new StringTokenizer(input," ",false);     
		String withoutSpaces="";
		while (st.hasMoreElements()){
		   withoutSpaces += st.nextElement();     
		}
		return withoutSpaces;           
	}
	
	public void dial(View v) {
		// Built at tap time from the loaded contact and read by the Yes handler below.
		tel = "tel:" + removeSpaces(contact.getTel());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The message is dialConfirm1, then the title, then dialConfirm2, so any spacing around
		// the title must come from the two words.
		builder.setMessage(FMA.content.getWord("$.contactUs.dialConfirm1") + contact.getTitle()
				+ FMA.content.getWord("$.contactUs.dialConfirm2")).setCancelable(
				false).setPositiveButton(FMA.content.getWord("$.misc.yes"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent dialer = new Intent(Intent.ACTION_CALL,
								Uri.parse(tel));
						startActivity(dialer);
					}
				}).setNegativeButton(FMA.content.getWord("$.misc.cancel"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog confirmDialog = builder.create();
		confirmDialog.show();
	}
	
	public void toMap(View v) {
		Intent intent = new Intent(this, ContactUsSingleMapAcitivity.class);
		intent.putExtra("title", contact.getTitle());
		// The coordinates are passed on exactly as Contact returns them, with no parsing here.
		intent.putExtra("latitude", contact.getLatitude());
		intent.putExtra("longitude", contact.getLongitude());
		startActivity(intent);
	}
}
