/*
 * Holds one parsed appeal case: thirteen text fields from the feed, plus the list of photo items
 * under it.
 */
package hk.gov.alvilio.mobile.appeals;

import java.util.ArrayList;

public class AppealsEntry {
    public String title;
    public String mname;
    public String img;
    public String name2;
    public String face;
    public String mdate;
    public String wear;
    public String other;
    public String other2;
    public String sn;
    public String url;
    public String revisedDate;
    public String reward;
    /**
     * Created empty in the constructor so the parser can add items while it reads a case, before
     * setEntryData fills the text fields.
     */
    public ArrayList<AppealsItem> items;

    public AppealsEntry() {
        items = new ArrayList<AppealsItem>();
    }

    /**
     * The parser calls this once, after the whole case element is read; any field whose tag was
     * absent arrives as null.
     */
    public void setEntryData(String title, String mname, String img, String name2,
            String face, String mdate, String wear, String other, String other2,
            String sn, String url, String revisedDate, String reward) {
        this.title = title;
        this.mname = mname;
        this.img = img;
        this.name2 = name2;
        this.face = face;
        this.mdate = mdate;
        this.wear = wear;
        this.other = other;
        this.other2 = other2;
        this.sn = sn;
        this.url = url;
        this.revisedDate = revisedDate;
        this.reward = reward;
    }
}
