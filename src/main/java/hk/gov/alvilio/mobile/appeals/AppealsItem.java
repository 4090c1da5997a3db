/*
 * Immutable record of one item under a case: image path, name, name description and thumbnail
 * caption; an absent tag gives null.
 */
package hk.gov.alvilio.mobile.appeals;

public class AppealsItem {
    public final String img;
    public final String name;
    public final String nameDesc;
    public final String thumbDesc;

    public AppealsItem(String name, String nameDesc, String thumbDesc, String img) {
        this.name = name;
        this.nameDesc = nameDesc;
        this.thumbDesc = thumbDesc;
        this.img = img;
    }
}
