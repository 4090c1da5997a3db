/*
 * Holds one platform LocaleList and forwards lookups, size, emptiness, hashing and toString to it.
 * b() returns the wrapped list and a() its comma-separated language tags.
 */
package q0;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements h_2 {
    public final LocaleList mLocaleList;

    /**
     * Takes Object and casts it, so anything other than a LocaleList throws ClassCastException
     * here.
     */
    public LocaleListWrapper(Object obj) {
        this.mLocaleList = (LocaleList) obj;
    }

    @Override
    public Object b() {
        return this.mLocaleList;
    }

    @Override
    public Locale get(int i) {
        return this.mLocaleList.get(i);
    }

    @Override
    public boolean isEmpty() {
        return this.mLocaleList.isEmpty();
    }

    @Override
    public int size() {
        return this.mLocaleList.size();
    }

    @Override
    public int hashCode() {
        return this.mLocaleList.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares with the other object's b(), so the argument must be non-null and castable to
        // h_2, or this throws; LocaleListCompat.equals only passes mImpl values here.
        return this.mLocaleList.equals(((h_2) obj).b());
    }

    @Override
    public String toString() {
        return this.mLocaleList.toString();
    }

    @Override
    public String a() {
        return this.mLocaleList.toLanguageTags();
    }
}
