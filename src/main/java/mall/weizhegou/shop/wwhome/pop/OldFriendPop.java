/*
 * Shows a tip popup whose description is desc formatted into a string resource. It has a close
 * button and a background image that rotates without end around its centre.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import mall.weizhegou.shop.wwhome.R;

import razerdp.basepopup.BasePopupWindow;

public class OldFriendPop extends BasePopupWindow {

    private Context context;
    private String desc;

    public OldFriendPop(Context context, String desc){
        super(context);
        setContentView(createPopupById(R.layout.ww_old_friend_layout));
        this.context = context;
        this.desc = desc;
        initView();
    }

    /**
     * 初始化操作
     */
    private void initView() {
        TextBoldView ww_tip_title = findViewById(R.id.ww_tip_title);
        TextBoldView ww_tip_desc = findViewById(R.id.ww_tip_desc);
        AppCompatImageView ww_tip_img = findViewById(R.id.ww_tip_img);
        AppCompatImageView ww_tip_img_bg = findViewById(R.id.ww_tip_img_bg);
        findViewById(R.id.ww_tip_qlq).setOnClickListener(view -> {
            if(isShowing()){
                dismiss();
            }
        });
        // desc is inserted into the pop_old_friend_tip format string. When desc is empty the
        // layout's own text stays.
        if(EmptyUtils.isNotEmpty(desc)){
            ww_tip_desc.setText(String.format(context.getResources().getString(R.string.pop_old_friend_tip),desc));
        }

        // Pivot values of 0.5 relative to the view itself rotate the image around its centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // One full turn every 5 s. With the linear interpolator the speed is constant, and the
        // infinite repeat keeps it turning while shown.
        rotateAnimation.setDuration(5000L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        // The first turn starts 10 ms after the animation begins.
        rotateAnimation.setStartOffset(10);
        // The animation is attached with setAnimation rather than startAnimation, so it runs once
        // the view is drawn.
        ww_tip_img_bg.setAnimation(rotateAnimation);
    }
}
