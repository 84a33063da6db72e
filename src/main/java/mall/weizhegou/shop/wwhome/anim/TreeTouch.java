/*
 * Animator for a touched tree view: it fixes the pivot at the bottom centre and plays a rotation
 * of 0, 4, -4, 2, -2, 0 degrees with it, so the view rocks on its base and ends upright.
 */
package mall.weizhegou.shop.wwhome.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The tree's answer to a touch: a short sway from its foot.
 */
public class TreeTouch extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        // The pivot animators keep a constant value, so the pivot stays put while the rotation
        // plays.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "pivotX", target.getWidth() / 2f, target.getWidth() / 2f),
                ObjectAnimator.ofFloat(target, "pivotY", target.getHeight(), target.getHeight()),
                ObjectAnimator.ofFloat(target, "rotation", 0, 4, -4, 2, -2, 0));
    }
}
