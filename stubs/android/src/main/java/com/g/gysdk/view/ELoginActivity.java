// Stand-in for the one-tap login SDK's authorisation page activity. The stand-in SDK never opens it,
// since one-tap login is not available here.
package com.g.gysdk.view;

import android.app.Activity;

public class ELoginActivity extends Activity {
}
