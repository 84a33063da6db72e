/*
 * Routes taps on a recycler list of MultipleItemEntity rows shown by a CouponClickSearchDelegate.
 * Tapping a whole row opens either the goods detail page or the classification page, depending on
 * the row's item type. Tapping a child view does one of three things: it opens the share page, it
 * opens goods detail, or it logs an add-to-cart event and asks the delegate to check the SKU.
 * Before most navigations the delegate records a statistics event through addCollection, stamped
 * with the current time. When the delegate has been collected, those branches do nothing.
 */
package com.qualeza.latte.ec.listenner;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.delegate.CouponClickSearchDelegate;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;

import java.lang.ref.WeakReference;

public class CoupSearchClickListener extends SimpleClickListener {

    /**
     * Held weakly so that a listener kept by the adapter does not keep the delegate screen alive.
     * Each branch that logs or calls checkSku tests get() for null first.
     */
    private WeakReference<CouponClickSearchDelegate> DELEGATE;


    public CoupSearchClickListener(CouponClickSearchDelegate delegate) {
        DELEGATE = new WeakReference<CouponClickSearchDelegate>(delegate);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The result of getItem is cast without a check, so the adapter must hold only
        // MultipleItemEntity rows. The switch uses the entity's own item type, not the adapter's
        // view type.
        final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
        switch (item.getItemType()) {
            case 104:
                // Both fields are unboxed from Integer, so a type 104 row that lacks either one
                // throws NullPointerException before anything is logged.
                int id5 = (Integer) item.getField(CommonOb.MultipleFields.GOODS_ID);
                int sec = (Integer) item.getField(CommonOb.MultipleFields.ORDER_ID);
                if (DELEGATE.get() != null) {
                    // The statistics event is recorded before navigation. It carries the event
                    // key, the click action, a JSON form of the row and the current time in
                    // milliseconds.
                    DELEGATE.get().addCollection("index_seckill_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(item),
                            TimeUtils.getNowMills());
                    // The detail route receives the goods id, plus a seckill_id taken from the
                    // row's ORDER_ID field.
                    ARouter.getInstance()
                            .build("/good/detail")
                            .withInt("id", id5)
                            .withInt("seckill_id", sec)
                            .navigation();
                }
                break;
            case 9:
                int id = (Integer) item.getField(CommonOb.MultipleFields.ID);
                // Only a row whose ID equals 12 navigates, and other type 9 rows are ignored. This
                // case never reads the delegate, so it still works after the delegate has been
                // collected.
                if (id == 12) {
                    ARouter.getInstance().build("/pages/classification/classification").navigation();
                }
                break;
            case 8:
                // Type 8 rows pass their ID field, not GOODS_ID, as the detail page's id.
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

    /**
     * Long presses on rows and on child views are ignored.
     */
    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child taps are told apart by view id. An id that matches none of the three branches does
        // nothing.
        if (view.getId() == R.id.iconAddCart) {
            int id = 0;
            int goodsId = 0;
            boolean isTag = false;
            // A non-empty tag on the cart icon turns it into a share button. Any other view type,
            // or an empty tag, keeps the add-to-cart path.
            if (view instanceof AppCompatImageView) {
                AppCompatImageView mm = (AppCompatImageView) view;
                if (EmptyUtils.isNotEmpty(mm.getTag())) {
                    isTag = true;
                }
            }
            if (isTag) {
                if (DELEGATE.get() != null) {

                    final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                    // On this path the share page receives the row's ID field.
                    id = (Integer) item.getField(CommonOb.MultipleFields.ID);
                    DELEGATE.get().addCollection("goods_detail", StatisticAction.ACTION_SHARE,
                            DataCoverUtil.coverToJson_byId(item), TimeUtils.getNowMills());
                    GoodMaterialConverObject materialData = item.getField(CommonOb.GoodFields.MATERIAL_DATA);
                    ARouter.getInstance()
                            .build("/share/platform")
                            .withInt("id", id)
                            .navigation();
                }
            } else {
                if (DELEGATE.get() != null) {

                    final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                    id = (Integer) item.getField(CommonOb.MultipleFields.ID);
                    goodsId = (Integer) item.getField(CommonOb.MultipleFields.GOODS_ID);
                    // The same literal 1 goes to the add-to-cart JSON converter and to checkSku
                    // below, so the logged event and the SKU request agree.
                    DELEGATE.get().addCollection("index_goods", StatisticAction.ACTION_ADD_CARD, DataCoverUtil.coverToJson_actionAddCard(item, 1),
                            TimeUtils.getNowMills());

                    //查询规格
                    DELEGATE.get().checkSku(id, goodsId, 1);
                }
            }

        } else if (view.getId() == R.id.tvBtn) {
            boolean istag2 = false;
            // The button's visible text chooses the path. Text containing the Chinese word for
            // share opens the share page; any other text, or a view that is not an
            // AppCompatTextView, opens goods detail.
            if (view instanceof AppCompatTextView) {
                String text = ((AppCompatTextView) view).getText().toString();

                if (text.contains("分享")) {
                    istag2 = true;
                }
            }
            if (istag2) {
                if (DELEGATE.get() != null) {
                    final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                    // This share path passes GOODS_ID, whereas the tagged cart icon and
                    // layoutShare pass ID.
                    int id = (int) item.getField(CommonOb.MultipleFields.GOODS_ID);
                    DELEGATE.get().addCollection("goods_detail", StatisticAction.ACTION_SHARE,
                            DataCoverUtil.coverToJson_byId(item), TimeUtils.getNowMills());
                    GoodMaterialConverObject materialData = item.getField(CommonOb.GoodFields.MATERIAL_DATA);
                    ARouter.getInstance()
                            .build("/share/platform")
                            .withInt("id", id)
                            .navigation();
                }
                // Returning here keeps a share tap from falling through to the detail navigation,
                // even when the delegate is gone.
                return;
            }

            // Each of these fields is unboxed, so a row missing any of them throws before
            // navigation. The detail page opens without a statistics event being recorded.
            final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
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
        } else if (view.getId() == R.id.layoutShare) {
            // Follows the same flow as the tagged cart icon: it logs a share event, then opens the
            // share page with the row's ID.
            if (DELEGATE.get() != null) {
                final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                int id = (int) item.getField(CommonOb.MultipleFields.ID);
                DELEGATE.get().addCollection("goods_detail", StatisticAction.ACTION_SHARE,
                        DataCoverUtil.coverToJson_byId(item), TimeUtils.getNowMills());
                GoodMaterialConverObject materialData = item.getField(CommonOb.GoodFields.MATERIAL_DATA);
                ARouter.getInstance()
                        .build("/share/platform")
                        .withInt("id", id)
                        .navigation();
            }
        }

    }


    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
