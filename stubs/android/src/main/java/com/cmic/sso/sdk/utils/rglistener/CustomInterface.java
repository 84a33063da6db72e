// Stand-in for the carrier login SDK's CustomInterface: click on a custom view of the authorisation page.
package com.cmic.sso.sdk.utils.rglistener;

import android.content.Context;

public interface CustomInterface {

    void onClick(Context context);
}
