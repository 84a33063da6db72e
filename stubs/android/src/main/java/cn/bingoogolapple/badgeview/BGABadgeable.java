// Stand-in for BGABadgeView: BGABadgeable (what every badge view offers).
package cn.bingoogolapple.badgeview;

import android.graphics.Bitmap;

public interface BGABadgeable {
    void showCirclePointBadge();

    void showTextBadge(String badgeText);

    void hiddenBadge();

    void showDrawableBadge(Bitmap bitmap);

    boolean isShowBadge();

    BGABadgeViewHelper getBadgeViewHelper();
}
