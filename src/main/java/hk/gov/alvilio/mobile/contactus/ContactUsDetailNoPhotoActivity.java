/*
 * Shows the text-only detail screen for one contact. The contact is taken from
 * ContactUsCommon.filteredList at the position given by the contactId extra.
 * ContactUsSubTitleListActivity fills that list and opens this screen. Layout and text come from
 * ContactUsCommon.init, dial asks for confirmation and then calls the contact's number, and toMap
 * opens the single-location map.
 */
package hk.gov.alvilio.mobile.contactus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.map.ContactUsSingleMapAcitivity;

import java.util.StringTokenizer;

public class ContactUsDetailNoPhotoActivity extends SlidingFragmentActivity
{
	String tel;		
	Contact contact = new Contact();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
						
		// getInt returns 0 for a missing key, so a missing contactId selects the first row.
		int contactId = getIntent().getExtras().getInt("contactId");
		
		// contactId is the tapped row position, so it indexes the same list that backed the
		// adapter. An index past the end throws.
		contact = ContactUsCommon.filteredList.get(contactId);
		
		ContactUsCommon.init(ContactUsDetailNoPhotoActivity.this, contact, R.layout.contactus_detail_no_photo);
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
		// Splits on the space character only and joins the tokens. For example, "2860 2000"
		// becomes "28602000".
		StringTokenizer st = new StringTokenizer(input," ",false);
		String withoutSpaces="";
		while (st.hasMoreElements()) 
			withoutSpaces += st.nextElement();
		return withoutSpaces;
	}
	
	public void dial(View view){
		// Kept in a field because the positive-button listener reads it when clicked.
		tel = "tel:" + removeSpaces(contact.getTel());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setMessage(FMA.content.getWord("$.contactUs.dialConfirm1") + contact.getTitle() + FMA.content.getWord("$.contactUs.dialConfirm2"))
		        .setCancelable(false)
		        .setPositiveButton(FMA.content.getWord("$.misc.yes"), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            	// ACTION_CALL places the call immediately, so the dialog above is the only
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
		// Passes the title and coordinates as extras under the keys title, latitude and longitude.
		Intent intent = new Intent(this, ContactUsSingleMapAcitivity.class);
		intent.putExtra("title", contact.getTitle());
		intent.putExtra("latitude", contact.getLatitude());
		intent.putExtra("longitude", contact.getLongitude());
		startActivity(intent);
	}
}
