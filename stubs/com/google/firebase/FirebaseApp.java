// Stand-in for Firebase's FirebaseApp (see iid/FirebaseInstanceId): the app's context with its options.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private final Context context;
    private final FirebaseOptions options;

    private FirebaseApp(Context context, FirebaseOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    /**
     * Each call makes a new app and registers none, while Firebase keeps the default app and
     * throws IllegalStateException if it already exists.
     */
    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        return new FirebaseApp(context, options);
    }

    public Context getApplicationContext() {
        return context;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
