/*
 * Shows a two-page login guide popup. A ViewPager2 pages through two LoginGuideFragment instances,
 * a MagicIndicator row of dots marks the current page, and a header label names the current step.
 * The constructor inflates the layout, then initView wires the close and customer-service buttons,
 * builds the pager adapter, and calls initMagicIndicator. initMagicIndicator builds the dots and
 * the page callback that updates the label. The Context passed in must be a FragmentActivity,
 * because the pager adapter is built from it, and tapping outside closes the popup.
 */
package com.qualeza.latte.ec.helper.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import razerdp.basepopup.BasePopupWindow;

/**
 * 登录引导弹窗
 */

public class PlayLoginDialog extends BasePopupWindow {

    private Context mContext;
    private IconTextView dialogPlayClose;
    private TextBoldView dialogPlayStep;
    private ViewPager2 dialogPlayViewPager;
    private MagicIndicator dialogPlayDot;
    private AppCompatTextView dialogPlayKf;
    /**
     * Pager pages in display order; the list size must match the count returned by the indicator
     * adapter.
     */
    private List<Fragment> mDelegates = new ArrayList<>();

    public PlayLoginDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.pop_play_login_guide);
        initView();
        setOutSideDismiss(true);
    }

    public void initView() {
        dialogPlayClose = findViewById(R.id.dialog_play_close);
        dialogPlayStep = findViewById(R.id.dialog_play_step);
        dialogPlayViewPager = findViewById(R.id.dialog_play_view_pager);
        dialogPlayDot = findViewById(R.id.dialog_play_dot);

        dialogPlayKf = findViewById(R.id.dialog_play_kf);
        // Opens the service list with empty strings, -1 and MsgCode.MSG_IN_NULL for every
        // argument, so nothing from this popup is passed along.
        dialogPlayKf.setOnClickListener(v -> {
            NavigationUtil.goToServiceList(mContext, "", -1, MsgCode.MSG_IN_NULL, MsgCode.MSG_IN_NULL, "", "", "");
        });


        dialogPlayClose.setOnClickListener(v -> {
            // Dismisses only while the popup is showing, so a tap on an already closed popup does
            // nothing.
            if (isShowing()) {
                dismiss();
            }
        });

        // Type 1 and type 2 select the first and second guide image, and the order of adding sets
        // the page order.
        LoginGuideFragment loginGuideFragment = LoginGuideFragment.newInstance(1);
        LoginGuideFragment loginGuideFragment1 = LoginGuideFragment.newInstance(2);
        mDelegates.add(loginGuideFragment);
        mDelegates.add(loginGuideFragment1);
        // Casting mContext throws ClassCastException if the popup was built from a Context that is
        // not a FragmentActivity.
        SortPagerAdapter itemPagerAdapter = new SortPagerAdapter((FragmentActivity) mContext, mDelegates);
        dialogPlayViewPager.setAdapter(itemPagerAdapter);
        dialogPlayViewPager.setUserInputEnabled(true);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two dot views evenly across the indicator width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);

        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at two to match mDelegates, so adding a page means changing both.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each dot is an inflated layout whose text view background switches between a
                // selected and an unselected drawable.
                View customLayout = LayoutInflater.from(mContext).inflate(R.layout.share_pop_line_layout, null);
                AppCompatTextView dotImg = customLayout.findViewById(R.id.share_indicator_dot);
                commonPagerTitleView.setContentView(customLayout,  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        dotImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.dot_focus_select_guide));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        dotImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.dot_focus_un_select_guide));
                    }

                    // The scroll-progress callbacks are empty, so a dot switches only when
                    // selection changes, not gradually during a swipe.
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no separate indicator, so the dot backgrounds alone mark
                // the current page.
                return null;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        dialogPlayDot.setNavigator(commonNavigator);
        ViewPager2Helper.bind(dialogPlayDot, dialogPlayViewPager);

        dialogPlayViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Any position other than 0 shows the second-step text, which covers the only
                // other page.
                if (position == 0) {
                    dialogPlayStep.setText("第一步");
                } else {
                    dialogPlayStep.setText("第二步");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * A guide page that shows one of two fixed images, chosen by the type passed to newInstance.
     */
    public static class LoginGuideFragment extends BaseFragment {
        private int type;
        private AppCompatImageView imageView;

        /**
         * The type goes into the arguments Bundle rather than a field, so it is still there when
         * the system recreates the fragment through its no-argument constructor.
         */
        public static LoginGuideFragment newInstance(int type) {
            LoginGuideFragment fragment = new LoginGuideFragment();
            Bundle args = new Bundle();
            args.putInt("type", type);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Object setLayout() {
            return R.layout.dialog_fragment_guide_layout;
        }

        @Override
        public void onBindView(Bundle savedInstanceState, View rootView) {
            // getArguments holds the type only for instances built through newInstance.
            type = getArguments().getInt("type");
            imageView = rootView.findViewById(R.id.dialog_fragment_guide_img);

            // Type 1 shows the first guide image, and every other value shows the second.
            if (type == 1) {
                imageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dialog_play_login_guide_1));
            } else {
                imageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dialog_play_login_guide_2));

            }
        }
    }
}
