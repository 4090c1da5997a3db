/*
 * Changes the language for push notifications and the app UI, then restarts the app. The
 * constructor shows a progress dialog and starts a callback chain through PushMainController: get
 * the GCM reg id, then the MNS device id, then setLang. Each step hands over the next callback
 * object. An empty id or a false setLang result goes to informFail. Both informFail and the
 * success path apply the locale to the base context, write the tag to the "locale" preference and
 * call FMA.restartApp.
 */
package hk.gov.alvilio.mobile.push;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;

import java.util.Locale;

public class PushChangeLangTask {
    private static final String TAG = "PushChangeLangTask";
    private Activity ctx;
    private String lang;
    /**
     * Set in the constructor; informFail dismisses it when it is non-null.
     */
    ProgressDialog progressDialog = null;

    public PushChangeLangTask(Activity activity, String lang) {
        this.ctx = activity;
        this.lang = lang;
        // ProgressDialog.show creates a window, so this constructor has to run on the UI thread.
        progressDialog = ProgressDialog.show(activity, "", FMA.content.getWord("$.misc.plsWait"), true);
        PushMainController.getGCMRegId(activity,new PassGCMRegIdtoMNS());

    }

    private class UpdateMNSDeviceIdClass implements PushMainController.UpdateMNSDeviceIdInterface {
        public void updateMNSDeviceId(String mnsDeviceId) {

            // An empty id means failure. A null id would throw NullPointerException here, so the
            // callback has to pass "" rather than null.
            if (mnsDeviceId.isEmpty()) { //failed to update
                informFail();
            } else {
                String langForMNS;
                // Maps the app tag to the code sent to the service: "en" stays "en", "zh_CN"
                // becomes "sc", and every other tag, for example "zh_HK", becomes "tc".
                if (!lang.equals("en")) {
                    if (lang.equals("zh_CN")) {
                        langForMNS = "sc";
                    } else {
                        langForMNS = "tc";
                    }
                } else {
                    langForMNS = "en";
                }
                PushMainController.setLang(ctx, mnsDeviceId, langForMNS, new HandleUpdatePushLangResult());
            }

        }
    }

    private class PassGCMRegIdtoMNS implements PushMainController.UpdateGCMRegIdInterface {
        public void updateGCMRegId(String gcmRegId) {

            if (!gcmRegId.isEmpty()) {
                // Only a non-empty reg id moves on to the device id lookup; its callback continues
                // to setLang.
                PushMainController.getMNSDeviceId(ctx,gcmRegId, new UpdateMNSDeviceIdClass());
            } else {
                informFail();
            }

        }
    }

    private class HandleUpdatePushLangResult implements PushMainController.HandleBooleanMessage {
        public void handleMessage(Boolean success) {

            // success is unboxed here, so a null Boolean from the callback would throw
            // NullPointerException.
            if (success) {
                // after changing the push lang , change the app lang
                Locale locale = localeOf(lang);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                ctx.getBaseContext().getResources().updateConfiguration(config, ctx.getBaseContext().getResources()
                        .getDisplayMetrics());

                // then store it
                IOUtil.writePreference(ctx, "locale", lang);
                FMA.restartApp(ctx);
            } else {
                informFail();
            }

        }
    }

    /**
     * A tag such as "zh_HK" gives its language and country; one without "_" gives a language only.
     */
    private static Locale localeOf(String lang) {
        // Splits at the first "_" only. "zh_HK" gives Locale("zh", "HK") and "en" gives
        // Locale("en"). "zh_Hant_HK" keeps "Hant_HK" as the country part.
        String[] parts = lang.split("_", 2);
        return parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(lang);
    }

    /**
     * Reached on an empty reg id, an empty device id or a false setLang result. It applies, stores
     * and restarts exactly as the success path does, so the app language always changes even when
     * the push language is not updated.
     */
    private void informFail() {
        if( progressDialog !=null){
            progressDialog.dismiss();
        }
        // push lang not updated; still change the app lang
        Locale locale = localeOf(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        ctx.getBaseContext().getResources().updateConfiguration(config, ctx.getBaseContext().getResources()
                .getDisplayMetrics());

        // then store it
        IOUtil.writePreference(ctx, "locale", lang);
        FMA.restartApp(ctx);
    }
}
