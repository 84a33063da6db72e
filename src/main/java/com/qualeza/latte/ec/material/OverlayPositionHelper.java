/*
 * Places overlay views over a HeaderCollapseLayout by translating them to header bottoms. The mode
 * view and its touch overlay go under header 1, and the filter panel and itemTime go under header
 * 2. Only itemTime follows scrolling: the listener installed in the constructor moves it up by the
 * collapse offset from the base stored by refreshOverlayPositions. Showing the mode view or filter
 * panel first resets collapse, so those overlays line up with fully expanded headers. Positions
 * come from measured heights, so the layout must already be measured.
 */
package com.qualeza.latte.ec.material;

import android.view.View;

public class OverlayPositionHelper {

    private final HeaderCollapseLayout headerLayout;
    private final View modeView;
    private final View modeTouchOverlay;
    private final View filterPanel;
    private final View itemTime;
    /**
     * Zero until refreshOverlayPositions runs, so earlier collapse callbacks place itemTime
     * relative to y 0.
     */
    private int itemTimeBaseY = 0;

    public OverlayPositionHelper(HeaderCollapseLayout headerLayout,
                                 View modeView, View modeTouchOverlay,
                                 View filterPanel, View itemTime) {
        this.headerLayout = headerLayout;
        this.modeView = modeView;
        this.modeTouchOverlay = modeTouchOverlay;
        this.filterPanel = filterPanel;
        this.itemTime = itemTime;
        // Replaces any collapse listener previously set on headerLayout, since it keeps a single
        // listener.
        headerLayout.setOnCollapseChangeListener((collapse, max) -> {
            itemTime.setTranslationY(itemTimeBaseY - collapse);
            // Fully expanding the headers hides a visible itemTime.
            if (collapse == 0 && itemTime.getVisibility() == View.VISIBLE) {
                itemTime.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据头部底部位置计算叠加层的位置
     */
    public void refreshOverlayPositions() {
        int yMode = headerLayout.getHeaderBottom(1);
        modeView.setTranslationY(yMode);
        modeTouchOverlay.setTranslationY(yMode);
        int yFilter = headerLayout.getHeaderBottom(2);
        filterPanel.setTranslationY(yFilter);
        itemTimeBaseY = headerLayout.getHeaderBottom(2);
        itemTime.setTranslationY(itemTimeBaseY - headerLayout.getCollapse());
    }

    public void showModeView() {
        // Reset runs before positioning so the overlay offsets match uncollapsed headers.
        headerLayout.reset();
        refreshOverlayPositions();
        modeView.setVisibility(View.VISIBLE);
        modeTouchOverlay.setVisibility(View.VISIBLE);
    }

    public void hideModeView() {
        modeView.setVisibility(View.GONE);
        modeTouchOverlay.setVisibility(View.GONE);
    }

    public void showFilterPanel() {
        headerLayout.reset();
        refreshOverlayPositions();
        filterPanel.setVisibility(View.VISIBLE);
    }

    public void hideFilterPanel() {
        filterPanel.setVisibility(View.GONE);
    }
}
