/*
 * Package-private contract for tracking how long views are truly visible: views or parents
 * register a listener that receives a span, calculateRealVisible computes visibility, and
 * clearRealVisibleTag resets the accumulated time.
 */
package com.qualeza.latte.ec.statistic;

import android.view.View;

interface RealVisibleInterface {
    interface OnRealVisibleListener{
        void onRealVisible(int span);
    }
    void registerView(View targetView, OnRealVisibleListener listener);
    void registerParentView(View targetView, OnRealVisibleListener listener);
    void calculateRealVisible();
    /**
     * 清除view的时长堆积
     */
    void clearRealVisibleTag();
}
