/*
 * Getter-only contract exposing locale data as raw-typed Map and Set accessors.
 */
package app.repository;

import java.util.Map;
import java.util.Set;

public interface LocaleSnapshot {

    Map getLocaleMap();

    Set getLocaleSet();

    Map getLocaleNames();

    Map getLocaleCodes();
}
