/*
 * Serializable holder of a time, a click flag that starts false, and two string ids.
 */
package com.qualeza.latte.ec.main;

import java.io.Serializable;

public class HengFu implements Serializable {

    public long time;
    public boolean isClick = false;
    public String uid;
    public String cid;
}
