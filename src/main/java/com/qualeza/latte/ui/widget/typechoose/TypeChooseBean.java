/*
 * Holds one choosable row as a plain value object. The constructor fixes key, value and status,
 * and afterwards only the status changes, through setStatus, so a widget can flip rows between
 * chosen and not chosen in place while the key and value stay as built. The drawables and colour
 * are read through getters, and no constructor or setter here assigns them.
 */
package com.qualeza.latte.ui.widget.typechoose;

import android.graphics.drawable.Drawable;

/**
 * One row of a TypeChooseWidget: the text shown (key), the value handed back on choosing, and its
 * status (1 chosen, 2 not chosen); optional drawables and colour override the widget's own.
 */
public class TypeChooseBean {
    private String key;
    private String value;
    /**
     * Compared by the widget against 1 and 2 as the class comment describes; setStatus stores any
     * int without checking it.
     */
    private int status;
    private Drawable selectDrawable;
    private Drawable unSelectDrawable;
    private int selectColor;

    public TypeChooseBean(String key, String value, int status) {
        this.key = key;
        this.value = value;
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Drawable getSelectDrawable() {
        return selectDrawable;
    }

    public Drawable getUnSelectDrawable() {
        return unSelectDrawable;
    }

    public int getSelectColor() {
        return selectColor;
    }
}
