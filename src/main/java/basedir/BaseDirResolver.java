package basedir;

import android.content.Context;

/**
 * The app's base data folder.
 */
public final class BaseDirResolver {
    private BaseDirResolver() {
    }

    public static String resolve(Context context) {
        return context.getApplicationInfo().dataDir;
    }
}
