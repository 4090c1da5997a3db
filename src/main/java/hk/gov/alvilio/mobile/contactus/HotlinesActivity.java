/*
 * Lists hotline contacts and offers to dial one. onCreate parses the shared contacts XML with an
 * XPath filter on category "Hotlines" and gives the result to HotlinesArrayAdapter. A row tap
 * builds a tel URI from the row's subtitle text and shows the confirm dialog, whose Yes button
 * starts a call with that URI. removeSpaces and DIALOG_DIAL_ID are also used by
 * ContactUsTableViewActivity.
 */
package hk.gov.alvilio.mobile.contactus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.UsageLogUtil;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.xml.sax.InputSource;

public class HotlinesActivity extends SlidingFragmentActivity{
	
	ArrayList<Contact> contacts;
	InputSource inputSource;
	ArrayList<String> strVals;
	/**
	 * Written by the row click just before showDialog and read later by the dialog's Yes button.
	 */
	String tel;
	
	/**
	 * Dialog id used with showDialog both here and in ContactUsTableViewActivity.
	 */
	public static final int DIALOG_DIAL_ID = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.hotlines);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);
        ((TextView)findViewById(R.id.title)).setText(FMA.content.getWord("$.contactUs.hotline"));
    	String xmlPath = IOUtil.getStoragePath(this, IOUtil.PathType.INTERNAL) + FMA.content.getWord("$.contactUs.xmlData");
		// Declared outside the try so that finally can close the stream whether parsing succeeds
		// or throws.
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(xmlPath));
			InputSource source = new InputSource(in);
			contacts = new ContactUsXMLParser().parseData(source, "/contacts/contact[category=\"Hotlines\"]");
		} catch (Exception e) {
			Log.e("Hotlines", e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.e("Hotlines", e.getMessage());
				}
			}
		}
						
		HotlinesArrayAdapter listAdapter = new HotlinesArrayAdapter(HotlinesActivity.this, R.layout.hotlines_row, contacts);
		((ListView)findViewById(R.id.hotlinesListView)).setAdapter(listAdapter);
		
		((ListView)findViewById(R.id.hotlinesListView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The number is read from the row's subtitle view, which the adapter fills with
				// the contact's tel.
				TextView tv = ((TextView)view.findViewById(R.id.row_subtitle));
				tel = tv.getText().toString();
				// For example, "999 1 2" becomes "tel:99912".
				tel = "tel:" + removeSpaces(tel);
				showDialog(DIALOG_DIAL_ID);
			}
		});
		
		// Sets up the sliding menu after the content view and list are in place.
		FMA.initSlidingMenu(this);

	}
	
	@Override
	public void onStop() {
		super.onStop();
		if(getSlidingMenu().isBehindShowing())
			toggle();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		UsageLogUtil.addLog(this, "contactUsHotline");

	}
	
	public void toggleSlidingMenu(View v) {
		toggle();
	}
	
	
	@Override
    protected Dialog onCreateDialog(int id) {
        switch(id) {
        case DIALOG_DIAL_ID:
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	// Not cancelable, so only Yes or Cancel can close the dialog.
	    	builder.setMessage(FMA.content.getWord("$.contactUs.dialConfirm"))
	    	       .setCancelable(false)
	    	       .setPositiveButton(FMA.content.getWord("$.misc.yes"), new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int id) {
	    	        	   Intent dialer = new Intent(Intent.ACTION_CALL, Uri.parse(tel));
	    	        	   startActivity(dialer);
	    	           }
	    	       })
	    	       .setNegativeButton(FMA.content.getWord("$.misc.cancel"), new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int id) {
	    	                dialog.cancel();
	    	           }
	    	       });
	    	AlertDialog confirmDialog = builder.create();
	    	confirmDialog.show();
        }
        // Null is returned after the dialog is shown, so the Activity keeps nothing and every tap
        // builds a new dialog.
        return null;
	}
	
	/**
	 * Splits on the space character only and joins the tokens, so tabs and other whitespace stay.
	 * For example, "2 860 2000" gives "28602000", and empty or all-space input gives "".
	 */
	public static String removeSpaces(String input){
		StringTokenizer st = new StringTokenizer(input," ",false);     
		String withoutSpaces="";
		while (st.hasMoreElements()){
		   withoutSpaces += st.nextElement();     
		}
		return withoutSpaces;           
	}

}
