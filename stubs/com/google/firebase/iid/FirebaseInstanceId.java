// Stand-in for Firebase's FirebaseInstanceId. The registry serves the client library, which asks the
// Google Play services app on the device for its tokens; no registry serves that app and Robolectric
// lacks it. There is no Firebase messaging service here: a token is one random id per app install and
// sender, kept in the app's preferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return new FirebaseInstanceId(app);
    }

    public String getToken(String senderId, String scope) {
        SharedPreferences prefs = app.getApplicationContext().getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String key = app.getOptions().getApplicationId() + ":" + senderId + ":" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, token).apply();
        }
        return token;
    }
}
