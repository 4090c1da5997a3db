/*
 * Holds the look of a mini app authorization popup as optional colour strings, Float sizes and one
 * corner flag, read back through getters. A caller either fills a fresh instance with the public
 * setters or chains Builder setters and calls build(), which copies every Builder field into a new
 * instance. Any value never set stays null, or false for the corner flag, so code reading a style
 * has to treat null as unset. No method checks or parses the values it stores.
 */
package com.alibaba.module.android.mini.app.api.autrorize;

/**
 * 小程序授权弹框样式
 */
public class MiniAppAuthPopStyle {

    //==== 样式设置 =====
    private String iconTintColor;

    /**
     * Colour values are kept as raw strings exactly as passed in; no setter here inspects them, so
     * whether they hold a valid colour is left to whoever reads them.
     */
    private String moreBackIconColor;
    /**
     * Sizes are boxed Float rather than float so that null can stand for not set; unboxing one
     * into a plain float variable throws a NullPointerException when it was never set.
     */
    private Float moreDecFontSize;
    private String moreDecFontColor;
    private Float moreTitleFontSize;
    private String moreTitleFontColor;

    private Float btnCornerRadius;
    /**
     * Defaults to false and is stored apart from btnCornerRadius: setting a radius does not turn
     * this flag on, and the flag can be true while the radius is still null.
     */
    private boolean isCornerRadius = false;
    private Float borderWidth;

    private String moreLineColor;

    private String cancelBorderColor;
    private String cancelBtnBgColor;
    private String btnFontColor;
    private String sureBorderColor;
    private Float btnFontSize;
    private String sureBtnBgColor;


    private Float authFontSize;
    private String authFontColor;

    private String nameFontColor;
    private Float nameFontSize;

    private String backgroundColor;

    /**
     * The boxed overloads accept null, which clears a size back to unset; a call such as
     * setAuthFontSize(null) can only bind here, because null never matches a primitive parameter.
     */
    public void setAuthFontSize(Float mAuthFontSize) {
        this.authFontSize = mAuthFontSize;
    }

    public void setBorderWidth(Float mBorderWidth) {
        this.borderWidth = mBorderWidth;
    }

    public void setBtnCornerRadius(Float mBtnCornerRadius) {
        this.btnCornerRadius = mBtnCornerRadius;
    }

    public void setBtnFontSize(Float mBtnFontSize) {
        this.btnFontSize = mBtnFontSize;
    }

    public void setNameFontSize(Float mNameFontSize) {
        this.nameFontSize = mNameFontSize;
    }

    /**
     * The primitive overloads win for arguments like 14f, because an exact primitive match beats
     * boxing during overload resolution; the value is then boxed into the same field the Float
     * overload writes, so either form gives getAuthFontSize() == 14.0f.
     */
    public void setAuthFontSize(float mAuthFontSize) {
        this.authFontSize = mAuthFontSize;
    }

    public void setBorderWidth(float mBorderWidth) {
        this.borderWidth = mBorderWidth;
    }

    public void setBtnCornerRadius(float mBtnCornerRadius) {
        this.btnCornerRadius = mBtnCornerRadius;
    }

    public void setBtnFontSize(float mBtnFontSize) {
        this.btnFontSize = mBtnFontSize;
    }

    public void setNameFontSize(float mNameFontSize) {
        this.nameFontSize = mNameFontSize;
    }


    public String getAuthFontColor() {
        return authFontColor;
    }

    /**
     * Returns null until a size is set through a setter or the Builder.
     */
    public Float getAuthFontSize() {
        return authFontSize;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Float getBorderWidth() {
        return borderWidth;
    }

    public Float getBtnCornerRadius() {
        return btnCornerRadius;
    }

    public String getBtnFontColor() {
        return btnFontColor;
    }

    public Float getBtnFontSize() {
        return btnFontSize;
    }

    public String getCancelBorderColor() {
        return cancelBorderColor;
    }

    public String getCancelBtnBgColor() {
        return cancelBtnBgColor;
    }

    public String getIconTintColor() {
        return iconTintColor;
    }

    public String getMoreBackIconColor() {
        return moreBackIconColor;
    }

    public String getMoreDecFontColor() {
        return moreDecFontColor;
    }

    public Float getMoreDecFontSize() {
        return moreDecFontSize;
    }

    public String getMoreLineColor() {
        return moreLineColor;
    }

    public String getMoreTitleFontColor() {
        return moreTitleFontColor;
    }

    public Float getMoreTitleFontSize() {
        return moreTitleFontSize;
    }

    public String getNameFontColor() {
        return nameFontColor;
    }

    public Float getNameFontSize() {
        return nameFontSize;
    }

    public String getSureBorderColor() {
        return sureBorderColor;
    }

    public String getSureBtnBgColor() {
        return sureBtnBgColor;
    }

    /**
     * Returns false for a fresh instance, or for one built by a Builder that never called
     * setCornerRadius.
     */
    public boolean isCornerRadius() {
        return isCornerRadius;
    }

    public void setAuthFontColor(String mAuthFontColor) {
        this.authFontColor = mAuthFontColor;
    }

    public void setBackgroundColor(String mBackgroundColor) {
        this.backgroundColor = mBackgroundColor;
    }

    public void setBtnFontColor(String mBtnFontColor) {
        this.btnFontColor = mBtnFontColor;
    }

    public void setCancelBorderColor(String mCancelBorderColor) {
        this.cancelBorderColor = mCancelBorderColor;
    }

    public void setCancelBtnBgColor(String mCancelBtnBgColor) {
        this.cancelBtnBgColor = mCancelBtnBgColor;
    }

    public void setCornerRadius(boolean mCornerRadius) {
        isCornerRadius = mCornerRadius;
    }

    public void setIconTintColor(String mIconTintColor) {
        this.iconTintColor = mIconTintColor;
    }

    public void setMoreBackIconColor(String mMoreBackIconColor) {
        this.moreBackIconColor = mMoreBackIconColor;
    }

    public void setMoreDecFontColor(String mMoreDecFontColor) {
        this.moreDecFontColor = mMoreDecFontColor;
    }

    /**
     * Unlike the five sizes above, moreDecFontSize and moreTitleFontSize only have a Float setter,
     * so a primitive argument is boxed on the way in and null clears the value.
     */
    public void setMoreDecFontSize(Float mMoreDecFontSize) {
        this.moreDecFontSize = mMoreDecFontSize;
    }

    public void setMoreLineColor(String mMoreLineColor) {
        this.moreLineColor = mMoreLineColor;
    }

    public void setMoreTitleFontColor(String mMoreTitleFontColor) {
        this.moreTitleFontColor = mMoreTitleFontColor;
    }

    public void setMoreTitleFontSize(Float mMoreTitleFontSize) {
        this.moreTitleFontSize = mMoreTitleFontSize;
    }

    public void setNameFontColor(String mNameFontColor) {
        this.nameFontColor = mNameFontColor;
    }

    public void setSureBorderColor(String mSureBorderColor) {
        this.sureBorderColor = mSureBorderColor;
    }

    public void setSureBtnBgColor(String mSureBtnBgColor) {
        this.sureBtnBgColor = mSureBtnBgColor;
    }

    /**
     * Collects the same 21 settings as the outer class, all starting as null or false. Each setter
     * stores one value and returns this, so calls chain; the size setters take a primitive float,
     * so a Builder size can go from null to a value but never back to null.
     */
    public static class Builder {
        private String iconTintColor;
        private String moreBackIconColor;
        private Float moreDecFontSize;
        private String moreDecFontColor;
        private Float moreTitleFontSize;
        private String moreTitleFontColor;

        private Float btnCornerRadius;
        private boolean isCornerRadius = false;
        private Float borderWidth;

        private String moreLineColor;

        private String cancelBorderColor;
        private String cancelBtnBgColor;
        private String btnFontColor;
        private String sureBorderColor;
        private Float btnFontSize;
        private String sureBtnBgColor;


        private Float authFontSize;
        private String authFontColor;

        private String nameFontColor;
        private Float nameFontSize;

        private String backgroundColor;

        /**
         * Makes a new style on every call and copies all 21 fields into it, so one Builder can
         * produce several independent styles and later Builder calls do not change a style already
         * built. Sharing the String and Float values between both objects is harmless because both
         * types are immutable. For example new Builder().setBtnFontSize(16f).build() gives
         * getBtnFontSize() == 16.0f and null from every other Float getter.
         */
        public MiniAppAuthPopStyle build() {
            MiniAppAuthPopStyle authPopStyle = new MiniAppAuthPopStyle();
            authPopStyle.moreDecFontColor = moreDecFontColor;
            authPopStyle.moreDecFontSize = moreDecFontSize;
            authPopStyle.moreBackIconColor = moreBackIconColor;

            authPopStyle.btnCornerRadius = btnCornerRadius;
            authPopStyle.isCornerRadius = isCornerRadius;
            authPopStyle.borderWidth = borderWidth;

            authPopStyle.authFontSize = authFontSize;
            authPopStyle.authFontColor = authFontColor;

            authPopStyle.btnFontSize = btnFontSize;
            authPopStyle.btnFontColor = btnFontColor;
            authPopStyle.sureBtnBgColor = sureBtnBgColor;
            authPopStyle.sureBorderColor = sureBorderColor;
            authPopStyle.cancelBtnBgColor = cancelBtnBgColor;
            authPopStyle.cancelBorderColor = cancelBorderColor;
            authPopStyle.iconTintColor = iconTintColor;


            authPopStyle.moreTitleFontSize = moreTitleFontSize;
            authPopStyle.moreTitleFontColor = moreTitleFontColor;
            authPopStyle.backgroundColor = backgroundColor;
            authPopStyle.nameFontSize = nameFontSize;
            authPopStyle.nameFontColor = nameFontColor;


            authPopStyle.moreLineColor = moreLineColor;

            return authPopStyle;
        }

        public Builder setAuthFontColor(String mAuthFontColor) {
            authFontColor = mAuthFontColor;
            return this;
        }

        /**
         * The float argument is boxed into authFontSize, so the built style reports it as a
         * non-null Float.
         */
        public Builder setAuthFontSize(float mAuthFontSize) {
            authFontSize = mAuthFontSize;
            return this;
        }

        public Builder setBackgroundColor(String mBackgroundColor) {
            backgroundColor = mBackgroundColor;
            return this;
        }

        public Builder setBorderWidth(float mBorderWidth) {
            borderWidth = mBorderWidth;
            return this;
        }

        public Builder setBtnCornerRadius(float mBtnCornerRadius) {
            btnCornerRadius = mBtnCornerRadius;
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

        public Builder setCancelBorderColor(String mCancelBorderColor) {
            cancelBorderColor = mCancelBorderColor;
            return this;
        }

        public Builder setCancelBtnBgColor(String mCancelBtnBgColor) {
            cancelBtnBgColor = mCancelBtnBgColor;
            return this;
        }

        /**
         * Only this call changes the flag; build() copies it as is, and it stays false by default.
         */
        public Builder setCornerRadius(boolean mCornerRadius) {
            isCornerRadius = mCornerRadius;
            return this;
        }

        public Builder setIconTintColor(String mIconTintColor) {
            iconTintColor = mIconTintColor;
            return this;
        }

        public Builder setMoreBackIconColor(String mMoreBackIconColor) {
            moreBackIconColor = mMoreBackIconColor;
            return this;
        }

        public Builder setMoreDecFontColor(String mMoreDecFontColor) {
            moreDecFontColor = mMoreDecFontColor;
            return this;
        }

        public Builder setMoreDecFontSize(float mMoreDecFontSize) {
            moreDecFontSize = mMoreDecFontSize;
            return this;
        }

        public Builder setMoreLineColor(String mMoreLineColor) {
            moreLineColor = mMoreLineColor;
            return this;
        }

        public Builder setMoreTitleFontColor(String mMoreTitleFontColor) {
            moreTitleFontColor = mMoreTitleFontColor;
            return this;
        }

        public Builder setMoreTitleFontSize(float mMoreTitleFontSize) {
            moreTitleFontSize = mMoreTitleFontSize;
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

        public Builder setSureBorderColor(String mSureBorderColor) {
            sureBorderColor = mSureBorderColor;
            return this;
        }

        public Builder setSureBtnBgColor(String mSureBtnBgColor) {
            sureBtnBgColor = mSureBtnBgColor;
            return this;
        }
    }
}
