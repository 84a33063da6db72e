// Stand-in for MagicIndicator: ScrollState (same values as ViewPager's scroll states).
package net.lucode.hackware.magicindicator;

public interface ScrollState {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
}
