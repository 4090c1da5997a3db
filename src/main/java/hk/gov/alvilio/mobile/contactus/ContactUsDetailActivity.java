/*
 * Shows a contact detail screen with a photo. The contact is chosen by index from one of
 * ContactUsCommon's static lists, according to the listUsed extra. After ContactUsCommon.init
 * builds the shared layout, onCreate loads an HTML template from internal storage into a WebView,
 * with the contact's image URL substituted in. It also hides the dial or map control when the
 * contact has no phone number or no coordinates. dial and toMap then act on the selected contact.
 */
package hk.gov.alvilio.mobile.contactus;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.map.ContactUsSingleMapAcitivity;

import java.util.StringTokenizer;

public class ContactUsDetailActivity extends SlidingFragmentActivity
{
	String tel;		
	Contact contact = new Contact();
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
						
		// getInt returns 0 for a missing key, so a missing contactId or listUsed reads as 0.
		int contactId = getIntent().getExtras().getInt("contactId");
		int listUsed = getIntent().getExtras().getInt("listUsed");
		
		// A negative id returns before init is called, so no content view is set.
		if (contactId < 0)
			return;
		
		// A listUsed of 1 reads the full list and 2 reads the filtered list. Any other value keeps
		// the empty default Contact, and an id past the end of the chosen list throws.
		if (listUsed == 1)
			contact = ContactUsCommon.contacts.get(contactId);
		if (listUsed == 2)
			contact = ContactUsCommon.filteredList.get(contactId);
		
		ContactUsCommon.init(this, contact, R.layout.contactus_detail_view);
		
		// Load image view based on web view
		WebView webView = (WebView) findViewById(R.id.detail_photoWebView);
		// JavaScript is enabled for the template, and the SuppressLint annotation silences the
		// lint warning this raises.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebChromeClient(new WebChromeClient());
		
		String html = IOUtil.readInternalStorage(this, "www/ixririo.html");
		String img = contact.getImg();
		// Every "%@" in the template becomes the image URL, or a fixed blank image when the
		// contact has none.
		html = html.replace("%@", (img.isEmpty() ? "https://www.contacts.example/info/img/location/HKI/blank.jpg" : img));
		
		webView.loadDataWithBaseURL("about:blank", html, "text/html", "UTF-8", "");
		
		// INVISIBLE rather than GONE keeps each control's space in the layout. The map control
		// hides if either coordinate is empty.
		findViewById(R.id.detail_dial).setVisibility(contact.tel.isEmpty() ? View.INVISIBLE : View.VISIBLE);
		findViewById(R.id.detail_map).setVisibility(contact.latitude.isEmpty() || contact.longitude.isEmpty() ? View.INVISIBLE : View.VISIBLE);
	}
	
	public void onStop(){
        super.onStop();
    	if (this.getSlidingMenu().isBehindShowing()) {    		
            this.toggle();
        }
	}
	
    public void toggleSlidingMenu(View view)
    {   
    	this.toggle();
    }
    
    public String removeSpaces(String input)
	{
		// Splits on the space character only, so "2860 2000" becomes "28602000".
		StringTokenizer st = new StringTokenizer(input," ",false);
		String withoutSpaces="";
		while (st.hasMoreElements()) 
			withoutSpaces += st.nextElement();
		return withoutSpaces;
	}
	
	public void dial(View view){
		// Kept in a field because the confirm listener reads it later.
		tel = "tel:" + removeSpaces(contact.getTel());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setMessage(FMA.content.getWord("$.contactUs.dialConfirm1") + contact.getTitle() + FMA.content.getWord("$.contactUs.dialConfirm2"))
		        .setCancelable(false)
		        .setPositiveButton(FMA.content.getWord("$.misc.yes"), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            	// Calls straight away once Yes is pressed, since ACTION_CALL skips the
		            	// dialer.
		            	Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(tel));
			        	startActivity(intent);
		            }
		        })
		        .setNegativeButton(FMA.content.getWord("$.misc.cancel"), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		            }
		        });
		 AlertDialog alert = builder.create();
		 alert.show();
	}
	
	public void toMap(View view){
		// Sends the title and coordinates under the keys title, latitude and longitude.
		Intent intent = new Intent(this, ContactUsSingleMapAcitivity.class);
		intent.putExtra("title", contact.getTitle());
		intent.putExtra("latitude", contact.getLatitude());
		intent.putExtra("longitude", contact.getLongitude());
		startActivity(intent);
	}
}
