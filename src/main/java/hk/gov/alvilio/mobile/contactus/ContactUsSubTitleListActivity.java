/*
 * Lists the contacts that match an expression passed in the intent, parsed from the contact XML
 * file in internal storage. Tapping a row opens the no-photo detail screen. onCreate sets the
 * locale and custom title, parses the matches into ContactUsCommon.filteredList, and binds that
 * list to the list view. The detail screen later reads the same static list by row position, so
 * its contents must match the rows shown. onResume logs usage based on words found in the
 * expression.
 */
package hk.gov.alvilio.mobile.contactus;

import android.content.Intent;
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
import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.InputSource;

public class ContactUsSubTitleListActivity extends SlidingFragmentActivity {
	private static final String LOG_TAG = "IxriRioListActivity";
	ListView lv;
	IxriRioArrayAdapter ixriRioAdapter;

	String expression;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		FMA.setLocale(this);
		if(FMA.V) Log.v(LOG_TAG, "onCreate Locale=" + Locale.getDefault());
		
		// This must come before setContentView, or the custom title can't be set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		setContentView(R.layout.contactuslist);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);
	
		TextView textView = (TextView) findViewById(R.id.title);
		textView.setText(getIntent().getExtras().getString("title"));
		
		lv = (ListView) findViewById(R.id.contactUsListView);
		
		// Reset first, so that if parsing throws, the adapter gets an empty list rather than
		// entries from an earlier screen.
		ContactUsCommon.filteredList = new ArrayList<Contact>();
		
		// Kept in a field because onResume reads it.
		expression = (String) getIntent().getExtras().get("expression");
		
		String filePath = IOUtil.getStoragePath(this, IOUtil.PathType.INTERNAL) + FMA.content.getWord("$.contactUs.xmlData");
		
		try
		{
			InputSource inputSource = new InputSource(new BufferedInputStream(new FileInputStream(filePath)));
			
			ContactUsXMLParser contactUsXMLParser = new ContactUsXMLParser();
			// The expression decides which contact elements the parser returns.
			ContactUsCommon.filteredList = contactUsXMLParser.parseData(inputSource,expression);
	
		} catch (Exception e) {
			if(FMA.E) Log.e(LOG_TAG, "Failed to parse XML.");
		}
		
		// The adapter wraps the same list object that the detail screen later indexes, which keeps
		// row positions and list indices aligned.
		ixriRioAdapter= new IxriRioArrayAdapter(this, R.layout.reportroomlist_row, ContactUsCommon.filteredList);
		((ListView) findViewById(R.id.contactUsListView)).setAdapter(ixriRioAdapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position ,long id){
					Intent intent = new Intent(ContactUsSubTitleListActivity.this,
							ContactUsDetailNoPhotoActivity.class);
					// The row position is passed on and used directly as the index into
					// filteredList.
					intent.putExtra("contactId", position);
					startActivity(intent);
			}

		});
		
		FMA.initSlidingMenu(this);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Only expressions containing "Crime Prevention" or "Licensing" are logged; any other
		// expression logs nothing.
		if(expression.contains("Crime Prevention"))
		{
			UsageLogUtil.addLog(this, "contactUsCrimePrev");
		}
		else if(expression.contains("Licensing"))
		{
			UsageLogUtil.addLog(this, "contactUsLicenses");
		}
	}
	
	/**
	 * Closes an open sliding menu when the activity stops, so the list shows when the user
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
}
