/*
 * Empty class with no fields and only a no-argument constructor.
 */
package hk.gov.alvilio.mobile.common;

public class DummyItem {

    public DummyItem(){
    }
}
