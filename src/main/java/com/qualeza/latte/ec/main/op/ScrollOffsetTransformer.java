/*
 * Tilts, shrinks and shifts ViewPager2 pages while they scroll. Each page is scaled toward a
 * floor, rotated about its Y axis in proportion to its distance from the centre, and moved
 * sideways in proportion to its signed offset.
 */
package com.qualeza.latte.ec.main.op;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScrollOffsetTransformer implements ViewPager2.PageTransformer {

    private  float MIN_SCALE = 0.85f;
    private int type=1;
    private int change_r = 25;
    private float transform_x = 0;

    /**
     * Any type other than 1 takes the second preset, and type also multiplies the rotation.
     */
    public ScrollOffsetTransformer(int type) {
        this.type = type;
        if (type==1){
            change_r = 40;
            transform_x= -28;
            MIN_SCALE = 0.8f;
        }else {
            change_r = 25;
            transform_x= -60;
            MIN_SCALE = 0.8f;
        }
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // For example, with type 1 at position 0.5: scale is max(0.8, 0.5) = 0.8, rotate is
        // -1*40*0.5 = -20 and translatex is -28*0.5 = -14. The right-hand branch then applies
        // rotationY 20.
        float scale = Math.max(MIN_SCALE, 1-Math.abs(position));
        float rotate = -type*change_r*Math.abs(position);
        float translatex = transform_x*position;

        if (position <= -1f) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setRotationY(rotate);
            page.setTranslationX(translatex);
        } else if (position < 0f) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(rotate);
            page.setTranslationX(translatex);
        } else if (position >= 0f && position < 1f) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotate);
            page.setTranslationX(translatex);
        } else if (position >= 1f) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotate);
            page.setTranslationX(translatex);
        }
    }

}
