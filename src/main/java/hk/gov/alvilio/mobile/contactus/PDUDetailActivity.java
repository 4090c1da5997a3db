/*
 * Detail screen for the first contact whose category is "Police Dog Unit" in the stored contacts
 * XML. onCreate parses the file and hands the contact to ContactUsCommon.init with the photo
 * layout. It then loads an HTML template into a WebView with the contact's image value
 * substituted. dial and toMap are View-taking handlers. dial asks for confirmation before calling
 * the contact's number, and toMap opens the single-location map with the contact's title and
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

public class PDUDetailActivity extends SlidingFragmentActivity {

	private static final String LOG_TAG = "PDUDetailActivity";
	public static ArrayList<Contact> contacts;
	/**
	 * Starts as an empty Contact, so there is still an object to show when parsing fails or finds
	 * no match.
	 */
	Contact contact = new Contact();
	String tel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// read XML
        String xmlpath = IOUtil.getStoragePath(this, IOUtil.PathType.INTERNAL) + FMA.content.getWord("$.contactUs.xmlData");
        try {
            InputSource xml = new InputSource(new BufferedInputStream(new FileInputStream(xmlpath)));
            ContactUsXMLParser parser = new ContactUsXMLParser();
            contacts = parser.parseData(xml, "/contacts/contact[category=\"Police Dog Unit\"]");
            // If the query matches nothing, get(0) throws IndexOutOfBoundsException, which the
            // catch absorbs, keeping the default contact.
            contact = contacts.get(0);

        } catch (Exception e){
            if(FMA.E) Log.e(LOG_TAG, "Failed to parse XML.");
        }
        // end read XML
        
		ContactUsCommon.init(this, contact, R.layout.contactus_detail_view);
		
		// There is no setContentView here; the layout id goes to ContactUsCommon.init, and this
		// lookup relies on that call having run first.
		WebView photoWebView = (WebView) findViewById(R.id.detail_photoWebView);
		photoWebView.getSettings().setJavaScriptEnabled(true);
		photoWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		photoWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		photoWebView.setWebChromeClient(new WebChromeClient());
		
		// String.replace substitutes every "%@" in the template with the image value before the
		// page is loaded with about:blank as its base URL.
		String html = IOUtil.readInternalStorage(this, "www/ixririo.html").replace("%@", contact.getImg());
		photoWebView.loadDataWithBaseURL("about:blank", html, "text/html", "UTF-8", "");

	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// add log
		UsageLogUtil.addLog(this, "contactUsDog");

	}
	
	@Override
	public void onStop(){
		super.onStop();
		
		if(getSlidingMenu().isBehindShowing())
			toggle();
	}
	
	public void toggleSlidingMenu(View view){ toggle(); }

	
	/**
	 * Splits on the space character only and joins the tokens, so "12 34  56" becomes "123456";
	 * tabs and other whitespace stay.
	 */
	public String removeSpaces(String input) {
		StringTokenizer st = new StringTokenizer(input, " ", false);
		String withoutSpaces = "";
		while (st.hasMoreElements())
			withoutSpaces += st.nextElement();
		return withoutSpaces;
	}

	public void dial(View view) {
		// Kept in a field so the Yes listener can read it when the button is pressed.
		tel = "tel:" + removeSpaces(contact.getTel());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The message is the dialConfirm1 text, the contact title, then dialConfirm2. Being
		// non-cancelable, the dialog closes only through Yes or Cancel.
		builder.setMessage(
				FMA.content.getWord("$.contactUs.dialConfirm1") + contact.getTitle() + FMA.content.getWord("$.contactUs.dialConfirm2"))
				.setCancelable(false).setPositiveButton(FMA.content.getWord("$.misc.yes"),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id) {
								// ACTION_CALL places the call directly without showing the dialer,
								// and it needs the CALL_PHONE permission.
								Intent intent = new Intent(
										Intent.ACTION_CALL, Uri
												.parse(tel));
								startActivity(intent);
							}
						}).setNegativeButton(FMA.content.getWord("$.misc.cancel"),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		builder.create().show();
	}

	/**
	 * Passes the contact's title and coordinates as extras for the map screen to show one marker.
	 */
	public void toMap(View view) {
		Intent intent = new Intent(this,
				ContactUsSingleMapAcitivity.class);
		intent.putExtra("title", contact.getTitle());
		intent.putExtra("latitude", contact.getLatitude());
		intent.putExtra("longitude", contact.getLongitude());
		startActivity(intent);
	}

}
