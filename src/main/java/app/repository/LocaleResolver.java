/*
 * Contract offering three ways to turn a Locale plus a language code into a Locale.
 */
package app.repository;

import java.util.Locale;

public interface LocaleResolver {

    Locale resolveLocale(Locale locale, String languageCode);

    Locale matchLocale(Locale locale, String languageCode);

    Locale fallbackLocale(Locale locale, String languageCode);
}
