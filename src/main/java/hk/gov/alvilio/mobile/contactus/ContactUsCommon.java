/*
 * Builds the detail layout shared by the contact-detail activities and holds the static lists
 * through which other screens hand contacts to them. init sets up a custom title bar, then fills
 * the title and a details text from the contact's address, telephone and fax. It also labels the
 * dial and map controls and attaches the sliding menu.
 */
package hk.gov.alvilio.mobile.contactus;

import android.view.Window;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;

import java.util.ArrayList;

public class ContactUsCommon
{	
	/**
	 * Read by ContactUsDetailActivity when its listUsed extra is 1.
	 */
	public static ArrayList<Contact> contacts;
	/**
	 * Filled by ContactUsSubTitleListActivity and indexed by row position in the detail
	 * activities.
	 */
	public static ArrayList<Contact> filteredList;
	
	protected static void init(SlidingFragmentActivity activity, Contact contact, int layoutResID)
	{
		// requestWindowFeature must be called before setContentView, so these steps can't be
		// reordered.
		activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		activity.setContentView(layoutResID);
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);
		TextView textView = (TextView) activity.findViewById(R.id.title);
		textView.setText(contact.getTitle());
		
				
		StringBuilder sb = new StringBuilder();
		TextView detailTextView = (TextView) activity.findViewById(R.id.details);
			
		// Each field is added only when non-empty. For example, address "1 Road", tel "2860 2000"
		// and an empty fax give "<address>: 1 Road\n<tel>: 2860 2000\t\t\n".
		if (!contact.getAddress().isEmpty())
			sb.append(FMA.content.getWord("$.contactUs.address") + ": " + contact.getAddress() + "\n");
		
		if (!contact.getTel().isEmpty())
			sb.append(FMA.content.getWord("$.contactUs.tel") + ": " + contact.getTel() + "\t\t");
		
		if (!contact.getFax().isEmpty())
			sb.append(FMA.content.getWord("$.contactUs.fax") + ": " + contact.getFax());
		
		sb.append("\n");
		

		detailTextView.setText(sb);
		
		((TextView)activity.findViewById(R.id.detail_dial)).setText(FMA.content.getWord("$.contactUs.dial"));
		((TextView)activity.findViewById(R.id.detail_map)).setText(FMA.content.getWord("$.contactUs.map"));
		
		FMA.initSlidingMenu(activity);
	}
}
