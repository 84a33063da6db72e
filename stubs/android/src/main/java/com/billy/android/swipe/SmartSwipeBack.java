// Stand-in for SmartSwipe's SmartSwipeBack. Swipe-to-go-back is a touch gesture on top of the normal
// back key; this stand-in adds no gesture, so activities are left with the back key only.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;

public final class SmartSwipeBack {

    private SmartSwipeBack() {
    }

    /**
     * Empty body: the filter is never called, factor ignored.
     */
    public static void activitySlidingBack(Application application, ActivitySwipeBackFilter filter, float factor) {
    }

    public interface ActivitySwipeBackFilter {

        boolean onFilter(Activity activity);
    }
}
