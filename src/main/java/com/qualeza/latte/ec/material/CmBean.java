/*
 * Holds a public int dy and a boolean isVis, with no behaviour.
 */
package com.qualeza.latte.ec.material;

public class CmBean {
    public int dy;
    public boolean isVis;
}
