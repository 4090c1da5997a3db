/*
 * Shows the contact-us screen: a table of category buttons with localized labels, and a search box
 * that swaps that table for a list of matching contacts. onCreate loads every contact from an XML
 * file in internal storage into ContactUsCommon.contacts. The search watcher rebuilds
 * ContactUsCommon.filteredList from those contacts and keeps a snapshot of the result in
 * searchResults. A row tap reads the chosen contact's category and then either asks to dial, opens
 * a fixed detail screen, or opens a generic detail screen with the row position. Layout button
 * handlers start the other contact-us screens, some with an XPath filter and a title as extras.
 */
package hk.gov.alvilio.mobile.contactus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.WebViewActivity;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.UsageLogUtil;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.xml.sax.InputSource;

public class ContactUsTableViewActivity extends SlidingFragmentActivity{
	/**
	 * Backs the search list and is replaced by a new adapter on every non-empty search.
	 */
	private IxriRioArrayAdapter listAdapter;
	/**
	 * Dial URI built on a row tap, as "tel:" plus the number with spaces removed, and read later
	 * by the confirm dialog's Yes handler.
	 */
	private String tel;
	/**
	 * Snapshot of the last search result; the click handler copies it back into filteredList so
	 * row positions index the same contacts that are shown.
	 */
	private ArrayList<Contact> searchResults = new ArrayList<Contact>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FMA.setLocale(this);
		// Android requires the custom title feature to be requested before setContentView;
		// setFeatureInt then installs the title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.contactus_tableview_tabs);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);
        ((TextView)findViewById(R.id.title)).setText(FMA.content.getWord("$.contactUs.title"));
        
        ((EditText) findViewById(R.id.searchBox)).setHint(FMA.content.getWord("$.contactUs.clickToSearch"));
        
        ((TextView)findViewById(R.id.cu992SMS)).setText(FMA.content.getWord("$.contactUs.992SMS"));
        ((TextView)findViewById(R.id.cuComplaints)).setText(FMA.content.getWord("$.contactUs.complaints"));
        ((TextView)findViewById(R.id.cuCrimePrevention)).setText(FMA.content.getWord("$.contactUs.crimePrevention"));
        ((TextView)findViewById(R.id.cuhotline)).setText(FMA.content.getWord("$.contactUs.hotline"));
        ((TextView)findViewById(R.id.cuLicensesPremits)).setText(FMA.content.getWord("$.contactUs.licensesPremits"));
        ((TextView)findViewById(R.id.cuPoliceDogUnit)).setText(FMA.content.getWord("$.contactUs.policeDogUnit"));
        ((TextView)findViewById(R.id.cuPoliceMuseum)).setText(FMA.content.getWord("$.contactUs.policeMuseum"));
        ((TextView)findViewById(R.id.cuPublicRelations)).setText(FMA.content.getWord("$.contactUs.publicRelations"));
        ((TextView)findViewById(R.id.cuReportRooms)).setText(FMA.content.getWord("$.contactUs.reportRooms"));
       	
        FMA.initSlidingMenu(this);
        
    	// The XML file name comes from the localized word table and is appended to the internal
    	// storage path.
    	String xmlPath = IOUtil.getStoragePath(this, IOUtil.PathType.INTERNAL) + FMA.content.getWord("$.contactUs.xmlData");
    	// Both shared lists are reset first, so a failed parse leaves them empty rather than
    	// holding contacts from an earlier load.
    	ContactUsCommon.contacts = new ArrayList<Contact>();    	
		ContactUsCommon.filteredList  = new ArrayList<Contact>();
		
		try {
			InputSource inputSource;		
			inputSource = new InputSource(new BufferedInputStream(new FileInputStream(xmlPath)));
			ContactUsCommon.contacts = new ContactUsXMLParser().parseData(inputSource,
					"/contacts/contact");
		} catch (Exception e) {
			// Any file or parse error is only logged, and the screen goes on with the empty list
			// set above.
			Log.e("ContactUsTableViewActivity", "Failed to parse XML.");
		}
		
		// Starts with the full contact list; the search watcher swaps in a new adapter over the
		// filtered list.
		listAdapter = new IxriRioArrayAdapter(this,
				R.layout.reportroomlist_row, ContactUsCommon.contacts);
		
		ListView listView = (ListView) findViewById(R.id.contactusSearchListView);
		listView.setAdapter(listAdapter);
		((EditText) findViewById(R.id.searchBox)).addTextChangedListener(getSearchBoxTextWatcher());
		listView.setOnItemClickListener(getOnItemClickListener());  
		
		
	}
	@Override
	public void onResume(){
		super.onResume();
		UsageLogUtil.addLog(this, "contactUs");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Closes an open sliding menu when the screen stops, so the menu is shut when the user
		// comes back.
		if(getSlidingMenu().isBehindShowing())
			toggle();
	}
	public void toggleSlidingMenu(View v) {
		toggle();	
	}
	
	public void toHotlines(View v){
		Intent intent = new Intent(this, HotlinesActivity.class);
		startActivity(intent);
	}
	
	public void toIxriRio(View v){
		Intent intent = new Intent(this, IxriRioListActivity.class);
		startActivity(intent);
	}
	
	public void toCrmPrev(View v){
		Intent intent = new Intent(this, ContactUsSubTitleListActivity.class);
		// XPath that selects contacts whose category child is "Crime Prevention"; it is sent along
		// with the localized title.
		intent.putExtra("expression", "/contacts/contact[category=\"Crime Prevention\"]");
		intent.putExtra("title", FMA.content.getWord("$.contactUs.crimePrevention"));
		startActivity(intent);
	}
	
	public void toLicense(View v){
		Intent intent = new Intent(this, ContactUsSubTitleListActivity.class);
		intent.putExtra("expression", "/contacts/contact[category=\"Licensing\"]");
		intent.putExtra("title", FMA.content.getWord("$.contactUs.licensesPremits"));
		startActivity(intent);
	}
	
	public void toPublicRelation(View v){
		Intent intent = new Intent(this, PPRBDetailActivity.class);
		startActivity(intent);
	}
	
	public void toPDU(View v){
		Intent intent = new Intent(this, PDUDetailActivity.class);
		startActivity(intent);
	}
	
	public void toMuseum(View v){
		Intent intent = new Intent(this, MuseumDetailActivity.class);
		startActivity(intent);
	}
	
	public void toComplaints(View v){
		Intent intent = new Intent(this, ComplaintsDetailActivity.class);
		startActivity(intent);
	}
	
	public void toSMS992(View v){
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.contactUs.992SMS_htm"));
		intent.putExtra("webTitle", FMA.content.getWord("$.contactUs.992SMS"));
		startActivity(intent);
	}
	/**
	 * The three views are looked up once here and captured by the anonymous watcher.
	 */
	private TextWatcher getSearchBoxTextWatcher() {
		final TextView searchBox = (TextView) this.findViewById(R.id.searchBox);
		final ListView listView = (ListView) findViewById(R.id.contactusSearchListView);
		final TableLayout categoryTable = (TableLayout) findViewById(R.id.contactusTableLayout);
		return new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				if(searchBox.getText().length() > 0){
					// case-insensitive "contains" match on the literal search text
					String regexPattern = "(?i).*"+ Pattern.quote(searchBox.getText().toString()) +".*";
					// The filter is rebuilt in place on every change; for example, typing "room"
					// gives "(?i).*\Qroom\E.*", which matches "Report Room" or "ROOM 3".
					ContactUsCommon.filteredList.clear();
					for (int i = 0; i < ContactUsCommon.contacts.size(); i++) {
						if (ContactUsCommon.contacts.get(i).getTitle().matches(regexPattern)) {
							ContactUsCommon.filteredList.add(ContactUsCommon.contacts.get(i));
						}
					}
					// This copy is taken because the click handler restores filteredList from it
					// before indexing by position.
					searchResults = new ArrayList<Contact>(ContactUsCommon.filteredList);
					listAdapter = new IxriRioArrayAdapter(ContactUsTableViewActivity.this,
							R.layout.reportroomlist_row, ContactUsCommon.filteredList);
					ListView listView = (ListView) findViewById(R.id.contactusSearchListView);
					listView.setAdapter(listAdapter);
					listView.setVisibility(View.VISIBLE);
					categoryTable.setVisibility(View.INVISIBLE);
					
				} else {
					// Empty text hides the results and shows the category table again, but
					// filteredList keeps its last contents.
					listView.setVisibility(View.INVISIBLE);
					categoryTable.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		};
	}
	
	/**
	 * Categories are compared as exact, case-sensitive strings, and any category not listed below
	 * opens the no-photo detail screen.
	 */
	private AdapterView.OnItemClickListener getOnItemClickListener(){
		final Context ctx = this;
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes ContactUsCommon.filteredList, which matches the adapter
				// installed by the search watcher once its results are copied back below.
				ContactUsCommon.filteredList.clear();
				ContactUsCommon.filteredList.addAll(searchResults);
				String currentCategory = ContactUsCommon.filteredList.get(position).category;
				
				if (currentCategory.equals("Hotlines")) {
					// For example, a tel of "12 34 56" becomes "tel:123456".
					tel = ContactUsCommon.filteredList.get(position).tel;
					tel = "tel:" + HotlinesActivity.removeSpaces(tel);
					// The id is shared with HotlinesActivity and is handled by onCreateDialog
					// below.
					showDialog(HotlinesActivity.DIALOG_DIAL_ID);

				} else if (currentCategory.equals("CAPO")) {
					// A null view is passed because the handler ignores its argument.
					toComplaints(null);

				} else if (currentCategory.equals("IxriRio")) {
					Intent intent = new Intent(ctx, ContactUsDetailActivity.class);
					intent.putExtra("listUsed", 2);
					// The row position is the contactId and matches an index into filteredList as
					// restored above.
					intent.putExtra("contactId", position);
					ContactUsTableViewActivity.this.startActivity(intent);

				} else if (currentCategory.equals("Police Dog Unit")) {
					toPDU(null);
				} else if (currentCategory.equals("Police Museum")) {
					toMuseum(null);
				} else if (currentCategory.equals("Public Relation")) {
					toPublicRelation(null);
				} else {
					Intent intent = new Intent(ctx, ContactUsDetailNoPhotoActivity.class);
					intent.putExtra("contactId", position);
					ContactUsTableViewActivity.this.startActivity(intent);
				}
			}
		};
	
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case HotlinesActivity.DIALOG_DIAL_ID:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so the back key cannot dismiss it and only Yes or Cancel closes it.
			builder.setMessage(FMA.content.getWord("$.contactUs.dialConfirm"))
					.setCancelable(false)
					.setPositiveButton(FMA.content.getWord("$.misc.yes"), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// ACTION_CALL places the call at once rather than opening the
									// dialer, and it needs the CALL_PHONE permission.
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
			
			break;
		default:
			break;
		}
		// The dialog is shown directly and null is returned, so the Activity caches nothing and
		// each showDialog call builds a fresh dialog.
		return null;
	}
}
