/*
 * Turns taps on a list, hosted by a ShopCartDelegate, into tracking records and ARouter page
 * routes. The adapter calls onItemClick when a row is tapped and onItemChildClick when a child
 * view is tapped. Both methods read the MultipleItemEntity at the position. They usually log an
 * event through the delegate's addCollection with the current time, then open the goods detail or
 * share page, or ask the delegate to check the SKU. The delegate is held weakly, and every path
 * except the view type 9 row does nothing once it is gone. Long presses are ignored.
 */
package com.qualeza.latte.ec.listenner;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.delegate.ShopCartDelegate;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;

import java.lang.ref.WeakReference;

public class ShopClickListener extends SimpleClickListener {

    /**
     * Weak so that holding this listener does not keep the delegate alive; get() returns null once
     * it is collected, which every branch except view type 9 checks before acting.
     */
    private WeakReference<ShopCartDelegate> DELEGATE;

    public ShopClickListener(ShopCartDelegate indexDelegate) {
        this.DELEGATE = new WeakReference<>(indexDelegate);
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The cast requires the adapter to hold only MultipleItemEntity items; each getField
        // result below is unboxed into an int, which throws if that field holds null.
        final MultipleItemEntity item = (MultipleItemEntity) quickAdapter.getItem(position);
        // Branches on the adapter's view type; any type other than 8, 9 or 104 falls to the empty
        // default and the tap does nothing.
        switch (quickAdapter.getItemViewType(position)) {
            case 8:
                final int id5 = item.getField(CommonOb.MultipleFields.ID);
                if (DELEGATE.get() != null) {
                    // Logged before navigating, under "index_goods" as a click, with the entity
                    // converted to JSON and the current time in milliseconds.
                    DELEGATE.get().addCollection("index_goods", StatisticAction.ACTION_CLICK,
                            DataCoverUtil.coverToJson_byId(item), TimeUtils.getNowMills());
                    // The detail page receives the entity's ID field as "id".
                    ARouter.getInstance().build("/good/detail").withInt("id", id5).navigation();
                }
                break;
            case 9:
                int classify_type = item.getField(CommonOb.MultipleFields.ID);
                // Only an ID of exactly 12 opens the classification page; any other ID with this
                // view type does nothing. This branch never consults the delegate, so it still
                // routes after the delegate has been collected.
                if (classify_type == 12) {
                    ARouter.getInstance().build("/pages/classification/classification").navigation();
                }
                break;
            case 104: //秒杀商品
                final int goods_id = item.getField(CommonOb.MultipleFields.GOODS_ID);
                // The seckill id comes from the ORDER_ID field and is passed on as "seckill_id".
                final int seckill_id = item.getField(CommonOb.MultipleFields.ORDER_ID);
                if (DELEGATE.get() != null) {
                    DELEGATE.get().addCollection("index_seckill_goods", StatisticAction.ACTION_CLICK,
                            DataCoverUtil.coverToJson_byId(item), TimeUtils.getNowMills());
                    // Unlike view type 8, the detail page gets GOODS_ID as "id" rather than ID,
                    // together with the seckill id.
                    ARouter.getInstance().build("/good/detail").withInt("id", goods_id).withInt("seckill_id", seckill_id).navigation();
                }
                break;
            default:
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter quickAdapter, View view, int i) {

    }

    /**
     * Dispatches on the tapped child's view id; a child with none of the three ids does nothing.
     * Three branches reach the same share flow, each logging ACTION_SHARE under "goods_detail"
     * before opening "/share/platform".
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        final MultipleItemEntity item = (MultipleItemEntity) quickAdapter.getItem(position);
        // Declared once and assigned per branch; which entity field fills them differs between
        // branches.
        int id;
        int goods_id;
        final int viewId = view.getId();
        if (viewId == R.id.iconAddCart) {
            // An image view carrying a non-empty tag turns this add-to-cart icon into a share
            // button; with no tag, or for any other view class, the tap adds to the cart instead.
            if (view instanceof AppCompatImageView && EmptyUtils.isNotEmpty(((AppCompatImageView) view).getTag())) {
                if (DELEGATE.get() != null) {
                    id = item.getField(CommonOb.MultipleFields.ID);
                    DELEGATE.get().addCollection("goods_detail", StatisticAction.ACTION_SHARE,
                            DataCoverUtil.coverToJson_byId(item), TimeUtils.getNowMills());
                    GoodMaterialConverObject material_data = item.getField(CommonOb.GoodFields.MATERIAL_DATA);
                    // The share page gets the ID field here, as in the layoutShare branch, while
                    // the tvBtn share branch passes GOODS_ID.
                    ARouter.getInstance().build("/share/platform").withInt("id", id).navigation();
                }
            } else {
                if (DELEGATE.get() != null) {
                    id = item.getField(CommonOb.MultipleFields.ID);
                    goods_id = item.getField(CommonOb.MultipleFields.GOODS_ID);
                    // Recorded as an add-to-cart action with quantity 1, the same count then
                    // passed with ID and GOODS_ID to the delegate's checkSku.
                    DELEGATE.get().addCollection("index_goods", StatisticAction.ACTION_ADD_CARD,
                            DataCoverUtil.coverToJson_actionAddCard(item, 1), TimeUtils.getNowMills());
                    DELEGATE.get().checkSku(id, goods_id, 1);
                }
            }
        } else if (viewId == R.id.tvBtn) {
            // The button's text decides its role: text containing "分享" (share) leads to the share
            // page, and any other text leads to the detail page.
            if (view instanceof AppCompatTextView && ((AppCompatTextView) view).getText().toString().contains("分享")) {
                if (DELEGATE.get() != null) {
                    // Here the share id is the GOODS_ID field, not ID as in the other two share
                    // paths.
                    id = item.getField(CommonOb.MultipleFields.GOODS_ID);
                    DELEGATE.get().addCollection("goods_detail", StatisticAction.ACTION_SHARE,
                            DataCoverUtil.coverToJson_byId(item), TimeUtils.getNowMills());
                    GoodMaterialConverObject material_data = item.getField(CommonOb.GoodFields.MATERIAL_DATA);
                    ARouter.getInstance().build("/share/platform").withInt("id", id).navigation();
                }
            } else {
                int sub_id = item.getField(CommonOb.GoodFields.IS_SET_SUBSCRIBE);
                int goods_sale_type = item.getField(CommonOb.GoodFields.GOODS_SALE_TYPE);
                int last_number = item.getField(CommonOb.IndexFields.LASTNUMBER);
                goods_id = item.getField(CommonOb.MultipleFields.GOODS_ID);
                if (DELEGATE.get() != null) {
                    // Only GOODS_ID is used to open the detail page, and nothing is logged on this
                    // path.
                    ARouter.getInstance().build("/good/detail").withInt("id", goods_id).navigation();
                }
            }
        } else if (viewId == R.id.layoutShare) {
            // Same share flow as the tagged add-cart icon: logged first, then routed with the ID
            // field.
            if (DELEGATE.get() != null) {
                id = item.getField(CommonOb.MultipleFields.ID);
                DELEGATE.get().addCollection("goods_detail", StatisticAction.ACTION_SHARE,
                        DataCoverUtil.coverToJson_byId(item), TimeUtils.getNowMills());
                GoodMaterialConverObject material_data = item.getField(CommonOb.GoodFields.MATERIAL_DATA);
                ARouter.getInstance().build("/share/platform").withInt("id", id).navigation();
            }
        }
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter quickAdapter, View view, int i) {

    }
}
