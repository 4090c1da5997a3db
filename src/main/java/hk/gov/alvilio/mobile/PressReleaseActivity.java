/*
 * Downloads a press-release feed and shows it as a list that can be filtered by category. On
 * start, and on each category button press, swapCategory resets the shared PressReleaseList, shows
 * a wait dialog and starts a StringDownloadTask; the result comes back to handleMessage through a
 * Handler bound to this activity. handleMessage parses the text, keeps the entries that match the
 * selected category, builds attachment HTML for each one and binds the list to the ListView.
 * Tapping a row passes only its index to PressReleaseWebViewActivity, which reads the same shared
 * list.
 */
package hk.gov.alvilio.mobile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.StringDownloadTask;
import hk.gov.alvilio.mobile.common.UsageLogUtil;
import hk.gov.alvilio.mobile.main.MainActivity;
import hk.gov.alvilio.mobile.xml.SaxFeedParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class PressReleaseActivity extends SlidingFragmentActivity implements Handler.Callback{
	private final static String LOG_TAG = "PressReleaseActivity";
	HorizontalScrollView horizMenu;
	ArrayList<PressRelease> pressReleaseList;
	/**
	 * Filter compared against each entry's category in handleMessage; the empty string means every
	 * entry is kept.
	 */
	private String selectedCategory;
	private Button cat0;
	private Button cat1;
	private Button cat2;
	private Button cat3;
	private Button cat4;
	private Button cat5;
	
	 /**
	  * Feed address, read once in onCreate and used for every download and retry, so category
	  * filtering is done only on the device.
	  */
	 String url;
	 ProgressDialog progressDialog;
	 /**
	  * Holds this activity so handleMessage can pass it to InteractiveHelper.screenInfo.
	  */
	 public PressReleaseActivity _root;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		_root = this;  
		super.onCreate(savedInstanceState);
	    FMA.setLocale(this);
	    if (FMA.V) Log.v(LOG_TAG, "onCreate Locale="+Locale.getDefault());
	    UsageLogUtil.addLog(this, "pressRelease0");
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.pressrelease);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);
		((TextView)findViewById(R.id.title)).setText(FMA.content.getWord("$.pressRelease.title"));
		horizMenu = (HorizontalScrollView) findViewById(R.id.horizMenu);
		cat0 = (Button) findViewById(R.id.pressReleaseCat0);
		cat1= (Button) findViewById(R.id.pressReleaseCat1);
		cat2= (Button) findViewById(R.id.pressReleaseCat2);
		cat3= (Button) findViewById(R.id.pressReleaseCat3);
		cat4= (Button) findViewById(R.id.pressReleaseCat4);
		cat5= (Button) findViewById(R.id.pressReleaseCat5);
		cat0.setText(FMA.content.getWord("$.pressRelease.cat0"));
		cat1.setText(FMA.content.getWord("$.pressRelease.cat1"));
		cat2.setText(FMA.content.getWord("$.pressRelease.cat2"));
		cat3.setText(FMA.content.getWord("$.pressRelease.cat3"));
		cat4.setText(FMA.content.getWord("$.pressRelease.cat4"));
		cat5.setText(FMA.content.getWord("$.pressRelease.cat5"));
		
		selectedCategory = "";
		url = FMA.content.getWord("$.pressRelease.url");
		// The first download runs with no filter and marks the all-categories button as selected.
		swapCategory("",cat0);
		
        ListView listView = (ListView)findViewById(R.id.pressReleaseListView);
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id){
			   // position will give us the index of which place was selected in the array list
				 Intent intent = new Intent(PressReleaseActivity.this, PressReleaseWebViewActivity.class);
				 // Only the index is sent, so it must match the order of the shared list that the
				 // detail screen reads.
				 intent.putExtra("position", position);
				 startActivity(intent);
			  }
		});
        
        FMA.initSlidingMenu(this);
	}

	/**
	 * Records the filter, highlights the given button and starts a download whose result arrives
	 * in handleMessage. Each call opens a new wait dialog, and handleMessage dismisses it.
	 */
	public void swapCategory(String category,final Button button){
		selectedCategory = category;
		   // Maps the plural label to the singular form before the case-insensitive comparison
		   // with each entry's category.
		   if(category.equals("Missing Persons")){
			   selectedCategory = "Missing Person";
		   }
		   // Replaces the shared list instead of clearing it, so this field, the adapter and the
		   // detail screen all use the new instance.
		   pressReleaseList = PressReleaseList.getNewList();
		   button.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_selected));	
		   progressDialog = ProgressDialog.show(PressReleaseActivity.this, "", FMA.content.getWord("$.misc.plsWait"),true);	
		   
		   if (FMA.V) Log.v(LOG_TAG, "url="+url);
		   StringDownloadTask downloadTask = new StringDownloadTask(new Handler(this),url);
		   downloadTask.execute();		
	}
	
	/**
	 * A null bundle value under "text" means the download failed. Returning false lets the
	 * Handler's own handleMessage run too.
	 */
	public boolean handleMessage(Message msg) {
		
		if (FMA.V) Log.v(LOG_TAG,"handleMessage");
		Bundle bundle = msg.getData();
		String responseText = bundle.getString("text");        
		if (responseText != null) {
			InteractiveHelper helper = new InteractiveHelper();	
			SaxFeedParser rssFeedParser = new SaxFeedParser();
			rssFeedParser.setInputText(responseText);
			List<hk.gov.alvilio.mobile.xml.Message> messages = rssFeedParser.parse();    
			if (FMA.V) Log.v(LOG_TAG, "Parsed message count="+messages.size());
			for (int i=0;i < messages.size();i++){
				PressRelease pr = new PressRelease();
				String prCat = messages.get(i).getCategory();
				  // An entry is kept when the filter equals the all-categories word, is empty, or
				  // equals the entry's category ignoring case; for example, filter "Missing
				  // Person" keeps category "missing person".
				  if(selectedCategory.equalsIgnoreCase(FMA.content.getWord("$.pressRelease.Cat0")) || selectedCategory.equalsIgnoreCase("") || selectedCategory.equalsIgnoreCase(prCat)){
						pr.setPrTitle(messages.get(i).getTitle());
						pr.setPrDetail(messages.get(i).getDescription());
						pr.setPubDate(messages.get(i).getPubDate());
						pr.setPrCat(messages.get(i).getCategory());
						pr.setRefNo(messages.get(i).getRefNo());
						
						Vector filelist = messages.get(i).getFilelist();
						Vector<String> desclist = messages.get(i).getDesclist();
						Vector<String> typelist = messages.get(i).getTypelist();
						Vector<String> namelist = messages.get(i).getNamelist();
																
						final String img_ext = FMA.content.getWord("$.pressRelease.img_ext");
						final String doc_ext = FMA.content.getWord("$.pressRelease.doc_ext");
						// Images are capped at 300 px, or at the screen width if that is smaller:
						// a width of 240 gives "240", and 480 leaves "300".
						String max_width = "300";
						String preLabel = "https://www.alvilio.gov.hk";
						int width = helper.screenInfo(_root, "width");
						if(width < Integer.parseInt(max_width))
							max_width = Integer.toString(width);
						String str_style = "style='max-width:" + max_width + "px;border-style:solid;border-width:1px;'";
						String imgTag = "";
						// The file, type and description vectors are read at the same index, so
						// they must be the same length. A type counts as an image when the
						// upper-cased img_ext word contains it; a type of "jpg" matches if the
						// word holds "JPG".
						for(int j=0;j<filelist.size();j++){
							if(img_ext.toUpperCase().contains(typelist.get(j).toUpperCase())){							
								// The image source is the fixed site prefix plus the file path,
								// HTML-escaped like the description that follows it.
								imgTag += "<center><img " + str_style + " src='" + TextUtils.htmlEncode(preLabel + filelist.get(j).toString()) + "' border='0'/></center>";
								String desc = desclist.get(j);
								if(!desc.equals("")){
									imgTag += "<p>" + TextUtils.htmlEncode(desc) + "</p>";
								}
							}else if(doc_ext.toUpperCase().contains(typelist.get(j).toUpperCase())){
							}
						}						
						// Becomes the attachment list that the detail screen puts into its HTML
						// template.
						pr.setImg(imgTag);
						pressReleaseList.add(pr);
					}
			}      		
			
		}
	
		// The adapter is rebuilt even when the download fails, so a failure shows the emptied
		// list.
		PressReleaseArrayAdapter prAdapter = new PressReleaseArrayAdapter(this, R.layout.listview_titlesubtitlerow,pressReleaseList);
		ListView listView = (ListView)findViewById(R.id.pressReleaseListView);
		listView.setAdapter(prAdapter);
		prAdapter.notifyDataSetChanged();
		progressDialog.dismiss();
		if (responseText == null) {
			 downloadErrorDialog();
		}     
		return false;
	}
	
	/**
	 * Click handler for the category buttons. It clears every background, then swapCategory
	 * highlights the pressed button. The first button sends an empty filter, and the others send
	 * their label. The strip then scrolls to the button's left edge minus half its width; for
	 * example, left 400 and width 120 scroll to x 340.
	 */
	public void selectHorizMenu(View v) {	
		Button button = (Button) v;		 
		 cat0.setBackgroundDrawable(null);
		 cat1.setBackgroundDrawable(null);
		 cat2.setBackgroundDrawable(null);
		 cat3.setBackgroundDrawable(null);
		 cat4.setBackgroundDrawable(null);
		 cat5.setBackgroundDrawable(null);
		 String categoryText = button.getText().toString();
		 if(button.getId() == R.id.pressReleaseCat0){
			 categoryText = "";
		 }
		 swapCategory(categoryText,button);
		 addLog(button.getId());	
		 if (FMA.V) Log.v(LOG_TAG, "Button pressed="+selectedCategory);
		 int x = button.getLeft() - (button.getWidth() / 2) ; 
		 int y = button.getTop(); 
		 horizMenu.scrollTo(x, y);
	}
	
	/**
	 * Cancel only closes the dialog. Retry resets the shared list and downloads again with the
	 * unchanged filter, and handleMessage dismisses the new wait dialog.
	 */
	private void downloadErrorDialog() {
   	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(FMA.content.getWord("$.misc.downloadErr"));	
    	 DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dlg, int which) {
             }
         };
     	 DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dlg, int which) {
                 progressDialog = ProgressDialog.show(PressReleaseActivity.this, "", FMA.content.getWord("$.misc.plsWait"),true);
           		  pressReleaseList = PressReleaseList.getNewList();
           		   StringDownloadTask downloadTask = new StringDownloadTask(new Handler(PressReleaseActivity.this),url);
           		   downloadTask.execute(); 
             }
         };         
         builder.setPositiveButton(FMA.content.getWord("$.misc.retry"), retryListener);
         builder.setNegativeButton(FMA.content.getWord("$.misc.cancel"), cancelListener);
         builder.show();
	}
	
	/**
	 * Logs one usage key per category button, and ids that match no button log nothing. The first
	 * key is the same one onCreate logs.
	 */
	public void addLog(int id){
		switch(id){
		  case R.id.pressReleaseCat0:UsageLogUtil.addLog(PressReleaseActivity.this,"pressRelease0");break;
		  case R.id.pressReleaseCat1:UsageLogUtil.addLog(PressReleaseActivity.this,"pressRelease1");break;
		  case R.id.pressReleaseCat2:UsageLogUtil.addLog(PressReleaseActivity.this,"pressRelease2");break;
		  case R.id.pressReleaseCat3:UsageLogUtil.addLog(PressReleaseActivity.this,"pressRelease3");break;
		  case R.id.pressReleaseCat4:UsageLogUtil.addLog(PressReleaseActivity.this,"pressRelease4");break;
		  case R.id.pressReleaseCat5:UsageLogUtil.addLog(PressReleaseActivity.this,"pressRelease5");break;
		}
	}
	
	public void back2home(View v) {
		if (FMA.V) Log.v(LOG_TAG,"back2home");	
	    Intent intent = new Intent(PressReleaseActivity.this, MainActivity.class);
	    startActivity(intent);
	}
	public ArrayList<PressRelease> getPressReleaseList(){
		return this.pressReleaseList;
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // Logged on every resume, separately from the per-category keys.
	    UsageLogUtil.addLog(PressReleaseActivity.this,"pressRelease");
	}
	@Override
	public void onStop() {
	    super.onStop();
	    // Closes the sliding menu if it is open, so the screen does not come back with the menu
	    // showing.
	    if(getSlidingMenu().isBehindShowing()){
	    	toggle();
	    }
	}
	public void toggleSlidingMenu(View v){
		toggle();
	}
}
