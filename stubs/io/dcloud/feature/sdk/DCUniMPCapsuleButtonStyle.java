// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud, not served).
package io.dcloud.feature.sdk;

/**
 * Colours are only stored, while the SDK paints the capsule with them.
 */
public class DCUniMPCapsuleButtonStyle {
    private String backgroundColor;
    private String borderColor;
    private String highlightColor;
    private String textColor;

    public void setBackgroundColor(String color) {
        backgroundColor = color;
    }

    public void setBorderColor(String color) {
        borderColor = color;
    }

    public void setHighlightColor(String color) {
        highlightColor = color;
    }

    public void setTextColor(String color) {
        textColor = color;
    }
}
