/*
 * Builds a bottom popup that lists coupons for one product in two swipeable tabs and announces its
 * closing over EventBus. The constructor inflates the layout and sizes it. It then creates one
 * coupon-list fragment per tab from the same route, hands both to a ViewPager2 and ties a
 * MagicIndicator title strip to that pager. When the popup is dismissed, onDismiss posts a
 * MessageEvent carrying GoodCouponPop_UpDate so that subscribers can react.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.good.GoodDetailCouponFragment;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

public class GoodCouponPop  extends BaseHeightPopWindow {

    /**
     * Value carried in the MessageEvent posted from onDismiss, so subscribers can match this
     * popup's close event.
     */
    public final static int GoodCouponPop_UpDate = 996;


    public GoodCouponPop(Context  context,int goodId) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_good_detail_coupon));
        // Height is 80% of AppUtil.getHeight(context), truncated to an int; for example, 1920
        // gives 1536.
        setHeight((int) (AppUtil.getHeight(context)*0.8));
        AppCompatTextView iconClose  = (AppCompatTextView)findViewById(R.id.iconClose);
        AppCompatTextView tvTitle  = (AppCompatTextView)findViewById(R.id.tvTitle);
        ViewPager2 recyclerView = (ViewPager2) findViewById(R.id.recyclerView);

        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // titleList and mFragments are parallel: index 0 of each is the first tab. Any title added
        // here needs a matching fragment added below in the same order.
        List<String> titleList = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();

        titleList.add("商品满减券");
        titleList.add("退换省心券");

        // Both tabs come from the same route and differ only in the first argument later passed to
        // setData (1 or 2), next to the same goodId.
        GoodDetailCouponFragment fragment = (GoodDetailCouponFragment) ARouter.getInstance().build(
                "/good/coupon/list")
                .navigation();
        GoodDetailCouponFragment fragment2 = (GoodDetailCouponFragment) ARouter.getInstance().build(
                "/good/coupon/list")
                .navigation();
        fragment.setData(1,goodId);
        fragment2.setData(2,goodId);


        mFragments.add(fragment);
        mFragments.add(fragment2);

        // The cast requires the popup to be created with a FragmentActivity context; any other
        // Context fails here with a ClassCastException.
        SortPagerAdapter mAdapter = new SortPagerAdapter((FragmentActivity) context, mFragments);
        recyclerView.setAdapter(mAdapter);

        final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator)findViewById(R.id.magicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        CouponNavigatorAdapter navigatorAdapter = new CouponNavigatorAdapter(context,recyclerView,titleList);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(magicIndicator, recyclerView);


        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));
    }

    @Override
    public void onDismiss() {
         // The event is posted before the base class runs its own dismissal handling.
         EventBus.getDefault().post(new MessageEvent<>("goods_get_coupon",GoodCouponPop_UpDate));
        super.onDismiss();
    }
}
