package hk.gov.alvilio.mobile.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import app.directlogin.AppSettings;
import app.foreground.AppContext;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.SlidingMenuListFragment;

import java.util.Locale;

/**
 * Global state and helpers of the older screens: the content and words they read (FMA.content), their
 * language, the sliding menu, sharing, and restarting or ending the app. The content is read from
 * internal storage (copied there from the assets on first use) when the class loads; the first screen
 * that sets its locale also starts the content update check and the usage log upload.
 */
public class FMA {

	/** Log switches: verbose, debug and error. */
	public static final boolean V = false;
	public static final boolean D = false;
	public static final boolean E = true;

	private static final String LOCALE_PREF_KEY = "locale";

	/** The language of the words in content; null makes the next setLocale read the content again. */
	private static String contentLocale;
	private static boolean started = false;

	public static ContentRetriever content = loadContent(AppContext.getContext());

	private static ContentRetriever loadContent(Context ctx) {
		ContentUpdater.initInternalStorageContent(ctx);
		contentLocale = getLocale(ctx);
		return new ContentRetriever(ctx);
	}

	/**
	 * "en", "zh_TW" or "zh_CN": the choice stored by these screens, else the app's language setting.
	 */
	public static String getLocale(Context ctx) {
		String lang = IOUtil.readPreference(ctx, LOCALE_PREF_KEY);
		if (!lang.isEmpty())
			return lang;
		String code = AppSettings.INSTANCE.language().code();
		return code.equals("en") ? "en" : (code.equals("sc") ? "zh_CN" : "zh_TW");
	}

	/** "en", "tc" or "sc", the language codes of the push service. */
	public static String getLocaleShort(Context ctx) {
		String lang = getLocale(ctx);
		if (lang.equals("en"))
			return "en";
		return lang.equals("zh_CN") ? "sc" : "tc";
	}

	/**
	 * Applies the chosen language to the screen, reads the words again when it changed, and on the
	 * first call starts the content update check and the usage log upload.
	 */
	public static void setLocale(Activity activity) {
		String lang = getLocale(activity);
		Locale locale = lang.equals("en") ? Locale.ENGLISH : (lang.equals("zh_CN") ? Locale.SIMPLIFIED_CHINESE : Locale.TRADITIONAL_CHINESE);
		Locale.setDefault(locale);
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.setLocale(locale);
		activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

		if (!lang.equals(contentLocale))
			content = loadContent(activity);

		if (!started) {
			started = true;
			new ContentUpdater().checkContentUpdate(activity);
			UsageLogUtil.addLog(activity, "launch");
			new UsageLogUtil().uploadLog(activity);
		}
	}

	/** Puts the menu list behind the screen; toggle() shows and hides it. */
	public static void initSlidingMenu(SlidingFragmentActivity activity) {
		FrameLayout menuFrame = new FrameLayout(activity);
		menuFrame.setId(R.id.menu_frame);
		activity.setBehindContentView(menuFrame);
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new SlidingMenuListFragment())
				.commit();
	}

	public static void share(Activity activity, String text, String link) {
		share(activity, text, link, null);
	}

	/**
	 * Offers the text and link to the apps that take plain text; a web sharing link, when given, is
	 * offered too, to open in a browser.
	 */
	public static void share(Activity activity, String text, String link, String webShareLink) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text == null || text.isEmpty() ? link : text + "\n" + link);
		Intent chooser = Intent.createChooser(send, null);
		if (webShareLink != null && !webShareLink.isEmpty()) {
			chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { new Intent(Intent.ACTION_VIEW, Uri.parse(webShareLink)) });
		}
		activity.startActivity(chooser);
	}

	public static void restartApp(Context ctx) {
		restartApp(ctx, null);
	}

	/**
	 * Starts the app again from its launcher with the message shown; the older screens then read
	 * their content and words anew.
	 */
	public static void restartApp(Context ctx, String msg) {
		contentLocale = null;
		if (msg != null)
			Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		if (launch != null) {
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			ctx.startActivity(launch);
		}
	}

	/** Shows the message; its button closes the app. */
	public static void endApp(Context ctx, String msg) {
		MsgBox.pop(ctx, msg, MsgBox.killAppAfterClick);
	}
}
