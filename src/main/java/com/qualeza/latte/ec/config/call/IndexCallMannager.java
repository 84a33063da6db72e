/*
 * Sends index-page requests through RestClient for the unread-message count, adding to the cart
 * and subscribing to a sale reminder. Every method builds and starts a request, then appends the
 * returned Call to the list passed into the constructor, so the owner of that list can reach each
 * request started here. Success handlers update a badge, post an EventBus message or change an
 * adapter row, and every request hands its failures to GlobleError.
 */
package com.qualeza.latte.ec.config.call;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.config.util.BadgeUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class IndexCallMannager {
    private FragmentActivity mContext = null;
    /**
     * The caller owns this list and it is never created here, so a null list makes each request
     * method throw only after its request is already sent.
     */
    private List<Call> mCalls = null;
    private BaseQuickAdapter mAdapter = null;

    public IndexCallMannager(FragmentActivity context, List<Call> calls,BaseQuickAdapter adapter) {
        super();
        mContext = context;
        mCalls = calls;
        mAdapter = adapter;
    }

    /**
     * 获取未读消息数并设置角标
     */
    public void getUserInfoMsg(final BGABadgeLinearLayout myBadge) {
        final Call getMemberInfo = RestClient.builder()
                .url("v1/member/msg-num")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // fastjson's getIntValue yields 0 when "data" is absent, so a missing
                        // count passes 0 to the badge.
                        final int num = JSON.parseObject(response).getIntValue("data");
                        BadgeUtil.setMsgBadge(num, myBadge);
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(getMemberInfo);
    }

    /**
     * 直接加入购物车
     */
    public void checkSku(final int goodsId, final int skuId, final int num) {
        // Reorders the arguments to match addCard's (goodsId, num, skuId); for example,
        // checkSku(12, 34, 2) adds 2 units of sku 34 of goods 12.
        addCard(goodsId, num, skuId);
    }

    /**
     * 加入购物车
     *
     * @param num     当前选择个数
     */
    public void addCard(int goodsId, int num, int skuId) {
        Call addToCart = RestClient.builder()
                .url("v1/cart/join")
                .loader(mContext)
                .loader(mContext)
                .params("goods_id", goodsId)
                .params("num", num)
                .params("sku_id", skuId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.hjq.toast.ToastUtils.show("加入购物车成功");
                        // Posts on the default EventBus with the key "cart_num" so that
                        // subscribers outside this class learn the cart changed; nothing here
                        // waits on them.
                        EventBus.getDefault().post(new MessageEvent<String>("cart_num", "加入购物车成功"));
                    }
                }).error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(addToCart);
    }

    public void setMessage(int seckillId, int goodsId,final MultipleItemEntity entity,final int position) {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/sec-kill/addpresalesubscribe")
                .params("seckillId", seckillId)
                .params("goodsId", goodsId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.hjq.toast.ToastUtils.show("已设置提醒，将在开抢前三分钟提醒您哦");
                        // Marks the row as subscribed before handing it back to the adapter at the
                        // same position, so that row is redrawn with the new flag; position must
                        // still match the entity's index when the response arrives.
                        entity.setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE,1);
                        mAdapter.setData(position,entity);
                    }
                }).raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
