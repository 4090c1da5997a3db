/*
 * Supplies the Locale to use through a single getter method.
 */
package app.locale;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();
}
