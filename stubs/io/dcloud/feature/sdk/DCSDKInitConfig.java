// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud, not served).
package io.dcloud.feature.sdk;

import java.util.List;

/**
 * The builder only stores each setting in package-private fields with no getters, while the
 * uni-app SDK applies them to the mini program's capsule button and menu.
 */
public class DCSDKInitConfig {
    boolean capsule;
    boolean enableBackground;
    boolean uniMPFromRecents;
    boolean njs;
    String customOAID;
    String menuDefFontColor;
    String menuDefFontSize;
    String menuDefFontWeight;
    DCUniMPCapsuleButtonStyle capsuleButtonStyle;
    List<MenuActionSheetItem> menuActionSheetItems;

    public static class Builder {
        private final DCSDKInitConfig config = new DCSDKInitConfig();

        public Builder setCapsule(boolean capsule) {
            config.capsule = capsule;
            return this;
        }

        public Builder setEnableBackground(boolean enable) {
            config.enableBackground = enable;
            return this;
        }

        public Builder setCustomOAID(String oaid) {
            config.customOAID = oaid;
            return this;
        }

        public Builder setMenuDefFontColor(String color) {
            config.menuDefFontColor = color;
            return this;
        }

        public Builder setMenuDefFontSize(String size) {
            config.menuDefFontSize = size;
            return this;
        }

        public Builder setMenuDefFontWeight(String weight) {
            config.menuDefFontWeight = weight;
            return this;
        }

        public Builder setCapsuleButtonStyle(DCUniMPCapsuleButtonStyle style) {
            config.capsuleButtonStyle = style;
            return this;
        }

        public Builder setUniMPFromRecents(boolean fromRecents) {
            config.uniMPFromRecents = fromRecents;
            return this;
        }

        public Builder setNJS(boolean njs) {
            config.njs = njs;
            return this;
        }

        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) {
            config.menuActionSheetItems = items;
            return this;
        }

        public DCSDKInitConfig build() {
            return config;
        }
    }
}
