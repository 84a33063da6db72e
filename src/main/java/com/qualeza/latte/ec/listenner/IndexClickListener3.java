/*
 * Handles taps on the home goods list shown by an IndexDelegate3. Row taps on types 104 and 8 log
 * a click through the delegate and open goods detail; a type 9 row opens classification when its
 * ID is 12. The only child view handled, tvBtnCl, uses the adapter's member type to choose between
 * opening goods detail and sharing. Sharing logs an event, opens the share page marked with its
 * list position, then posts an EventBus message.
 */
package com.qualeza.latte.ec.listenner;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.TimeUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class IndexClickListener3 extends SimpleClickListener {

    /**
     * A weak reference, so the listener does not keep the delegate alive. Logging, share
     * navigation and detail navigation all check get() for null first.
     */
    private WeakReference<IndexDelegate3> DELEGATE;


    public IndexClickListener3(IndexDelegate3 delegate) {
        DELEGATE = new WeakReference<IndexDelegate3>(delegate);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
        // This listener dispatches on the adapter's view type for the position, unlike the other
        // listeners, which read the entity's item type.
        switch (adapter.getItemViewType(position)) {
            case 104:
                int id5 = (Integer) item.getField(CommonOb.MultipleFields.GOODS_ID);
                int sec = (Integer) item.getField(CommonOb.MultipleFields.ORDER_ID);
                if (DELEGATE.get() != null) {
                    DELEGATE.get().addCollection("index_seckill_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(item),
                            TimeUtils.getNowMills());
                    ARouter.getInstance()
                            .build("/good/detail")
                            .withInt("id", id5)
                            .withInt("seckill_id", sec)
                            .navigation();
                }
                break;
            case 9:
                int id = (Integer) item.getField(CommonOb.MultipleFields.ID);
                if (id == 12) {
                    ARouter.getInstance().build("/pages/classification/classification").navigation();
                }
                break;
            case 8:
                int id4 = (Integer) item.getField(CommonOb.MultipleFields.ID);
                if (DELEGATE.get() != null) {
                    DELEGATE.get().addCollection("index_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(item),
                            TimeUtils.getNowMills());
                    ARouter.getInstance()
                            .build("/good/detail")
                            .withInt("id", id4)
                            .navigation();
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (view.getId() == R.id.tvBtnCl) {
            // The adapter must be an IndexRecyclerAdapter3 or the cast fails. A member type of 1
            // or less opens goods detail, and anything above 1 shares. For example, 2 shares and 0
            // opens detail.
            int memberStatus = ((IndexRecyclerAdapter3) adapter).getMemberType();
            if (memberStatus > 1) {
            } else {
                final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                // These unboxing reads throw when a field is absent, so every row reaching this
                // branch must carry all four fields.
                int isSubscribe = (int) item.getField(CommonOb.GoodFields.IS_SET_SUBSCRIBE);
                int saleType = (int) item.getField(CommonOb.GoodFields.GOODS_SALE_TYPE);
                int lastNumber = (int) item.getField(CommonOb.IndexFields.LASTNUMBER);
                int goodsId = (Integer) item.getField(CommonOb.MultipleFields.GOODS_ID);

                if (DELEGATE.get() != null) {
                    ARouter.getInstance()
                            .build("/good/detail")
                            .withInt("id", goodsId)
                            .navigation();
                }

                // Returning here stops a lower member type from reaching the share code below.
                return;
            }
            if (DELEGATE.get() != null) {
                final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                int goodsId = (int) item.getField(CommonOb.MultipleFields.GOODS_ID);
                DELEGATE.get().addCollection("goods_detail", StatisticAction.ACTION_SHARE,
                        DataCoverUtil.coverToJson_byId(item), TimeUtils.getNowMills());
                GoodMaterialConverObject materialData = item.getField(CommonOb.GoodFields.MATERIAL_DATA);
                // sharePosition is set to goods_list, and the id is the row's GOODS_ID.
                ARouter.getInstance()
                        .build("/share/platform")
                        .withInt("id", goodsId)
                        .withString("sharePosition", "goods_list")
                        .navigation();
                // The event is posted only after navigation and only while the delegate is alive,
                // with action_blur_share as its key and false as its value.
                EventBus.getDefault().post(new MessageEvent("action_blur_share", false));
            }
        }


    }


    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
