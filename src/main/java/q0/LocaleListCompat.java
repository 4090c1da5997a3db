/*
 * Wraps a platform LocaleList behind an implementation object and forwards size, lookup, tag
 * output, equality and hashing to it. Instances come from create, wrap or forLanguageTags, and the
 * empty list is one shared constant. Nested helpers parse tags, match two locales under
 * pseudo-locale and script rules, and call the platform LocaleList statics.
 */
package q0;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * Built at class load from an empty array, so getEmptyLocaleList always returns this same
     * instance.
     */
    public static final LocaleListCompat EMPTY_LOCALE_LIST = create(new Locale[0]);
    public final h_2 mImpl;

    public LocaleListCompat(h_2 impl) {
        this.mImpl = impl;
    }

    public static LocaleListCompat create(Locale... locales) {
        return wrap(LocaleListApi.create(locales));
    }

    public static LocaleListCompat wrap(LocaleList localeList) {
        return new LocaleListCompat(new LocaleListWrapper(localeList));
    }

    public static LocaleListCompat getEmptyLocaleList() {
        return EMPTY_LOCALE_LIST;
    }

    public static LocaleListCompat forLanguageTags(String tags) {
        // null and "" both return the shared empty list rather than a new one.
        if (tags == null || tags.isEmpty()) {
            return getEmptyLocaleList();
        }
        // Limit -1 keeps trailing empty parts: "en-US,fr," splits into 3, and the empty third part
        // still becomes a Locale entry. Parts are not trimmed before parsing.
        String[] parts = tags.split(",", -1);
        Locale[] locales = new Locale[parts.length];
        for (int i = 0; i < locales.length; i++) {
            locales[i] = LocaleHelper.forLanguageTag(parts[i]);
        }
        return create(locales);
    }

    public Locale get(int i) {
        return this.mImpl.get(i);
    }

    public boolean isEmpty() {
        return this.mImpl.isEmpty();
    }

    public int size() {
        return this.mImpl.size();
    }

    public String toLanguageTags() {
        return this.mImpl.a();
    }

    @Override
    public int hashCode() {
        return this.mImpl.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when both wrap equal impls; null or any other type gives false.
        return (obj instanceof LocaleListCompat) && this.mImpl.equals(((LocaleListCompat) obj).mImpl);
    }

    @Override
    public String toString() {
        return this.mImpl.toString();
    }

    public abstract static class LocaleHelper {
        /**
         * These match nothing in matchesLocale except an identical locale.
         */
        public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

        public static Locale forLanguageTag(String tag) {
            return Locale.forLanguageTag(tag);
        }

        public static boolean isPseudoLocale(Locale locale) {
            for (Locale pseudo : PSEUDO_LOCALES) {
                if (pseudo.equals(locale)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Not symmetric, because the first locale's script and country drive the test. Identical
         * locales match first, even pseudo ones; different languages never match; otherwise a
         * pseudo-locale on either side rejects. If s0.c_2.a gives a non-empty value for locale, it
         * must equal the value for locale2; otherwise an empty country matches any country. For
         * example, when s0.c_2.a gives "" for both, en against en-GB matches but en-GB against en
         * does not.
         */
        public static boolean matchesLocale(Locale locale, Locale locale2) {
            if (locale.equals(locale2)) {
                return true;
            }
            if (!locale.getLanguage().equals(locale2.getLanguage())) {
                return false;
            }
            if (isPseudoLocale(locale) || isPseudoLocale(locale2)) {
                return false;
            }
            String script = s0.c_2.a(locale);
            if (!script.isEmpty()) {
                return script.equals(s0.c_2.a(locale2));
            }
            String country = locale.getCountry();
            return country.isEmpty() || country.equals(locale2.getCountry());
        }
    }

    public abstract static class LocaleListApi {
        public static LocaleList create(Locale... locales) {
            return new LocaleList(locales);
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }

        /**
         * Unlike getDefault, the platform's adjusted list puts the current default Locale first.
         */
        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }
    }
}
