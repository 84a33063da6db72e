/*
 * Shows a short-lived popup reporting that a named buyer bought an item some minutes ago. The show
 * animation is a scale-and-fade set. When that set ends, its listener schedules a dismiss two
 * seconds later through a Handler. The dismiss animation slides the content out to the right. The
 * delayed task holds the popup only through a WeakReference, so a pending dismiss does not keep it
 * reachable.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

import razerdp.basepopup.BasePopupWindow;

public class IndexRandowDialog extends BasePopupWindow {
    AppCompatTextView mTvTitle;
    // 定时器
    private ScheduledExecutorService mExecutorService = null;
    private AnimationSet mAnimationSet;

    /**
     * The text is name, then 于, then times, then a fixed purchase phrase; nothing is set if the
     * layout lacks tvRandom.
     */
    public IndexRandowDialog(Context context, String name, int times) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_index_radom));
        mTvTitle = findViewById(R.id.tvRandom);
        if (mTvTitle != null) {
            mTvTitle.setText(name + "于" + times + "分钟前购买了一件商品");
        }
    }

    /**
     * Builds a fresh set on each show: scale from 1x to 2x about the view's centre and alpha from
     * 1 to 0.2. Neither is kept after finishing because fillAfter is false, so the view returns to
     * its normal look. The set is created with shareInterpolator false, so each child keeps its
     * own interpolator.
     */
    private Animation buildAnima() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setFillAfter(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.2f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setFillAfter(false);
        mAnimationSet = new AnimationSet(false);
        mAnimationSet.setDuration(400);
        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.addAnimation(alphaAnimation);
        // This listener starts the auto-dismiss countdown, so the popup closes itself only after
        // the show animation ends.
        mAnimationSet.setAnimationListener(new MyAnimationListener(this));
        return mAnimationSet;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return buildAnima();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Moves from an x offset of 0 to a full parent width to the right, with no vertical
        // change, over 350 ms.
        TranslateAnimation dismissAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        dismissAnimation.setInterpolator(new DecelerateInterpolator());
        dismissAnimation.setDuration(350);
        return dismissAnimation;
    }


    /**
     * Holds the popup weakly and hands the same reference to MyEndRunnable. Its Handler is created
     * on the thread that builds the animation and posts back to that thread's looper.
     */
    private static class MyAnimationListener implements Animation.AnimationListener {
        private WeakReference<BasePopupWindow> basePopupWindowWeakReference;
        private Handler handler = new Handler();

        public MyAnimationListener(BasePopupWindow basePopupWindow) {
            basePopupWindowWeakReference = new WeakReference<>(basePopupWindow);
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Waits 2000 ms after the show animation finishes, then runs the dismiss task.
            handler.postDelayed(new MyEndRunnable(basePopupWindowWeakReference), 2000);}

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }
        private static class MyEndRunnable implements Runnable{

            private WeakReference<BasePopupWindow> basePopupWindowWeakReference;

            public MyEndRunnable(WeakReference<BasePopupWindow> basePopupWindowWeakReference) {
                this.basePopupWindowWeakReference = basePopupWindowWeakReference;
            }

            @Override
            public void run() {
                // Does nothing when the popup has already been garbage collected.
                if (basePopupWindowWeakReference.get()!=null)
                basePopupWindowWeakReference.get().dismiss();
            }
        }
}
