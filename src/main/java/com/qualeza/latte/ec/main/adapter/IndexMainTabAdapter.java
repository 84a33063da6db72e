/*
 * Binds circular tab icons with labels and turns a press on each icon into press and release
 * animations, navigating when the release animation ends. The touch listener records the down and
 * move points, starts the press animation on DOWN and the release animation on UP. The release
 * animation's end then calls isMove to decide whether the gesture was a tap and, if so, calls
 * NavigationUtil.redirt. The animations, touch points and hold state are adapter fields shared by
 * every row, so they describe the most recent touch.
 */
package com.qualeza.latte.ec.main.adapter;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class IndexMainTabAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public IndexMainTabAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Rebuilt by animation_view on every touch event, so they carry the item of the row touched
     * last.
     */
    private Animation mAnimation_UP, mAnimation_DOWN;
    /**
     * True from DOWN until UP; tells endStartAnimation whether the finger is still down when the
     * press animation ends.
     */
    private boolean mHold = false;
    private long mCurrMilli;

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivImage=helper.getView(R.id.ivImage);
        AppCompatTextView tvText=helper.getView(R.id.tvText);

        String imageUrl= (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String text= (String) item.getField(CommonOb.MultipleFields.NAME);


        tvText.setText(text);
        ImageShowUtils.load(mContext,ivImage,imageUrl, ImageOptionUtils.getNormalOptions().circleCrop());


        ivImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               Log.i("tab_touch", "----------v.getId()---------------"+v.getId());
                v.getId();
                animation_view(v,item);
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        down_x = event.getX();
                        down_y = event.getY();
                        isMove=false;
                        move_x=down_x;
                        move_y=down_y;
                        downStartAnimation(v);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isMove=true;
                        move_x=event.getX();
                        move_y=event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upStartAnimation(v);
                        break;
                        default:
                           break;
                }
                // Returning true consumes every event, so the view gets no click callback and
                // navigation happens only from the release animation's end.
                return true;
            }
        });
    }
    private void animation_view(View view,final MultipleItemEntity itemEntity) {
        mAnimation_UP = AnimationUtils.loadAnimation(mContext,R.anim.enlarge_up);
        //加上此句,可以保持动画结束后的状态
        mAnimation_UP.setFillAfter(true);
        mAnimation_UP.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(isMove(down_x,down_y,move_x,move_y)){
                    NavigationUtil.redirt(mContext,itemEntity);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAnimation_DOWN = AnimationUtils.loadAnimation(mContext,R.anim.enlarge_down);
        mAnimation_DOWN.setFillAfter(true);
        mAnimation_DOWN.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                endStartAnimation(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private float down_x,down_y,move_x,move_y;

    /**
     * 触摸屏幕， 点击的时候加载安卓动画
     *
     * @param ig
     */
    private void downStartAnimation(View ig) {
        // Stops the parent, such as the RecyclerView, from intercepting the rest of this gesture
        // for scrolling, so MOVE and UP keep reaching the icon.
        ig.getParent().requestDisallowInterceptTouchEvent(true);
        mCurrMilli = System.currentTimeMillis();
        ig.startAnimation(
                mAnimation_DOWN);
        mHold = true;
    }

    private boolean isMove=false;
    /**
     * 松开手时加载向上的动画
     *
     * @param ig
     */
    private void upStartAnimation(View ig) {
        // A press held at least 160ms plays the release animation here; a shorter one relies on
        // endStartAnimation to play it once the press animation ends, since mHold is false by
        // then.
        if (System.currentTimeMillis() - mCurrMilli >= 160)
            ig.startAnimation(mAnimation_UP);
        mHold = false;
    }

    private void endStartAnimation(View ig) {
        // Runs when the press animation ends; if the finger is still down it does nothing and UP
        // plays the release animation later.
        if (!mHold)  ig.startAnimation(mAnimation_UP);
    }
    private boolean isMove(float down_x,float down_y,float move_x,float move_y){
        // E.g. down at (100,100) and last move at (115,130) give x_diff 15 and y_diff 30, so the
        // result falls to !isMove, which is false because a MOVE was seen, and no navigation
        // follows.
        float x_diff = Math.abs(down_x-move_x);
        float y_diff = Math.abs(down_y-move_y);
        // Counts as a tap, and so navigates, when both axes moved less than 20px. Otherwise it
        // counts as a tap only if no MOVE was seen.
        if (x_diff<20&&y_diff<20){
            return true;
        }
        // isMove is reset on each DOWN, so this branch returns false only when the current touch
        // moved.
        return !isMove;
    }

}
