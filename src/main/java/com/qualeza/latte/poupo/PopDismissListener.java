/*
 * Single callback invoked when a popup has been dismissed.
 */
package com.qualeza.latte.poupo;

public interface PopDismissListener {
    void onPopDimiss();
}
