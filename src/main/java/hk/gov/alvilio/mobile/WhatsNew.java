/*
 * Declares WhatsNew, a class with no fields or methods.
 */
package hk.gov.alvilio.mobile;

public class WhatsNew {

}
