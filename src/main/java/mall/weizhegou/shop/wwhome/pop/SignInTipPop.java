/*
 * Shows a sign-in tip card with a title, description and subtitle, an optional hand animation with
 * text, and a background image that spins without end. Each text replaces the layout's default
 * only when it is non-empty, and a tap on the accept view calls OnGetListener.onGetAccept.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import mall.weizhegou.shop.wwhome.R;

import razerdp.basepopup.BasePopupWindow;

public class SignInTipPop extends BasePopupWindow {
    private Context context;
    private String title;
    private String content;
    private String subContent;
    private boolean isNeedHelp;

    public interface OnGetListener {
        void onGetAccept();

    }

    public SignInTipPop(Context context, String title, String content, String subContent, boolean isNeedHelp) {
        super(context);
        setContentView(createPopupById(R.layout.ww_sign_in_layout));
        this.context = context;
        this.title = title;
        this.content = content;
        this.subContent = subContent;
        this.isNeedHelp = isNeedHelp;
        // The lambda reads listener at tap time, so a listener set through setListener after
        // construction still receives the tap; before that the tap does nothing.
        findViewById(R.id.ww_tip_qlq).setOnClickListener(v -> {
            if (listener != null) {
                listener.onGetAccept();
            }
        });
        AppCompatImageView ww_tip_img_bg = findViewById(R.id.ww_tip_img_bg);
        TextBoldView ww_tip_title = findViewById(R.id.ww_tip_title);
        TextBoldView ww_tip_desc = findViewById(R.id.ww_tip_desc);
        AppCompatTextView ww_tip_subtitle = findViewById(R.id.ww_tip_subtitle);
        LottieAnimationView ww_tip_hand = findViewById(R.id.ww_tip_hand);
        AppCompatTextView ww_tip_content = findViewById(R.id.ww_tip_content);
        if (EmptyUtils.isNotEmpty(title)) {
            ww_tip_title.setText(title);
        }
        if (EmptyUtils.isNotEmpty(content)) {
            ww_tip_desc.setText(content);
        }
        if (EmptyUtils.isNotEmpty(subContent)) {
            ww_tip_subtitle.setText(subContent);
        }
        // isNeedHelp true hides both the hand animation and the content text; false shows both.
        if (isNeedHelp) {
            ww_tip_hand.setVisibility(View.GONE);
            ww_tip_content.setVisibility(View.GONE);
        } else {
            ww_tip_hand.setVisibility(View.VISIBLE);
            ww_tip_content.setVisibility(View.VISIBLE);
        }

        // Rotates a full 360 degrees around the image centre at constant speed, one turn every
        // 5000 ms; a repeat count of -1 is Animation.INFINITE, so it never stops by itself, and
        // fillAfter keeps the last angle once it ends.
        RotateAnimation animation=new RotateAnimation(0f,360f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        LinearInterpolator lin=new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setDuration(5000);
        animation.setRepeatCount(-1);
        animation.setFillAfter(true);
        animation.setStartOffset(10);
        // setAnimation leaves the default start time, so the rotation begins on the first frame
        // the view is drawn, after the 10 ms offset.
        ww_tip_img_bg.setAnimation(animation);


    }

    private OnGetListener listener;

    public void setListener(OnGetListener listener) {
        this.listener = listener;
    }
}
