/*
 * Contract for an object that stores a Locale and reports whether one has been set.
 */
package app.repository;

import java.util.Locale;

public interface LocaleHolder {

    Locale getLocale();
    void setLocale(Locale locale);
    boolean isLocaleSet();
}
