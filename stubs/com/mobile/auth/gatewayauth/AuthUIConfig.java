// Stand-in for the Aliyun one-tap login SDK (a sign-in service, not served by any registry): the
// look of the carrier's auth page, which this stand-in does not draw.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

public class AuthUIConfig {
    public static class Builder {
        public Builder setLogoHidden(boolean hidden) { return this; }

        public Builder setSloganOffsetY(int y) { return this; }

        public Builder setNumFieldOffsetY(int y) { return this; }

        public Builder setLogBtnOffsetY(int y) { return this; }

        public Builder setSwitchOffsetY(int y) { return this; }

        public Builder setPrivacyOffsetY(int y) { return this; }

        public Builder setLogBtnText(String text) { return this; }

        public Builder setLogBtnTextColor(int color) { return this; }

        public Builder setLogBtnBackgroundDrawable(Drawable drawable) { return this; }

        public Builder setAppPrivacyOne(String name, String url) { return this; }

        public Builder setAppPrivacyTwo(String name, String url) { return this; }

        public Builder setProtocolAction(String action) { return this; }

        public Builder setAppPrivacyColor(int base, int color) { return this; }

        public Builder setDialogWidth(int width) { return this; }

        public Builder setDialogHeight(int height) { return this; }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
