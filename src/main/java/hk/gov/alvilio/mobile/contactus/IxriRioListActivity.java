/*
 * Shows either a list of four areas or a list of contacts read from a stored XML file, depending
 * on the "areaId" extra. With no areaId the area list is shown, and tapping an area starts another
 * instance of this activity with that position as areaId. The areaId selects the XPath query for
 * that area's report rooms. Parsed contacts go into the static ContactUsCommon lists. Typing in
 * the search box rebuilds the adapter over a filtered list, and emptying the box restores the view
 * chosen at start. listUsed records what is on screen (0 areas, 1 all contacts, 2 filtered) so a
 * click knows what to open.
 */
package hk.gov.alvilio.mobile.contactus;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.UsageLogUtil;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.xml.sax.InputSource;

public class IxriRioListActivity extends SlidingFragmentActivity {

	private static final String LOG_TAG = "IxriRioListActivity";
	ArrayList<String> areaList;
	ArrayAdapter<String> areaListAdapter;
	IxriRioArrayAdapter ixriRioAdapter;
	/**
	 * areaId stays -1 when the intent has no "areaId" extra, which selects the area list.
	 */
	int listUsed, areaId;
	ListView lv;
	EditText searchBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		FMA.setLocale(this);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.reportroomlist);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);
		((TextView) findViewById(R.id.title)).setText(FMA.content.getWord("$.contactUs.reportRooms"));

		lv = (ListView) this.findViewById(R.id.IxriRioListView);
		searchBox = (EditText) this.findViewById(R.id.EditText01);
		searchBox.setHint(FMA.content.getWord("$.contactUs.clickToSearch"));
		
		// These lists are static and shared, and each new instance replaces them. Starting with
		// empty lists means a failed read below leaves no contacts rather than another screen's
		// data.
		ContactUsCommon.contacts = new ArrayList<Contact>();
		ContactUsCommon.filteredList = new ArrayList<Contact>();
		areaId = getIntent().getIntExtra("areaId", -1);
		
		// This default query is kept when areaId is -1 or outside 0..3. The cases match the order
		// of areaList below, so tapping position 1 yields an XPath union of the KW and KE
		// sub-categories.
		String query = "/contacts/contact[category=\"IxriRio\"]";
		
		if(areaId >=0){
			switch(areaId){
			case 0:
				// HKI
				query = "/contacts/contact[category=\"ReportRoom\"][sub-cat=\"HKI\"]";
				break;
			case 1:
				// KW & KE
				query = "/contacts/contact[category=\"ReportRoom\"][sub-cat=\"KW\"]|/contacts/contact[category=\"ReportRoom\"][sub-cat=\"KE\"]";
				break;
			case 2:
				// NTN & NTS
				query = "/contacts/contact[category=\"ReportRoom\"][sub-cat=\"NTS\"]|/contacts/contact[category=\"ReportRoom\"][sub-cat=\"NTN\"]";
				break;
			case 3:
				// Marine
				query = "/contacts/contact[category=\"ReportRoom\"][sub-cat=\"Marine\"]";
				break;
			}
		}
		
		// Read XML
        String xmlpath = IOUtil.getStoragePath(this, IOUtil.PathType.INTERNAL) + FMA.content.getWord("$.contactUs.xmlData");
        // Any exception while opening or parsing the file is only logged, leaving
        // ContactUsCommon.contacts as the empty list.
        try {
            InputSource xml = new InputSource(new BufferedInputStream(new FileInputStream(xmlpath)));
            ContactUsXMLParser parser = new ContactUsXMLParser();
            ContactUsCommon.contacts = parser.parseData(xml, query);
        } catch (Exception e){
            if(FMA.E) Log.e(LOG_TAG, "Failed to parse XML.");
        }
        
        // init areaList
        areaList = new ArrayList<String>();
		areaList.add(FMA.content.getWord("$.contactUs.hki"));
		areaList.add(FMA.content.getWord("$.contactUs.kw"));
		areaList.add(FMA.content.getWord("$.contactUs.nt"));
		areaList.add(FMA.content.getWord("$.contactUs.marine"));
		areaListAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, areaList);
		
		// The search watcher below repeats this same choice when the box is emptied.
		if(areaId >= 0){
			// Show ixriRioAdapter w/ ContactUsCommon.contacts
			ixriRioAdapter = new IxriRioArrayAdapter(this, R.layout.reportroomlist_row, ContactUsCommon.contacts);
			listUsed = 1;
			ListView lvIxriRio = (ListView) findViewById(R.id.IxriRioListView);
			lvIxriRio.setAdapter(ixriRioAdapter);
		}else{
			// Show areaListAdapter
			listUsed = 0;
			ListView lvIxriRio = (ListView) findViewById(R.id.IxriRioListView);
			lvIxriRio.setAdapter(areaListAdapter);
		}
		
		searchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(searchBox.getText().length() > 0){
					// Pattern.quote makes the typed text literal and (?i) ignores case. For
					// example, typing "wan" matches any contact whose title joined directly to its
					// address contains "WAN", "Wan" or "wan".
					String matchString = "(?i).*"+Pattern.quote(searchBox.getText().toString())+".*";
					ContactUsCommon.filteredList.clear();
					// query
					for(int i = 0; i < ContactUsCommon.contacts.size(); i++){
						String title = ContactUsCommon.contacts.get(i).getTitle();
						String address = ContactUsCommon.contacts.get(i).getAddress();
						if((title+address).matches(matchString))
							ContactUsCommon.filteredList.add(ContactUsCommon.contacts.get(i));
					}
					// A new adapter is built on every text change over the refilled filteredList.
					// listUsed 2 marks that a clicked position indexes filteredList.
					ixriRioAdapter = new IxriRioArrayAdapter(IxriRioListActivity.this, R.layout.reportroomlist_row, ContactUsCommon.filteredList);
					listUsed = 2;
					ListView lvIxriRio = (ListView) findViewById(R.id.IxriRioListView);
					lvIxriRio.setAdapter(ixriRioAdapter);
				}else{
					// text length = 0 , list should be restored
					ContactUsCommon.filteredList.clear();		// clear filteredList after you clear text in EditText
					// With an area chosen, the full contact list comes back. Otherwise the area
					// list returns, even if the search had shown contacts.
					if(areaId >= 0){
						ixriRioAdapter = new IxriRioArrayAdapter(IxriRioListActivity.this, R.layout.reportroomlist_row, ContactUsCommon.contacts);
						listUsed = 1;
						ListView lvIxriRio = (ListView) findViewById(R.id.IxriRioListView);
						lvIxriRio.setAdapter(ixriRioAdapter);
					}else{
						// Show areaListAdapter
						listUsed = 0;
						ListView lvIxriRio = (ListView) findViewById(R.id.IxriRioListView);
						lvIxriRio.setAdapter(areaListAdapter);
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Area positions 0 to 3 become the next instance's areaId; for example, position 3
				// gives the Marine query.
				if(listUsed == 0){
					// areaListAdapter
					Intent intent = new Intent(IxriRioListActivity.this, IxriRioListActivity.class);
					intent.putExtra("areaId", position);
					startActivity(intent);
				}else{
					// ixriRioAdapter
					Intent intent = new Intent(IxriRioListActivity.this, ContactUsDetailActivity.class);
					// The position indexes whichever contact list is shown, and listUsed is sent
					// with it to say which one.
					intent.putExtra("contactId", position);
					intent.putExtra("listUsed", listUsed);
					startActivity(intent);
				}
			}
		});
		
		// The watcher is already registered, so setText here runs the filter at once. The box is
		// then collapsed to zero height, leaving only the results visible.
		String keyWord = getIntent().getStringExtra("searchKeyWord");
		if(keyWord != null){
			searchBox.setText(keyWord);
			
			// hide EditText
			RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) searchBox.getLayoutParams();
			relParams.height = 0;
			searchBox.setLayoutParams(relParams);
		}
		
		FMA.initSlidingMenu(this);
	}
	
	@Override
	public void onStop(){
		super.onStop();
		
		// Closes an open sliding menu so the screen is not left with it showing.
		if(getSlidingMenu().isBehindShowing())
			toggle();
	}
	
	/**
	 * Logs a usage event on every resume, including returns from a detail screen.
	 */
	@Override
	public void onResume(){
		super.onResume();
		
		// add log
		UsageLogUtil.addLog(this, "contactUsReportRm");

	}
	
	/**
	 * Has the public View-taking signature that a layout onClick attribute requires.
	 */
	public void toggleSlidingMenu(View view){ toggle(); }

}
