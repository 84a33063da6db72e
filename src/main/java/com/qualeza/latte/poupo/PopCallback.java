/*
 * Callbacks a popup reports: shown, dismissed after a delay, or already present with an int
 * status.
 */
package com.qualeza.latte.poupo;

public interface PopCallback {
    /**
     * 弹窗成功展示
     */
    void onPopShowSuccess();

    /**
     * 弹窗延迟dismiss
     */
    void onPopDelayDismiss();

    /**
     * 弹窗已经存在
     * @param status
     */
    void onPopExisted( int status);

}
