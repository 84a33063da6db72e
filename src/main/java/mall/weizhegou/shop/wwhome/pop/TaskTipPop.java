/*
 * Shows a tip with a title, description and continue text over an endlessly spinning image. Each
 * text replaces the layout's text only when it is non-empty. Tapping ww_tip_qlq calls the host's
 * goToWater callback if one was set through setListener; that tap does not dismiss the popup.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.util.EmptyUtils;

import mall.weizhegou.shop.wwhome.R;

import razerdp.basepopup.BasePopupWindow;

public class TaskTipPop extends BasePopupWindow {
    private String title;
    private String subTitle;
    private String content;
    private OnGoToWaterListener listener;
    private Context context;

    public interface OnGoToWaterListener {
        void goToWater();
    }

    /**
     * setContentView comes first because every findViewById below searches that content.
     */
    public TaskTipPop(Context context,String title,String subTitle,String content) {
        super(context);
        setContentView(createPopupById(R.layout.pop_task_tip));
        this.context=context;
        this.title=title;
        this.subTitle=subTitle;
        this.context = context;
        // The listener is read when the tap happens, so setListener may be called after
        // construction.
        findViewById(R.id.ww_tip_qlq).setOnClickListener(v->{
            if(listener!=null){
                listener.goToWater();
            }
        });
        AppCompatTextView ww_tip_title = (AppCompatTextView) findViewById(R.id.ww_tip_title);
        AppCompatTextView ww_tip_desc = (AppCompatTextView) findViewById(R.id.ww_tip_desc);
        AppCompatTextView ww_tip_continue = (AppCompatTextView) findViewById(R.id.ww_tip_continue);
        // Null or empty strings leave the layout's own text in place.
        if(EmptyUtils.isNotEmpty(title)){
            ww_tip_title.setText(title);
        }
        if(EmptyUtils.isNotEmpty(subTitle)){
            ww_tip_desc.setText(subTitle);
        }
        if(EmptyUtils.isNotEmpty(content)){
            ww_tip_continue.setText(content);
        }
        AppCompatImageView ww_tip_img_bg = (AppCompatImageView) findViewById(R.id.ww_tip_img_bg);
        // Spins about the image's centre (pivot at half its own width and height), one full turn
        // every 5000 ms at constant speed because of the linear interpolator.
        RotateAnimation rotateAnimation = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());//设置动画的插入器
        rotateAnimation.setDuration(5000);                        //设置动画的过渡时间
        rotateAnimation.setRepeatCount(-1);                       //设置动画的重复次数-1表示设置无数次循环
        rotateAnimation.setFillAfter(true);                       //动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);
        // setAnimation attaches the rotation, and it runs once the view is drawn.
        ww_tip_img_bg.setAnimation(rotateAnimation);
    }
    public void setListener(OnGoToWaterListener listener) {
        this.listener = listener;
    }
}
