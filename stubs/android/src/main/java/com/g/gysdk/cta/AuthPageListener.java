// Stand-in for the one-tap login SDK's AuthPageListener: events of the authorisation page.
package com.g.gysdk.cta;

import android.app.Activity;

public interface AuthPageListener {

    void onAuthActivityCreate(Activity activity);

    void onAuthWebActivityCreate(Activity activity);

    void onPrivacyClick(String name, String url);

    void onPrivacyCheckBoxClick(boolean checked);

    void onLoginButtonClick();
}
