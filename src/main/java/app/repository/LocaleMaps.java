/*
 * Redeclares the four raw-typed LocaleSnapshot getters unchanged, so implementers of either
 * interface see identical signatures.
 */
package app.repository;

import java.util.Map;
import java.util.Set;

public interface LocaleMaps extends LocaleSnapshot {

    @Override
    Map getLocaleMap();

    @Override
    Set getLocaleSet();

    @Override
    Map getLocaleNames();

    @Override
    Map getLocaleCodes();
}
