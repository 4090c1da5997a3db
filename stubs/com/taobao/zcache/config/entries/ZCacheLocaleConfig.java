// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.config.entries;

import java.util.Locale;

/** The locale configs are fetched for; a change asks for a full config once. */
public class ZCacheLocaleConfig {
    private static final ZCacheLocaleConfig instance = new ZCacheLocaleConfig();
    public String mCurrentLocale;
    private String lastLocale;

    public static ZCacheLocaleConfig getInstance() {
        return instance;
    }

    public boolean needFull() {
        String locale = Locale.getDefault().toString();
        boolean changed = lastLocale != null && !lastLocale.equals(locale);
        lastLocale = locale;
        return changed;
    }
}
