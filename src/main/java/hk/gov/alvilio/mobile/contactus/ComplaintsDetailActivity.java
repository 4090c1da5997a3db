/*
 * Shows the detail screen for the contact whose category is CAPO, read from the contact XML file
 * in internal storage. onCreate parses the file with ContactUsXMLParser, stores the whole result
 * in the static contacts list and keeps the first entry in the contact field. It then hands that
 * entry to ContactUsCommon.init, which builds the layout and text. dial and toMap read the same
 * contact field, so they depend on onCreate having run first, and onResume writes a usage log
 * entry on each resume.
 */
package hk.gov.alvilio.mobile.contactus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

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

public class ComplaintsDetailActivity extends SlidingFragmentActivity
{
	private static final String LOG_TAG = "ComplaintsDetailActivity";
	public static ArrayList<Contact> contacts;
	String tel;
			
	/**
	 * Starts as an empty Contact so that, if parsing fails, init and the handlers still receive a
	 * non-null object.
	 */
	Contact contact = new Contact();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Read and parse the contact xml data
		super.onCreate(savedInstanceState);
				
		// The file name comes from the localized content table and is joined to the internal
		// storage root.
		String filePath = IOUtil.getStoragePath(this, IOUtil.PathType.INTERNAL) + FMA.content.getWord("$.contactUs.xmlData");
		
		try
		{
			InputSource inputSource = new InputSource(new BufferedInputStream(new FileInputStream(filePath)));
			
			ContactUsXMLParser contactUsXMLParser = new ContactUsXMLParser();
			// The expression passed to the parser selects contact elements whose category is CAPO.
			contacts = contactUsXMLParser.parseData(inputSource,"/contacts/contact[category=\"CAPO\"]");
			// Only the first match is shown. An empty result makes get(0) throw
			// IndexOutOfBoundsException, and the catch below swallows it, leaving the empty
			// default contact in place.
			contact = contacts.get(0);
			
	
		} catch (Exception e) {
			if(FMA.E) Log.e(LOG_TAG, "Failed to parse XML.");
			e.printStackTrace();
		}
		
		// Runs after the try/catch, so the screen is built whether or not parsing succeeded.
		ContactUsCommon.init(ComplaintsDetailActivity.this, contact, R.layout.contactus_detail_no_photo);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		UsageLogUtil.addLog(this, "contactUsComplaints");
	}
	
	/**
	 * If the sliding menu is open when the activity stops, it is closed here so the content shows
	 * when the user returns.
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
    
    /**
     * Tokenizes on the space character only and joins the tokens, so "2860 2000" becomes
     * "28602000". Tabs and other whitespace stay, and empty input returns "".
     */
    public String removeSpaces(String input)
	{
		StringTokenizer st = new StringTokenizer(input," ",false);
		String withoutSpaces="";
		while (st.hasMoreElements()) 
			withoutSpaces += st.nextElement();
		return withoutSpaces;
	}
	
	public void dial(View view){
		// Kept in a field because the positive-button listener reads it when the user confirms.
		tel = "tel:" + removeSpaces(contact.getTel());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 // The message is the contact title between two localized fragments. Because
		 // setCancelable(false) is set, the dialog closes only through its buttons.
		 builder.setMessage(FMA.content.getWord("$.contactUs.dialConfirm1") + contact.getTitle() + FMA.content.getWord("$.contactUs.dialConfirm2"))
		        .setCancelable(false)
		        .setPositiveButton(FMA.content.getWord("$.misc.yes"), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            	// ACTION_CALL places the call without opening the dialer, so the
		            	// confirmation dialog is the only step before dialing; it needs the
		            	// CALL_PHONE permission.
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
		// Sends the title and coordinates as extras under the keys title, latitude and longitude.
		Intent intent = new Intent(this, ContactUsSingleMapAcitivity.class);
		intent.putExtra("title", contact.getTitle());
		intent.putExtra("latitude", contact.getLatitude());
		intent.putExtra("longitude", contact.getLongitude());
		startActivity(intent);
	}
}
