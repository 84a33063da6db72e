/*
 * Flies a thumbnail from one view toward another by putting it in a BezierUtil overlay and passing
 * start, middle and end window coordinates to startAnimationForJd. The middle point sits halfway
 * across, at a tenth of the screen height. The context must be an Activity.
 */
package com.qualeza.latte.ui.animation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.qualeza.latte.ui.dimen.ScreenUtils;

public final class BezierAnimation {

    public static void addCart(Context context, final View fly_prepare_root_layout, final View fly_willView, final ImageView thumbView, BezierUtil.AnimationListener animationListener) {
        final int[] prepare_root_layout_location=new int[2];
        fly_prepare_root_layout.getLocationInWindow(prepare_root_layout_location);
        // Start x is the source view's centre: a left edge of 100 plus half of a width of 200
        // gives 200. Start y stays at the view's top edge.
        prepare_root_layout_location[0] += fly_prepare_root_layout.getWidth() / 2;
        int startLoc0=prepare_root_layout_location[0];
        int startLoc1=prepare_root_layout_location[1];

        BezierUtil.createAnimLayout((Activity) context).addView(thumbView);

        View view=BezierUtil.addViewToAnimLayout(context,thumbView,prepare_root_layout_location,true);
        // Without a view, nothing animates and the listener is never called.
        if (view==null)return;


        final int[] cart_location=new int[2];
        fly_willView.getLocationInWindow(cart_location);
        int endLoc0=cart_location[0]+fly_willView.getWidth() / 2-48;

        int endLoc1=cart_location[1]+fly_willView.getHeight() / 2;


        BezierUtil.startAnimationForJd(view,0,0,startLoc0,startLoc1,(startLoc0+endLoc0)/2,ScreenUtils.getScreenHeight(context)/10,endLoc0,endLoc1,animationListener);
    }
}
