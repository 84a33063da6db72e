/*
 * Animates views for the shopping flow. A copy of a product image is thrown in an arc into a
 * target view. A view can bob in an endless loop, a label can rise while fading in and out, and a
 * number can count up in a text view. AddToCart adds a temporary ImageView to the given
 * ConstraintLayout and moves it along a parabola with a ValueAnimator. When the flight ends it
 * bounces the water view in, and when that finishes it hides the water view and removes the copy.
 * floatAlpha chains two YoYo animators and reports through onAlphaListener only after the second
 * one ends.
 */
package mall.weizhegou.shop.wwhome.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.anim.WeiEaseCubicInterpolator;
import mall.weizhegou.shop.wwhome.ui.widget.StrokeTextView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AddCartAnimation {

    /**
     * 加入购物车的动画
     *
     * @param startView 起始的View
     * @param endView   终点的View
     * @param water     头顶水滴出现的View
     * @param mContext
     * @param time      动画时间(秒)
     */
    public static void AddToCart(final ImageView startView, final View endView, final View water, Context mContext, final ConstraintLayout rl, final float time) {
        // 创建执行动画的商品view(就是一个ImageView)
        final ImageView view = new ImageView(mContext);
        // Every copy gets the same resource id, so two copies in flight at once share it.
        view.setId(R.id.waterId);
        // 赋值
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The copy is constrained on all four sides to startView, so it sits centred over it and
        // each later translation is measured from that spot.
        params.topToTop = startView.getId();
        params.bottomToBottom = startView.getId();
        params.leftToLeft = startView.getId();
        params.rightToRight = startView.getId();
        // The copy reuses startView's current drawable, so it shows whatever image the product
        // view holds at call time.
        view.setImageDrawable(startView.getDrawable());
        view.setLayoutParams(params);

        // 获取起点的坐标
        final int startLoc[] = new int[2];
        // Both positions are window coordinates, so their difference is the distance to travel
        // however the two views are nested.
        startView.getLocationInWindow(startLoc);
        // 获取终点的坐标
        final int endLoc[] = new int[2];
        endView.getLocationInWindow(endLoc);

        // 将动画的view添加到父布局
        rl.addView(view);
        rl.invalidate();

        // 动画开始
        view.getLocationOnScreen(new int[2]);
        // 定义运动抛物线,v为初始小球的速度
        final float v = (endLoc[0] - startLoc[0] + endView.getWidth() / 2 - startView.getWidth() / 2) / time;
        // v is the horizontal speed in px per second, centre to centre, and height is the
        // top-to-top drop. g is chosen so the throw starts rising at |v| and lands at height after
        // time seconds: g·time²/2 − |v|·time = height. Example: time 1, dx 300, height 200 gives v
        // 300 and g 1000, a highest point at fraction 0.3 with y −45, and a landing at (300, 200).
        int height = endLoc[1] - startLoc[1];
        float k = time;
        // 根据判定式得到g
        float g = 2 * (v > 0 ? height + v * k : height - v * k) / k / k;
        // 标记小球的运动状态
        final float t[] = new float[1];

        // Animates a single dummy PointF; the evaluator ignores the start and end values and
        // computes the position from fraction alone.
        ValueAnimator valueAnimator = new ValueAnimator();
        // time is given in seconds, so it is scaled to milliseconds here.
        valueAnimator.setDuration((long) (1000 * time));
        valueAnimator.setObjectValues(new PointF(0f, 0f));
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                PointF pointF = new PointF();
                // fraction is kept in the one-slot array so the update listener can read it for
                // rotation, because anonymous classes can only capture effectively final locals.
                t[0] = fraction;
                pointF.x = v * fraction * time;
                // Both branches subtract |v|·t, so the throw always starts upward whichever way it
                // travels sideways.
                if (v > 0) {
                    pointF.y = (g * fraction * time * fraction * time / 2) - (v * fraction * time);
                } else {
                    pointF.y = (g * fraction * time * fraction * time / 2) + (v * fraction * time);
                }

                return pointF;
            }
        });


        valueAnimator.start();
        // Each frame moves the copy by the evaluator's point, measured from its centred start over
        // startView.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // Rotation grows linearly from 0 to −75 degrees across the flight.
                float rotation = -75f * t[0];
                view.setTranslationX(point.x);
                view.setTranslationY(point.y);
                view.setRotation(rotation);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation1) {
                // 终点的显示
                water.setVisibility(View.VISIBLE);

                // The water view is shown and bounced down for 1000 ms only after the flight ends.
                // When the bounce ends it is hidden again and the flying copy is removed, so the
                // copy stays at the target until then.
                YoYo.with(Techniques.BounceInDown)
                        .duration(1000)
                        .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                                water.setVisibility(View.GONE);
                                rl.removeView(view);
                            }

                            @Override
                            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                            }
                        }).playOn(water);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 上浮下沉 从上到下dp
     *
     * @param view
     * @param startDelay 时间
     */
    public static void floatAnim(View view, int startDelay) {
        List<Animator> animators = new ArrayList<>();

        // Bobs from −5 pt to 0 and back over 1500 ms and repeats without end; pt2px converts
        // through AutoSize, so the offset scales with the screen.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", -AutoSizeUtils.pt2px(view.getContext(), 5), 0, -AutoSizeUtils.pt2px(view.getContext(), 5));
        translationY.setDuration(1500);
        translationY.setRepeatCount(ValueAnimator.INFINITE);
        translationY.setRepeatMode(ValueAnimator.INFINITE);
        translationY.start();
        animators.add(translationY);

        // The set plays the collected animators together after startDelay ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setStartDelay(startDelay);
        animatorSet.start();
    }

    /**
     * Callback for floatAlpha. It fires once the fade-out phase has finished, so the caller can
     * hide or remove the view.
     */
    public interface onAlphaListener {
        void goneView();
    }

    /**
     * 上升渐变消失
     *
     * @param view
     */
    public static void floatAlpha(View view, onAlphaListener listener) {
        // Phase one lasts 1000 ms: the view rises from 0 to −25 pt while alpha goes from 0 to 1,
        // eased by WeiEaseCubicInterpolator.
        YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                getAnimatorAgent().playTogether(
                        com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY", 0, -AutoSizeUtils.pt2px(view.getContext(), 25)),
                        com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "alpha", 0, 1f));

            }
        }).duration(1000).interpolate(new WeiEaseCubicInterpolator(0f, 0f, 0f, .98f))
                .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                        // Phase two starts only when phase one ends. It runs 300 ms from −25 pt to
                        // −40 pt while alpha drops from 1 to 0, so the view keeps rising as it
                        // vanishes.
                        YoYo.with(new BaseViewAnimator() {
                            @Override
                            protected void prepare(View target) {
                                getAnimatorAgent().playTogether(
                                        com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY", -AutoSizeUtils.pt2px(view.getContext(), 25),
                                                -AutoSizeUtils.pt2px(view.getContext(), 40)),
                                        com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "alpha", 1, 0));
                            }
                        }).duration(300).interpolate(new WeiEaseCubicInterpolator(.25f, .1f, .25f, 1f))
                                .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                                        // The listener is optional; with a null listener the now
                                        // invisible view stays where it is.
                                        if (listener != null) {
                                            listener.goneView();
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                                    }
                                }).playOn(view);
                    }

                    @Override
                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                    }
                })
                .playOn(view);
    }


    /**
     * 增加AppCompatTextView的变化效果,如果变化值大于5,动画持续时间为800,否则为1000
     *
     * @param appCompatTextView
     * @param start
     * @param target
     */
    public static void addTextViewAnimation(final View appCompatTextView, int start, int target) {
        // Start and target are wrapped as BigDecimal so BigDecimalEvaluator can produce fractional
        // in-between values.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BigDecimalEvaluator(), new BigDecimal(start), new BigDecimal(target));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Larger jumps play faster: 0 to 10 takes 800 ms, while 0 to 3 takes 1000 ms.
        if (Math.abs(start - target) > 5) {
            valueAnimator.setDuration(800);
        } else {
            valueAnimator.setDuration(1000);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal animatedValue = (BigDecimal) animation.getAnimatedValue();
                // Each frame's value is formatted with this pattern and written as the text; views
                // of other types are left untouched.
                DecimalFormat decimalFormat = new DecimalFormat("##g");
                String addNum = decimalFormat.format(animatedValue);// 返回的是String类型
                if ((appCompatTextView instanceof AppCompatTextView || appCompatTextView instanceof StrokeTextView)
                        && appCompatTextView != null) {
                    ((AppCompatTextView) appCompatTextView).setText(addNum);
                }
            }
        });
        valueAnimator.start();
    }


    /**
     * Linear interpolation start + (end − start)·fraction; for example 2 to 12 at fraction 0.25
     * gives 4.5.
     */
    private static class BigDecimalEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            BigDecimal start = (BigDecimal) startValue;
            BigDecimal end = (BigDecimal) endValue;
            BigDecimal result = end.subtract(start);
            return result.multiply(new BigDecimal(fraction)).add(start);
        }
    }

    /**
     * Counts from 0 to value as a side effect. It writes value·fraction into endValue, which must
     * be an AppCompatTextView, and returns startValue unchanged, so the animated value itself
     * never moves. For example, value 20 at fraction 0.5 shows 10.
     */
    static class TextViewEvaluator implements TypeEvaluator {

        /**
         * The total shown when fraction reaches 1.
         */
        private int value = 0;

        TextViewEvaluator(int tempValue) {
            value = tempValue;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            float temp = value * fraction;
            DecimalFormat decimalFormat = new DecimalFormat("##g");
            String addNum = decimalFormat.format(temp);
            ((AppCompatTextView) endValue).setText(addNum);
            return startValue;
        }
    }

}
