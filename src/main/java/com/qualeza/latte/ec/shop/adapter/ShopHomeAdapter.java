/*
 * Binds each section of the shop home screen as a three-column grid of ShopHomeBottomAdapter
 * entries taken from the row's LIST field. Tapping an entry maps its ID code to a router path.
 * Most codes do a plain ARouter navigation; a few add fixed parameters, the community entry hides
 * its badge layout first, and the chatbot entry goes to an outside ChatBotListener. A shared click
 * timestamp throttles taps, so only one navigation starts per half second across every grid this
 * adapter binds.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * Minimum gap, in milliseconds, between two accepted taps.
     */
    private final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * This is an instance field, so one throttle covers all rows' grids: a tap in one section can
     * suppress a tap in another within the window.
     */
    private long mLastClickTime = 0;

    public ShopHomeAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Lets the host handle the chatbot entry, which has no route of its own here.
     */
    public interface ChatBotListener{
        void onClickCheckBot(MultipleItemEntity entity);
    }

    /**
     * May stay null; the chatbot case checks it before calling.
     */
    public ChatBotListener listener;

    public void setListener(ChatBotListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh layout manager and adapter are set on each bind, so a recycled row shows only
        // its own list and routes its own taps.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<MultipleItemEntity> shopOperationList = (List<MultipleItemEntity>) item.getField(CommonOb.CommonFields.LIST);
        ShopHomeBottomAdapter shopHomeBottomAdapter = new ShopHomeBottomAdapter(R.layout.item_shop_home_bottom, shopOperationList);
        recyclerView.setAdapter(shopHomeBottomAdapter);


        shopHomeBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long currentTime = System.currentTimeMillis();
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                String routCode = (String) entity.getField(CommonOb.MultipleFields.ID);
                // Example: taps at 1000 ms and 1300 ms differ by 300, so the second tap is
                // ignored. A tap at 1600 ms differs by 600 from the last accepted one and goes
                // through. The timestamp is updated before the switch, so even a code that matches
                // no case starts a new window.
                if (currentTime - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
                    mLastClickTime = currentTime;
                    // Codes are matched exactly and are case-sensitive; an unknown code does
                    // nothing.
                    switch (routCode) {
                        case "query":
                            ARouter.getInstance().build("/shop/shop/search").navigation();
                            break;
                        case "bill":
                            ARouter.getInstance().build("/shop/my/order/save").navigation();
                            break;
                        case "coupon":
                            ARouter.getInstance().build("/pages/getCoupon/shop/home").navigation();
                            break;
                        // The order page always receives type 1 from this entry.
                        case "order":
                            ARouter.getInstance()
                                    .build("/shop/order")
                                    .withInt("type", 1)
                                    .navigation();
                            break;
                        case "bag":
                            ARouter.getInstance().build("/shop/shopping//bag/list").navigation();
                            break;
                        case "team":
                            ARouter.getInstance().build("/shop/team/list").navigation();
                            break;
                        case "balance":
                            ARouter.getInstance().build("/shop/mannager").navigation();
                            break;
                        case "integral":
                            ARouter.getInstance().build("/mine/integral/detail").navigation();
                            break;
                        case "flow":
                            // The attention list is always opened with an empty ArrayList under
                            // "share".
                            ARouter.getInstance().build("/mine/attention/list")
                                    .withSerializable("share",new ArrayList<>())
                                    .navigation();
                            break;
                        case "examine":
                            ARouter.getInstance().build("/shop/order/audit/apply/list").navigation();
                            break;
                        case "customer":
                            ARouter.getInstance().build("/shop/fan").navigation();
                            break;
                        case "activity":
                            ARouter.getInstance().build("/activity/main/recall/activity")
                                    .withString("title", "活动中心")
                                    .navigation();
                            break;
                        case "community":
                            try {
                                // Hides the tapped cell's layoutPic, which carries its badge,
                                // before leaving. Any exception while finding or hiding that view
                                // is caught, so navigation to the community home still happens.
                                View viewByPosition = shopHomeBottomAdapter.getViewByPosition(recyclerView, position, R.id.layoutPic);
                                viewByPosition.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ARouter.getInstance().build("/community_community/home")
                            .navigation();
                            break;
                        case "manage_team":
                            ARouter.getInstance().build("/shop/manager/home")
                                    .navigation();
                            break;
                        case "group":
                            ARouter.getInstance()
                                    .build("/activity//ping/mine/open_list")
                                    .navigation();
                            break;
                        case "chatbot":
                            // Without a registered listener, a chatbot tap does nothing beyond
                            // resetting the throttle.
                            if (null != listener) {
                                listener.onClickCheckBot(entity);
                            }
                            break;
                        case "wx_community":
                            // Both web-view entries open the same route and differ only in the
                            // api_param path; title is passed as an empty string.
                            ARouter.getInstance()
                                    .build("/ui/webview/newpeople")
                                    .withString("api_param", "h5/index.html#/wechatCommunity/wechatCommunity")
                                    .withString("title", "")
                                    .navigation();
                            break;
                        case "source_activity":
                            ARouter.getInstance()
                                    .build("/ui/webview/newpeople")
                                    .withString("api_param", "h5/index.html#/traceabilityActivity")
                                    .withString("title", "")
                                    .navigation();
                            break;
                    }
                }
            }
        });



    }
}
