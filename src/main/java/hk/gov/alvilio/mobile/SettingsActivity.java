/*
 * Settings screen with two controls: the UI language and a text-size factor. The language buttons
 * pass a locale code ("en", "zh_TW" or "zh_CN") to changeLang, which builds a PushChangeLangTask.
 * The font buttons read the "fontSize" factor from default shared preferences, step it by 0.2
 * within limits, store it and resize the preview to 16 times the factor.
 */
package hk.gov.alvilio.mobile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.push.PushChangeLangTask;

public class SettingsActivity extends SlidingFragmentActivity {
    
    /**
     * Assigned in onCreate. Both font handlers read it, so they depend on onCreate having run
     * first.
     */
    SharedPreferences pref;
    /**
     * Preview size before scaling. setTextSize(float) takes scaled pixels, so a stored factor of
     * 1.2 shows the preview at 19.2 sp.
     */
    private final int baseFontSize = 16;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FMA.setLocale(this);
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.settings);
        getWindow().setFeatureInt(
                Window.FEATURE_CUSTOM_TITLE,
                R.layout.window_title_menu);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(FMA.content.getWord("$.settings.title"));

        TextView langSubTitle = (TextView) findViewById(R.id.langsubtitle);
        langSubTitle.setText(FMA.content.getWord("$.settings.selectLang"));
        
        TextView langNameEn = (TextView) findViewById(R.id.langNameEn);
        // The ten leading spaces push each label to the right inside its row.
        langNameEn.setText("          " + FMA.content.getWord("$.settings.langNameEn"));
        
        TextView langNameTc = (TextView) findViewById(R.id.langNameTc);
        langNameTc.setText("          " + FMA.content.getWord("$.settings.langNameTc"));
        
        TextView langNameSc = (TextView) findViewById(R.id.langNameSc);
        langNameSc.setText("          " + FMA.content.getWord("$.settings.langNameSc"));
        
        TextView fontsizeSubTitle = (TextView) findViewById(R.id.fontsizesubtitle);
        fontsizeSubTitle.setText(FMA.content.getWord("$.settings.changeFontSize"));
        
        TextView fontsizePreview = (TextView) findViewById(R.id.fontsizePreview);
        fontsizePreview.setText("          " + FMA.content.getWord("$.settings.fontSizePreview"));
        pref =  PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key falls back to factor 1, so the first visit previews at the base size of
        // 16.
        float fontSize = pref.getFloat("fontSize", 1f);
        fontsizePreview.setTextSize(baseFontSize * fontSize);
        
        FMA.initSlidingMenu(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Close sliding menu if it is open.
        if (this.getSlidingMenu().isBehindShowing()){
            this.toggle();
        }
    }
    
    public void toggleSlidingMenu(View v){
        this.toggle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * Change UI to Traditional chinese.
     *
     * @param v  View
     */
    public void toTc(View v){
       changeLang("zh_TW");
    }
    
    /**
     * Change UI to Simplified chinese.
     *
     * @param v  View
     */    
    public void toSc(View v) {
        changeLang("zh_CN");
    }
    
    /**
     * Change UI to English.
     *
     * @param v  View
     */    
    public void toEn(View v) {
        changeLang("en");
    }
    
    /**
     * Change UI to "lang" given
     *
     * @param lang  String
     */      
    private void changeLang(String lang){
        // Only constructs the task with this activity and the code. Nothing in this class applies
        // the locale itself.
        new PushChangeLangTask(this,lang);
    }
    
    public void fontSizeIncrease(View v){
        float fontSize = 1f;
        fontSize = pref.getFloat("fontSize", 1f);
        // The limit is tested before the step, so a value just under 1.6 still gets the full 0.2
        // added. Values at or above 1.6 are stored unchanged.
        if(fontSize<1.6f)
            fontSize+=0.2;
        SharedPreferences.Editor ed = pref.edit();
        ed.putFloat("fontSize",fontSize);
        // commit writes synchronously, so the factor is saved before the preview is resized.
        ed.commit();
        TextView fontsizePreview = (TextView) findViewById(R.id.fontsizePreview);
        fontsizePreview.setTextSize(baseFontSize * fontSize);
    
    }
    
    public void fontSizeDecrease(View v){
        float fontSize = 1f;
        fontSize = pref.getFloat("fontSize", 1f);
        // Mirrors the increase: a factor just above 0.6 still loses the full 0.2, and a factor at
        // or below 0.6 is stored unchanged.
        if(fontSize>0.6f)
            fontSize-=0.2;
        SharedPreferences.Editor ed = pref.edit();
        ed.putFloat("fontSize",fontSize);
        ed.commit();
        TextView fontsizePreview = (TextView) findViewById(R.id.fontsizePreview);
        fontsizePreview.setTextSize(baseFontSize * fontSize);
    
    }

    
    
}
