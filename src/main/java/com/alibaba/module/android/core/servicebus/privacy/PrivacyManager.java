/*
 * Tracks whether the user has agreed to the current privacy terms, keyed by the "version" string
 * in the "core-privacy" app config, and stores the answer in the "emas-core" shared preferences.
 * notify records an agreement through markPrivacyAgreed before passing the decision to every
 * registered listener, so a listener that calls isPrivacyAgreed during notification already sees
 * true. When the config or its version is missing, isPrivacyAgreed reports agreed while
 * markPrivacyAgreed writes nothing.
 */
package com.alibaba.module.android.core.servicebus.privacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.module.android.core.api.privacy.PrivacyListener;
import com.alibaba.module.android.core.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrivacyManager {

    /**
     * Listeners are appended with no duplicate check, so a listener added twice is notified twice.
     */
    public List<PrivacyListener> listeners = new ArrayList<PrivacyListener>();

    public static class PrivacyManagerHolder {
        public static final PrivacyManager instance = new PrivacyManager();
    }

    public PrivacyManager() {}

    public final void markPrivacyAgreed(Context context) {
        JSONObject privacy = AppConfig.getConfig("core-privacy");
        if (privacy == null) {
            Log.d("EMAS-Privacy", "no privacy config, agree privacy failed.");
            return;
        }

        String version = privacy.optString("version");
        if (TextUtils.isEmpty(version)) {
            Log.d("EMAS-Privacy", "no version config of privacy, agree privacy failed.");
            return;
        }

        SharedPreferences.Editor editor = this.getPrivacyPreferences(context).edit();
        // The key embeds the version, so changing the configured version from "1" to "2" leaves
        // "privacy-agreed_1" unread, and isPrivacyAgreed returns false until the user agrees
        // again.
        editor.putBoolean("privacy-agreed_" + version, true);
        // commit writes synchronously, so the flag is stored before notify reaches the listeners.
        editor.commit();
    }

    public final SharedPreferences getPrivacyPreferences(Context context) {
        return context.getSharedPreferences("emas-core", Context.MODE_PRIVATE);
    }

    public static PrivacyManager getInstance() {
        return PrivacyManagerHolder.instance;
    }

    public void addPrivacyListener(PrivacyListener listener) {
        this.listeners.add(listener);
    }

    public boolean isPrivacyAgreed(Context context) {
        JSONObject privacy = AppConfig.getConfig("core-privacy");
        if (privacy == null) {
            Log.d("EMAS-Privacy", "no privacy config, privacy is agreed default.");
            return true;
        }

        String version = privacy.optString("version");
        if (TextUtils.isEmpty(version)) {
            Log.d("EMAS-Privacy", "no version config of privacy, privacy is agreed default.");
            return true;
        }

        return this.getPrivacyPreferences(context).getBoolean("privacy-agreed_" + version, false);
    }

    public void notify(Context context, boolean isAgree) {
        if (isAgree) {
            this.markPrivacyAgreed(context);
        }

        for (PrivacyListener listener : this.listeners) {
            listener.notify(context, isAgree);
        }
    }
}
