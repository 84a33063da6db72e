/*
 * Callback interface whose single method receives an integer share type.
 */
package com.qualeza.latte.ui.base;

public interface OnPgMaterialListener {
    void shareTypeWith(int type);
}
