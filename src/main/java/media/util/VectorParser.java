/*
 * Reads a pair of signed numbers written back to back from the first match anywhere in a string.
 * For example, "+12.5-3" gives [12.5, -3.0].
 */
package media.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VectorParser {
    /**
     * Each group needs a leading + or - sign, then digits and dots.
     */
    public final Pattern pattern = Pattern.compile("([+\\-][0-9.]+)([+\\-][0-9.]+)");

    public float[] parseVector(String encoded) {
        if (encoded == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(encoded);
        // find scans the whole string, so surrounding text is ignored. groupCount is always 2 for
        // this pattern.
        if (!matcher.find() || matcher.groupCount() != 2) {
            return null;
        }
        String xval = matcher.group(1);
        String yval = matcher.group(2);
        try {
            float x = Float.parseFloat(xval);
            float y = Float.parseFloat(yval);
            return new float[]{x, y};
        } catch (NumberFormatException ex) {
            // Dot runs such as "+1..2" match the pattern but fail here.
            return null;
        }
    }

}
