/*
 * Shows a recruitment screen whose labels, banner image and link targets all come from FMA.content
 * lookups under "$.recruit." keys. onCreate fills the labels and requests the banner image, then
 * setBanner makes touching the banner open the initial form. Most toRec handlers start
 * WebViewActivity with a "url" extra read from a content key. toInitialForm instead hands a URL to
 * another app through ACTION_VIEW, after adding a yyMMddHHmmss stamp built by timeStamp, fill0 and
 * its.
 */
package hk.gov.alvilio.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.appeals.lazylist.ImageLoader;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.Navigator;
import hk.gov.alvilio.mobile.common.UsageLogUtil;

import java.util.Calendar;

public class RecruitActivity extends SlidingFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FMA.setLocale(this);
		// requestWindowFeature must run before setContentView, where Android throws once content
		// is set, and setFeatureInt must run after it, so these three calls have to stay in this
		// order.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.recruit_tableview);
		getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE,
				R.layout.window_title_menu);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(FMA.content.getWord("$.recruit.title"));

        FMA.initSlidingMenu(this);
        
        ((TextView) findViewById(R.id.rec_news)).setText(FMA.content.getWord("$.recruit.news"));
        ((TextView) findViewById(R.id.rec_intro)).setText(FMA.content.getWord("$.recruit.intro"));
        ((TextView) findViewById(R.id.rec_apply)).setText(FMA.content.getWord("$.recruit.apply"));
        ((TextView) findViewById(R.id.rec_entry)).setText(FMA.content.getWord("$.recruit.entry"));
        ((TextView) findViewById(R.id.rec_selection)).setText(FMA.content.getWord("$.recruit.selection"));
        ((TextView) findViewById(R.id.rec_samplequestions)).setText(FMA.content.getWord("$.recruit.samplequestions"));
        ((TextView) findViewById(R.id.rec_fitness)).setText(FMA.content.getWord("$.recruit.fitness"));        
        ((TextView) findViewById(R.id.rec_salary)).setText(FMA.content.getWord("$.recruit.salary"));                  
        ((TextView) findViewById(R.id.rec_training)).setText(FMA.content.getWord("$.recruit.training"));
        ((TextView) findViewById(R.id.rec_pmp)).setText(FMA.content.getWord("$.recruit.pmp"));
        ((TextView) findViewById(R.id.rec_faq)).setText(FMA.content.getWord("$.recruit.faq"));
        ((TextView) findViewById(R.id.rec_aux)).setText(FMA.content.getWord("$.recruit.aux"));
        ((TextView) findViewById(R.id.rec_pmpa)).setText(FMA.content.getWord("$.recruit.pmpa"));
        ((TextView) findViewById(R.id.rec_iform)).setText(FMA.content.getWord("$.recruit.initial_form_title"));
        
        // The banner address is itself a content word, so the image follows the content data. The
        // loader's cache is cleared before the request, and NO_STUB is passed as the placeholder
        // argument.
        ImageLoader imageLoader=new ImageLoader(this); 
        imageLoader.clearCache();
        imageLoader.DisplayImage(FMA.content.getWord("$.recruit.promo_banner"), (ImageView)findViewById(R.id.recPromoBanner), ImageLoader.NO_STUB);
        
        // Must come after setContentView, because setBanner looks up recPromoBanner in the
        // inflated layout.
        setBanner();
        
	}
	
	/**
	 * Any touch event on the banner, not only a finished tap, calls toInitialForm. Returning false
	 * leaves the event unconsumed by this listener.
	 */
	public void setBanner(){
		ImageView banner = (ImageView) findViewById(R.id.recPromoBanner);
		banner.setOnTouchListener(new OnTouchListener(){
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				RecruitActivity.this.toInitialForm();
				
				return false;
			}
			
			
		});
		
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // Runs on every resume, not only on creation, so coming back from a page opened here logs
	    // another "recruit" entry.
	    UsageLogUtil.addLog(this, "recruit");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Close sliding menu if it is open.
		if (this.getSlidingMenu().isBehindShowing()){
			this.toggle();
		}
	}
	
	/**
	 * Takes a View to match the signature Android uses for click handlers named in a layout. It
	 * only flips the sliding menu.
	 */
	public void toggleSlidingMenu(View v){
	    this.toggle();
	}
	
	/**
	 * Besides the url, this passes a title layout id and share text taken from the recruit title
	 * word. Only this handler adds share text, and only it and toRecSalary pass a layout id.
	 */
	public void toRecNews(View v) {
       	Intent intent =
			new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.recruit.news_htm"));
   		intent.putExtra("winTitLayoutId",
			R.layout.window_title_menu_progress_share
		);
   		intent.putExtra("shareContent",	FMA.content.getWord("$.recruit.title"));
   		startActivity(intent);
   	}
    
	/**
	 * This handler and the ones after it differ mainly in which "_htm" content key supplies the
	 * url extra.
	 */
	public void toRecIntro(View v) {
		Intent intent =
			new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.recruit.intro_htm"));
		startActivity(intent);
   	}
	
   	public void toRecApply(View v) {
       	Intent intent =
			new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.recruit.apply_htm"));
		startActivity(intent);
   	}
   	
   	public void toRecEntry(View v) {
   		Intent intent =
			new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.recruit.entry_htm"));
   		startActivity(intent);
   	}
   	
   	public void toRecSelection(View v) {
   		Intent intent =
			new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.recruit.selection_htm"));
   		startActivity(intent);
   	}
   	
   	public void toRecSampleQuestions(View v) {
   		Intent intent =
			new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.recruit.samplequestions_htm"));
   		startActivity(intent);
   	}   	
   	
   	public void toRecFitness(View v) {
   		Intent intent =
			new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.recruit.fitness_htm"));
   		startActivity(intent);
   	}
   	
   	public void toRecSalary(View v) {
   		Intent intent =
   			new Intent(this, WebViewActivity.class);
   		intent.putExtra("url", FMA.content.getWord("$.recruit.salary_htm"));
   		intent.putExtra("winTitLayoutId",
			R.layout.window_title_menu_progress_share
		);
   		startActivity(intent);
   	}
   	
   	public void toRecTraining(View v) {
   		Intent intent =
			new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.recruit.training_htm"));
   		startActivity(intent);
   	}
   	
   	public void toRecPMP(View v) {
   		Intent intent =
			new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.recruit.pmp_htm"));
   		startActivity(intent);
   	}
   	
   	public void toRecFAQ(View v) {
   		Intent intent =
			new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.recruit.faq_htm"));
   		startActivity(intent);
   	}
   	
   	/**
   	 * Reads the same samplequestions_htm key as toRecSampleQuestions, so both open the same page.
   	 */
   	public void toRecSample(View v) {
   		Intent intent =
			new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.recruit.samplequestions_htm"));
   		startActivity(intent);
   	}   	
   	
   	public void toRecAux(View v) {
   		Intent intent =
			new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.recruit.aux_htm"));
   		startActivity(intent);
   	}
   	
   	public void toRecPMPA(View v) {
   		// Unlike its siblings, this goes through Navigator.toPage with an empty second argument
   		// instead of building a WebViewActivity intent here.
   		Navigator.toPage(this, "", FMA.content.getWord("$.recruit.pmpa_htm"));
   	}
   	
   	
	/**
	 * The View overload lets a layout click reach the same form that a banner touch opens.
	 */
	public void toInitialForm(View v){
		this.toInitialForm();
	}
	
	public void toInitialForm(){
		String url = FMA.content.getWord("$.recruit.initial_form_url");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The stamp is joined with "&", so the configured URL is expected to carry a query string
		// already. Because the stamp changes every second, opens in different seconds get
		// different URLs.
		intent.setData(Uri.parse(url + "&time=" + timeStamp()));
		startActivity(intent);
	}

	/*    brief: Generate a uniq ID according to system time
	 *    description: Create a constant long sting according to date and time
	 *    Parameters: 
	 *    Return:  the time stamp
	 */
	public String timeStamp()
	{
		// All six fields come from one Calendar snapshot, so they belong to the same instant. The
		// result is always 12 characters: two year digits, then five zero-padded two-digit fields.
		Calendar cal = Calendar.getInstance();
		
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so January reads as 0 and becomes 1, which fill0 then pads
		// to "01".
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// HOUR_OF_DAY is the 24-hour field (0 to 23), so times twelve hours apart give different
		// hour digits.
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		
		// substring(2, 4) keeps the last two digits of a four-digit year. A year string shorter
		// than four characters would throw here.
		String stamp = its(year).substring(2, 4);	// Time-stamp
		stamp += fill0(month);
		stamp += fill0(day);
		stamp += fill0(hour);
		stamp += fill0(minute);
		stamp += fill0(second);
		
		return stamp;
	}
	
	/*    brief: Integer to String (n<10) will add a "0" before number
	 *    description: _n should be a positive integer 
	 *    Parameters: _n : the number needs>=0, if _n<10, will add a "0"before number
	 *    Return:  String
	 */
	public String fill0(int _n)
	{
		String strTmp = "";
		// Pads single digits only: 7 becomes "07" and 12 stays "12". This keeps every field of
		// timeStamp at two characters.
		if(_n < 10 ){
			strTmp = "0" + its(_n);
		}else{
			strTmp = its(_n);
		}
		return strTmp;
	}
	
	/*    brief: Integer to String 
	 *    description: _n should be a positive integer 
	 *    Parameters: _n : the number needs >=0
	 *    Return:  String which show the Integer 
	 */
	public String its(int _n)
	{
		return Integer.toString(_n);
	}

	public boolean onTouch(View v, MotionEvent event) {
		
		return false;
	}
}
