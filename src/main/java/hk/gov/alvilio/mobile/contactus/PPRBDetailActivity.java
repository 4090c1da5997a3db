/*
 * Detail screen for the first contact with category "Public Relation" in the stored contacts XML.
 * The contact is shown through ContactUsCommon.init with a layout that has no photo. The file is
 * parsed in onCreate. A usage event is logged on each resume, and the sliding menu is closed on
 * stop. dial confirms with a dialog before calling the contact's space-stripped number, and toMap
 * sends the contact's title and coordinates to the single-location map screen.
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

public class PPRBDetailActivity extends SlidingFragmentActivity {

	private static final String LOG_TAG = "PPRBDetailActivity";
	public static ArrayList<Contact> contacts;
	/**
	 * The default Contact is what init receives when parsing fails or no contact matches.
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
            contacts = parser.parseData(xml, "/contacts/contact[category=\"Public Relation\"]");
            // On no match, get(0) throws and the catch keeps the default contact.
            contact = contacts.get(0);

        } catch (Exception e){
            if(FMA.E) Log.e(LOG_TAG, "Failed to parse XML.");
        }
        // end read XML
		
		ContactUsCommon.init(this, contact, R.layout.contactus_detail_no_photo);
	}
	
	
	@Override
	public void onResume(){
		super.onResume();
		
		// add log
		UsageLogUtil.addLog(this, "contactUsPR");

	}

	@Override
	public void onStop(){
		super.onStop();
		
		if(getSlidingMenu().isBehindShowing())
			toggle();
	}
	
	public void toggleSlidingMenu(View view){ toggle(); }

	/**
	 * Drops only space characters; for example, "1 2 3" becomes "123".
	 */
	public String removeSpaces(String input) {
		StringTokenizer st = new StringTokenizer(input, " ", false);
		String withoutSpaces = "";
		while (st.hasMoreElements())
			withoutSpaces += st.nextElement();
		return withoutSpaces;
	}

	public void dial(View view) {
		// Stored in a field because the Yes listener reads it later, when the button is pressed.
		tel = "tel:" + removeSpaces(contact.getTel());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) makes Back ignore the dialog, so only Yes or Cancel closes it.
		builder.setMessage(
				FMA.content.getWord("$.contactUs.dialConfirm1") + contact.getTitle() + FMA.content.getWord("$.contactUs.dialConfirm2"))
				.setCancelable(false).setPositiveButton(FMA.content.getWord("$.misc.yes"),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id) {
								// Calls directly rather than opening the dialer, which requires
								// the CALL_PHONE permission.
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
	 * Opens the single-location map with the contact's title, latitude and longitude as extras.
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
