/*
 * Resolves the app's base directory for a Context through BaseDirResolver.
 */
package app.storage;

import android.content.Context;

import basedir.BaseDirResolver;

public abstract class AppDirs {

    public static String getBaseDir(Context context) {
        return BaseDirResolver.resolve(context);
    }
}
