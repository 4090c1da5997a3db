/*
 * Holds favourite style settings for a mini app as colour strings and Float text sizes, read back
 * through getters. A caller fills an instance either through its setters or by chaining Builder
 * setters and calling build(), which copies the ten Builder values into a new instance; values
 * never set stay null.
 */
package com.alibaba.module.android.mini.app.api.autrorize;

public class MiniAppFavoriteStyle {
    /**
     * Colours are stored exactly as passed, with no parsing, and sizes are boxed Float so a null
     * means not set.
     */
    private String backgroundColor;
    private String btnFontColor;
    private Float btnFontSize;
    private String nameFontColor;
    private Float nameFontSize;
    private String iconTintColor;
    private String iconTintBgColor;
    private String lineColor;
    private String desFontColor;
    private Float desFontSize;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBtnFontColor() {
        return btnFontColor;
    }

    /**
     * Returns null until btnFontSize is set, so callers must check before unboxing it to float.
     */
    public Float getBtnFontSize() {
        return btnFontSize;
    }

    public String getDesFontColor() {
        return desFontColor;
    }

    public Float getDesFontSize() {
        return desFontSize;
    }

    public String getIconTintBgColor() {
        return iconTintBgColor;
    }

    public String getIconTintColor() {
        return iconTintColor;
    }

    public String getLineColor() {
        return lineColor;
    }

    public String getNameFontColor() {
        return nameFontColor;
    }

    public Float getNameFontSize() {
        return nameFontSize;
    }

    public void setBackgroundColor(String mBackgroundColor) {
        this.backgroundColor = mBackgroundColor;
    }

    public void setBtnFontColor(String mBtnFontColor) {
        this.btnFontColor = mBtnFontColor;
    }

    /**
     * All three size setters here take only a primitive float, which is boxed into the field; so
     * once a size is set, it cannot be cleared back to null through a setter.
     */
    public void setBtnFontSize(float mBtnFontSize) {
        this.btnFontSize = mBtnFontSize;
    }

    public void setDesFontColor(String mDesFontColor) {
        this.desFontColor = mDesFontColor;
    }

    public void setDesFontSize(float mDesFontSize) {
        this.desFontSize = mDesFontSize;
    }

    public void setIconTintBgColor(String mIconTintBgColor) {
        this.iconTintBgColor = mIconTintBgColor;
    }

    public void setIconTintColor(String mIconTintColor) {
        this.iconTintColor = mIconTintColor;
    }

    public void setLineColor(String mLineColor) {
        this.lineColor = mLineColor;
    }

    public void setNameFontColor(String mNameFontColor) {
        this.nameFontColor = mNameFontColor;
    }

    public void setNameFontSize(float mNameFontSize) {
        this.nameFontSize = mNameFontSize;
    }


    /**
     * Chained builder: each setter stores one value and returns this. Fields start null and the
     * size setters take float, so a size can only go from null to a value.
     */
    public static class Builder {
        private String backgroundColor;
        private String btnFontColor;
        private Float btnFontSize;
        private String nameFontColor;
        private Float nameFontSize;
        private String iconTintColor;
        private String iconTintBgColor;
        private String lineColor;
        private String desFontColor;
        private Float desFontSize;

        /**
         * Creates a fresh style on each call and copies all ten fields, so the Builder can be
         * reused and later changes to it do not reach styles already built. For example
         * setNameFontSize(12f) followed by build() gives getNameFontSize() == 12.0f, while the
         * other getters return null.
         */
        public MiniAppFavoriteStyle build() {
            MiniAppFavoriteStyle favoriteStyle = new MiniAppFavoriteStyle();
            favoriteStyle.backgroundColor = backgroundColor;
            favoriteStyle.btnFontColor = btnFontColor;
            favoriteStyle.btnFontSize = btnFontSize;
            favoriteStyle.nameFontColor = nameFontColor;
            favoriteStyle.iconTintBgColor = iconTintBgColor;
            favoriteStyle.nameFontSize = nameFontSize;
            favoriteStyle.iconTintColor = iconTintColor;
            favoriteStyle.desFontColor = desFontColor;
            favoriteStyle.desFontSize = desFontSize;
            favoriteStyle.lineColor = lineColor;
            return favoriteStyle;
        }

        public Builder setBackgroundColor(String mBackgroundColor) {
            backgroundColor = mBackgroundColor;
            return this;
        }

        public Builder setBtnFontColor(String mBtnFontColor) {
            btnFontColor = mBtnFontColor;
            return this;
        }

        public Builder setBtnFontSize(float mBtnFontSize) {
            btnFontSize = mBtnFontSize;
            return this;
        }

        public Builder setDesFontColor(String mDesFontColor) {
            desFontColor = mDesFontColor;
            return this;
        }

        public Builder setDesFontSize(float mDesFontSize) {
            desFontSize = mDesFontSize;
            return this;
        }

        public Builder setIconTintBgColor(String mIconTintBgColor) {
            iconTintBgColor = mIconTintBgColor;
            return this;
        }

        public Builder setIconTintColor(String mIconTintColor) {
            iconTintColor = mIconTintColor;
            return this;
        }

        public Builder setLineColor(String mLineColor) {
            lineColor = mLineColor;
            return this;
        }

        public Builder setNameFontColor(String mNameFontColor) {
            nameFontColor = mNameFontColor;
            return this;
        }

        public Builder setNameFontSize(float mNameFontSize) {
            nameFontSize = mNameFontSize;
            return this;
        }
    }
}
