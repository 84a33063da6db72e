// Stand-in for the one-tap login SDK's ELoginThemeConfig: the look of the authorisation page. The
// stand-in SDK shows no such page, so the settings are not kept.
package com.g.gysdk.cta;

import android.graphics.Typeface;

public class ELoginThemeConfig {

    private ELoginThemeConfig() {
    }

    public static class Builder {
        public Builder setStatusBar(int color, int textColor, boolean darkText) {
            return this;
        }

        public Builder setAuthBGImgPath(String path) {
            return this;
        }

        public Builder setAuthNavLayout(int color, int height, boolean transparent, boolean hidden) {
            return this;
        }

        public Builder setAuthNavTextView(String text, int color, int size, boolean hidden, String webTitle,
                                          int webColor, int webSize) {
            return this;
        }

        public Builder setAuthNavTextViewTypeface(Typeface navTypeface, Typeface webTypeface) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String path, int width, int height, boolean hidden, int offsetX) {
            return this;
        }

        public Builder setLogoImgView(String path, int width, int height, boolean hidden, int offsetY,
                                      int offsetYBottom, int offsetX) {
            return this;
        }

        public Builder setNumberView(int color, int size, int offsetY, int offsetYBottom, int offsetX) {
            return this;
        }

        public Builder setNumberViewTypeface(Typeface typeface) {
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY,
                                     int offsetYBottom, int offsetX) {
            return this;
        }

        public Builder setLogBtnLayout(String background, int width, int height, int offsetY, int offsetYBottom,
                                       int offsetX) {
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            return this;
        }

        public Builder setLogBtnTextViewTypeface(Typeface typeface) {
            return this;
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetYBottom, int offsetX) {
            return this;
        }

        public Builder setSloganViewTypeface(Typeface typeface) {
            return this;
        }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetYBottom, int offsetX, boolean hidden) {
            return this;
        }

        public Builder setPrivacyCheckBox(String unchecked, String checked, boolean isChecked, int width, int height) {
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) {
            return this;
        }

        public Builder setPrivacyClauseViewTypeface(Typeface baseTypeface, Typeface clauseTypeface) {
            return this;
        }

        public Builder setPrivacyTextView(String start, String separator, String last, String end) {
            return this;
        }

        public Builder setPrivacyClauseTextStrings(String... texts) {
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String text) {
            return this;
        }

        public ELoginThemeConfig build() {
            return new ELoginThemeConfig();
        }
    }
}
