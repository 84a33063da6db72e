// Stand-in for BigImageViewPager (library fork): OnCustomClickCallback.
package cc.shinichi.library.view.listener;

import android.view.View;

/**
 * Called by the preview's extra text button (shown with setXqShow(true)) with the current page.
 */
public interface OnCustomClickCallback {
    void onClick(View view, int position);
}
