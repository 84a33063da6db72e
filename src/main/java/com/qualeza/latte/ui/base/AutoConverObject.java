/*
 * Mutable Serializable data holder with public fields and no methods; callers set and read the
 * fields directly, and serialization covers all of them.
 */
package com.qualeza.latte.ui.base;

import java.io.Serializable;

/**
 * Plain goods summary passed between screens (ARouter withObject, review and share pop-ups):
 * title, spec text, image, price text and count, plus order/platform/credit markers.
 */
public class AutoConverObject implements Serializable {

    public String title;
    public String subTitle;
    public String picImg;
    public String price;
    public int number;
    public String platformType;
    public int isCredit;
    public int order_type;
    public double micorbean;
}
