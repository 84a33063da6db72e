package com.qualeza.latte.ec;

/**
 * Listener type the feed adapters (IndexRecyclerAdapter3, HotShotAdapter) keep; they report
 * nothing through it yet.
 */
public interface OnFeedShowCallBack {
}
