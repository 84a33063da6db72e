/*
 * Shows a popup with a title, description and a spinning background image, plus one button whose
 * picture and action depend on statue. With statue 0 the button posts a main_index event with
 * value 0 on the default EventBus; with any other value it calls onGetWaterLevelUp if a listener
 * was set. Tapping the root view dismisses the popup.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.util.EmptyUtils;

import mall.weizhegou.shop.wwhome.R;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class WaterUpPop extends BasePopupWindow {
    private String title;
    private String desc;
    private onGetWaterListener listener;
    private Context context;
    /**
     * Fixed at construction; both the button image and the click action test it against 0.
     */
    private int statue;

    public interface onGetWaterListener{
        void onGetWaterLevelUp();
    }

    public void setListener(onGetWaterListener listener) {
        this.listener = listener;
    }

    public WaterUpPop(Context context, String title, String desc,int statue) {
        super(context);
        setContentView(createPopupById(R.layout.pop_water_up_layout));
        this.context=context;
        this.title=title;
        this.desc=desc;
        this.statue=statue;
        AppCompatTextView ww_tip_title = (AppCompatTextView) findViewById(R.id.ww_tip_title);
        AppCompatTextView ww_tip_desc = (AppCompatTextView) findViewById(R.id.ww_tip_desc);
        AppCompatImageView ww_tip_img_bg = (AppCompatImageView) findViewById(R.id.ww_tip_img_bg);
        // Null or empty strings keep the layout's default text.
        if(EmptyUtils.isNotEmpty(title)){
            ww_tip_title.setText(title);
        }
        if(EmptyUtils.isNotEmpty(desc)){
            ww_tip_desc.setText(desc);
        }
        AppCompatImageView ww_tip_qlq = (AppCompatImageView) findViewById(R.id.ww_tip_qlq);
        // Uses the same test as the click handler, so the icon always matches what a tap will do.
        if(statue==0){
            ww_tip_qlq.setImageResource(R.mipmap.icon_qxdlq);
        }else{
            ww_tip_qlq.setImageResource(R.mipmap.icon_qjs);
        }
        // The button has its own listener, so its taps are consumed here and do not reach the
        // root's dismiss handler.
        ww_tip_qlq.setOnClickListener(v->{
            if(statue==0){
                //通知主页切换到第0个标签
                EventBus.getDefault().post(new MessageEvent<>("main_index",0));
            }else {
                if(listener!=null){
                    listener.onGetWaterLevelUp();
                }
            }
        });
        // Spins about the image's centre, one turn every 5000 ms at constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());//设置动画的插入器
        rotateAnimation.setDuration(5000);                        //设置动画的过渡时间
        rotateAnimation.setRepeatCount(-1);                       //设置动画的重复次数-1表示设置无数次循环
        rotateAnimation.setFillAfter(true);                       //动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);
        ww_tip_img_bg.setAnimation(rotateAnimation);
        // Any tap on the root outside the button closes the popup.
        findViewById(R.id.ww_tip_root).setOnClickListener(v->{
            if(this.isShowing()){
                this.dismiss();
            }
        });
    }

}
