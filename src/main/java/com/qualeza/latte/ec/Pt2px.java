/*
 * Converts points to pixels: one point is 1/72 inch, multiplied by horizontal xdpi.
 */
package com.qualeza.latte.ec;

import android.content.Context;

public class Pt2px {
    public static float pt2px(Context context,int points){
        float scale= context.getResources().getDisplayMetrics().xdpi;
        return points*(scale*(1.0f/72));
    }
}
