/*
 * Shows a contact detail screen with a photo for the entry at the contactId position in
 * ContactUsCommon.filteredList. ContactUsCommon.init builds the shared layout first. onCreate then
 * loads an HTML template from internal storage into a WebView, with the contact's image URL
 * substituted in. Unlike ContactUsDetailActivity, it always shows the dial and map controls and
 * uses no fallback image. dial and toMap act on the selected contact.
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

public class ContactUsDetailViewActivity extends SlidingFragmentActivity
{
	String tel;		
	Contact contact = new Contact();
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
						
		// getInt returns 0 for a missing key, so a missing contactId selects the first row.
		int contactId = getIntent().getExtras().getInt("contactId");
		
		// The index must be within filteredList, or get throws.
		contact = ContactUsCommon.filteredList.get(contactId);
		
		ContactUsCommon.init(ContactUsDetailViewActivity.this, contact, R.layout.contactus_detail_view);
				
		// Load image view based on web view
		WebView webView = (WebView) findViewById(R.id.detail_photoWebView);
		// JavaScript is enabled for the template, and the SuppressLint annotation silences the
		// related lint warning.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebChromeClient(new WebChromeClient());
		
		String html = IOUtil.readInternalStorage(this, "www/ixririo.html");
		String img = contact.getImg();
		// Every "%@" in the template becomes the image value, so an empty value leaves those spots
		// empty.
		html = html.replace("%@", img);
		
		// The template is loaded as a string with an about:blank base URL and an empty history
		// URL.
		webView.loadDataWithBaseURL("about:blank", html, "text/html", "UTF-8", "");
	}

	/**
	 * Closes an open sliding menu when the activity stops, so the content shows when the user
	 * returns.
	 */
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
		// Splits on the space character only. For example, "2860 2000" becomes "28602000", while
		// tabs stay.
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
		            	// ACTION_CALL dials without the dialer screen, so the dialog is the only
		            	// confirmation.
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
		// Passes the title and coordinates under the keys title, latitude and longitude.
		Intent intent = new Intent(this, ContactUsSingleMapAcitivity.class);
		intent.putExtra("title", contact.getTitle());
		intent.putExtra("latitude", contact.getLatitude());
		intent.putExtra("longitude", contact.getLongitude());
		startActivity(intent);
	}
}
