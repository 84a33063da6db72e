/*
 * Shows a map screen titled 资料中心 that opens with two cloud images sliding apart and closes from
 * its home area. onBindView reads the boolean extra "isNight" to choose the container background.
 * It then starts the front cloud on the left-slide animation and the back cloud on the right-slide
 * one, and hides both clouds when the right slide ends. A tap on the home area posts
 * WEI_WEI_CENTER_GO with true on the default EventBus and finishes with no transition. A tap on
 * any other area only shows a not-yet-open message.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import mall.weizhegou.shop.wwhome.R;

/**
 * 资料中心 (/whome/home/base, "isNight"): the garden's map, reached from the garden through its
 * clouds. The clouds part as it opens; the home area (or back) returns to the garden, which then
 * plays its clouds-opening (WEI_WEI_CENTER_GO); the pasture and the farm are not open.
 */
public class WHomeCenterPageActivity extends BaseActivity {
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    BGABadgeIconTextView mIconRight;
    RelativeLayout mLayoutToolbar;
    Toolbar mToolbar;
    AppCompatImageView mIvAutoZoom;
    View mCenterClickHome;
    View mCenterClickPasture;
    View mCenterClickFarme;
    FrameLayout mViewContainer;
    AppCompatImageView ivCloudF;
    AppCompatImageView ivCloudB;

    @Override
    public int setLayout() {
        return R.layout.activity_whome_center_page;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("资料中心");
        // A missing extra reads as false and selects the second colour.
        boolean isNight = getIntent().getBooleanExtra("isNight", false);
        mViewContainer.setBackgroundColor(isNight ? 0xFF1A237E : 0xFF8BC34A);
        Animation leftOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_left);
        Animation rightOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_right);
        // Only the right-slide animation has a listener, so its end alone hides both clouds, and
        // its length decides when they disappear.
        rightOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (ivCloudF != null) {
                    ivCloudF.setVisibility(View.GONE);
                    ivCloudB.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ivCloudF.startAnimation(leftOut);
        ivCloudB.startAnimation(rightOut);
    }

    public void onClick() {
        // The event is posted before finish, so its receiver learns of the return while this
        // activity is still closing.
        EventBus.getDefault().post(new MessageEvent<>(RxBusAction.WEI_WEI_CENTER_GO, true));
        finish();
        // Passing zero for both the enter and exit resources turns off the window transition, so
        // this screen vanishes at once.
        overridePendingTransition(0, 0);
    }

    public void onClick(View view) {
        // Any view id other than center_click_home falls through to the message.
        if (view.getId() == R.id.center_click_home) {
            onClick();
        } else {
            showMessage("暂未开放，敬请期待");
        }
    }
}
