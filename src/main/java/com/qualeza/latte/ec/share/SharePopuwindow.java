package com.qualeza.latte.ec.share;

/**
 * The share pop-up's listener type, which ShareGralleyActivity keeps a field of. The pop-up itself
 * is not here: nothing in the build shows it.
 */
public class SharePopuwindow {

    public interface OnShareLisener {
    }
}
