/*
 * Supplies a single int value on demand through one getter.
 */
package app.locale;

public interface IntProvider {
    int getValue();
}
