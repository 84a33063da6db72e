/*
 * Advances a ViewPager2 on a timer using settings from a MultipleItemEntity: its LIST field sets
 * the wrap-around point and its EXTEND_1 flag says whether scrolling may run. A Runnable on a
 * main-thread Handler posts itself again after each step. Dragging or touching the pager's first
 * child cancels the pending step, and releasing it schedules the step again while the flag is set.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class ViewPager2AutoUtil {

    private Context    context;
    private ViewPager2 viewPager2;
    private boolean    AUTO_SCROLL;
    private long       AUTO_SCROLL_INTERVAL = 1500;
    private Handler autoScrollHandler;

    private MultipleItemEntity itemEntity;
    private List<MultipleItemEntity> list;

    public void setItemEntity(MultipleItemEntity itemEntity) {
        this.itemEntity = itemEntity;
    }

    //设置滚动间隔
    public void setAUTO_SCROLL_INTERVAL( long ms){
        // The Runnable reads this field on every post, so a new value takes effect from the next
        // scheduled step.
        this.AUTO_SCROLL_INTERVAL=ms;
    }
    public ViewPager2AutoUtil(Context context, ViewPager2 viewPager2, MultipleItemEntity itemEntity) {
        this.context = context;
        this.viewPager2 = viewPager2;
        this.itemEntity = itemEntity;
        // Using the main looper runs setCurrentItem on the UI thread, whichever thread builds this
        // object.
        autoScrollHandler = new Handler(Looper.getMainLooper());
        list = itemEntity.getField(CommonOb.MultipleFields.LIST);
        AUTO_SCROLL = (boolean) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        initView();

    }

    private void initView() {

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 1 is ViewPager2's dragging state and 0 its idle state.
                if (state == 1) {   //拖拽时候 停止滚动
                    autoScrollHandler.removeCallbacks(autoScrollRunnable);
                } else if (state == 0) {    //释放后 开始滚动
                    if (AUTO_SCROLL) {
                        // Removing before posting leaves a single pending step, so repeated idle
                        // events do not stack timers.
                        autoScrollHandler.removeCallbacks(autoScrollRunnable);
                        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL);

                    }
                }
            }

        });

        viewPager2.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (AUTO_SCROLL) {
                            startAutoScroll();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe itself.
                return false;
            }
        });
    }

    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int currentItem = viewPager2.getCurrentItem();
            // At the second-to-last index it jumps back to index 1 instead of advancing; with 6
            // items, page 4 goes to 1, and pages 1 to 3 step forward by one.
            if (currentItem == list.size() - 2) {
                viewPager2.setCurrentItem(1, true);
            } else {
                viewPager2.setCurrentItem(currentItem + 1, true);
            }
            // Posting itself again keeps the cycle running until removeCallbacks cancels it.
            autoScrollHandler.postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public void startAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL);
    }

    public void stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        // Reading EXTEND_1 again means a flag cleared by stopAutoAllScroll is restored on the next
        // touch down or move.
        boolean auto = (boolean) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        AUTO_SCROLL=auto;

    }

    public void stopAutoAllScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        // The flag stays false, so releases and idle states do not restart scrolling until
        // stopAutoScroll reloads it.
        AUTO_SCROLL=false;
    }


}
