/*
 * Popup that shows a tip with a title, a description, an image, an optional number and a
 * background image that spins without end. Its button opens the address list route with a fixed
 * type of 10086 and the tree id passed in. When the popup is dismissed, the OnBackPressListener,
 * if one is set, is told before the base class handles the dismissal.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import mall.weizhegou.shop.wwhome.R;

import razerdp.basepopup.BasePopupWindow;

public class AddressTipPop extends BasePopupWindow {
    private String picUrl;
    private String title;
    private String desc;
    private String number;
    private int tree_id;
    /**
     * Always 10086 here; it is only passed as the type extra of the address list route.
     */
    private int type = 10086;
    private Context context;
    private OnBackPressListener listener;

    /**
     * The content view is set first so the findViewById calls below resolve.
     */
    public AddressTipPop(Context context, String picUrl, String title, String desc,String number,int tree_id) {
        super(context);
        setContentView(createPopupById(R.layout.pop_address_ip));
        this.context = context;
        this.picUrl = picUrl;
        this.title = title;
        this.desc = desc;
        this.tree_id = tree_id;
        this.number = number;

        TextBoldView ww_tip_title = (TextBoldView) findViewById(R.id.ww_tip_title);
        AppCompatTextView ww_tip_desc = (AppCompatTextView) findViewById(R.id.ww_tip_desc);
        AppCompatImageView ww_tip_img = (AppCompatImageView) findViewById(R.id.ww_tip_img);
        AppCompatTextView ww_tip_number = (AppCompatTextView) findViewById(R.id.ww_tip_number);


        // A null or empty title or description leaves the layout's own text in place.
        if (EmptyUtils.isNotEmpty(title)) {
            ww_tip_title.setText(title);
        }

        if (EmptyUtils.isNotEmpty(desc)) {
            ww_tip_desc.setText(desc);
        }

        ImageShowUtils.load(context, ww_tip_img, picUrl);
        // The click only navigates; the popup stays open, and flag is always false.
        findViewById(R.id.ww_tip_qlq).setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/order/address/list/new")
                    .withBoolean("flag", false)
                    .withInt("type", type)
                    .withInt("tree_id", tree_id)
                    .navigation();
        });

        // GONE rather than INVISIBLE, so an empty number takes up no space in the layout.
        if (EmptyUtils.isNotEmpty(number)) {
            ww_tip_number.setText(number);
            ww_tip_number.setVisibility(View.VISIBLE);
        } else {
            ww_tip_number.setVisibility(View.GONE);
        }

        //旋转的视图View和旋转方式
        AppCompatImageView ww_tip_img_bg = (AppCompatImageView) findViewById(R.id.ww_tip_img_bg);
        // Pivots at half the view's own width and height, so the background spins about its
        // centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //使用LinearInterpolator匀速转动图片，实现连贯转动
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        //设置动画的持续时间、无限循环。setRepeatCount（int）设置重复次数
        rotateAnimation.setDuration(5000L);
        // One full turn every 5 seconds, repeated with no end.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        //设置动画结束后保持当前的位置（即不返回到动画开始前的位置）
        rotateAnimation.setFillAfter(true);
        //延迟10毫秒开始
        rotateAnimation.setStartOffset(10);
        //设置到视图上
        ww_tip_img_bg.setAnimation(rotateAnimation);
    }


    /**
     * The listener runs before the base class's dismiss handling, on every dismissal of this
     * popup.
     */
    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onBackPress();
        }
        super.onDismiss();
    }

    public interface OnBackPressListener {
        void onBackPress();
    }

    public void setListener(OnBackPressListener listener) {
        this.listener = listener;
    }
}
