/*
 * A view animator that plays X and Y scale tweens together, swelling the target by two percent and
 * then returning it to normal size.
 */
package mall.weizhegou.shop.other;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class YearCardBounceAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 1.02f, 1.0f), ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 1.02f, 1.0f));
    }
}
