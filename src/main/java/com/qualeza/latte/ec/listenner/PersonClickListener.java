/*
 * Handles taps on the list shown by a PersonDelegate_V. Row taps follow the same item-type switch
 * as the home listeners: log a click through the delegate, then open goods detail or, for row ID
 * 12, classification. Child taps cover the cart icon, which shares or logs add-to-cart and asks
 * the delegate to check the SKU; tvBtn, which shares or opens detail depending on its text;
 * layoutShare, which shares; layoutQr, which does nothing; and the activity background, which
 * opens the lucky draw game from data carried by the row. The delegate is held weakly, and the
 * classification and lucky draw paths never read it.
 */
package com.qualeza.latte.ec.listenner;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;

import java.lang.ref.WeakReference;

public class PersonClickListener extends SimpleClickListener {

    /**
     * Weak so the listener does not extend the delegate's lifetime. Branches that log or call
     * checkSku return silently once it is cleared.
     */
    private WeakReference<PersonDelegate_V> DELEGATE;

    public PersonClickListener(PersonDelegate_V delegate) {
        DELEGATE = new WeakReference<PersonDelegate_V>(delegate);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
        // The switch reads the entity's own item type. The cast assumes every adapter row is a
        // MultipleItemEntity.
        switch (item.getItemType()) {
            case 104:
                int id5 = (Integer) item.getField(CommonOb.MultipleFields.GOODS_ID);
                // A type 104 row must carry both GOODS_ID and ORDER_ID as Integers, or unboxing
                // throws before any logging.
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
                // Only ID 12 navigates, and it does so without touching the delegate. Other type 9
                // rows are ignored.
                if (id == 12) {
                    ARouter.getInstance().build("/pages/classification/classification").navigation();
                }
                break;
            case 8:
                // A type 8 row opens detail using its ID field rather than GOODS_ID.
                int id3 = (Integer) item.getField(CommonOb.MultipleFields.ID);
                if (DELEGATE.get() != null) {
                    DELEGATE.get().addCollection("index_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(item),
                            TimeUtils.getNowMills());
                    ARouter.getInstance()
                            .build("/good/detail")
                            .withInt("id", id3)
                            .navigation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // View ids decide the action. An id matching no branch, and layoutQr, produce nothing.
        if (view.getId() == R.id.iconAddCart) {
            int id = 0;
            int goodsId = 0;
            boolean isTag = false;
            if (view instanceof AppCompatImageView) {
                AppCompatImageView mm = (AppCompatImageView) view;
                // A non-empty tag turns the cart icon into a share trigger. A missing or empty tag
                // leaves it as add-to-cart.
                if (EmptyUtils.isNotEmpty(mm.getTag())) {
                    isTag = true;
                }
            }
            if (isTag) {
                if (DELEGATE.get() != null) {

                    final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                    id = (Integer) item.getField(CommonOb.MultipleFields.ID);
                    // The share event is logged before the share page opens with the row's ID.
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
                    // The literal 1 is passed both to the JSON converter and to checkSku, so the
                    // logged add-to-cart matches the SKU request.
                    DELEGATE.get().addCollection("index_goods", StatisticAction.ACTION_ADD_CARD, DataCoverUtil.coverToJson_actionAddCard(item, 1),
                            TimeUtils.getNowMills());

                    //查询规格
                    DELEGATE.get().checkSku(id, goodsId, 1);
                }
            }

        } else if (view.getId() == R.id.tvBtn) {
            boolean istag2 = false;
            if (view instanceof AppCompatTextView) {
                String text = ((AppCompatTextView) view).getText().toString();

                // Text containing the Chinese word for share selects sharing. Other text opens
                // detail without a statistics event.
                if (text.contains("分享")) {
                    istag2 = true;
                }
            }
            if (istag2) {
                if (DELEGATE.get() != null) {
                    final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                    // Unlike the icon and layoutShare paths, this share passes GOODS_ID as the id.
                    int id = (int) item.getField(CommonOb.MultipleFields.GOODS_ID);
                    DELEGATE.get().addCollection("goods_detail", StatisticAction.ACTION_SHARE,
                            DataCoverUtil.coverToJson_byId(item), TimeUtils.getNowMills());
                    GoodMaterialConverObject materialData = item.getField(CommonOb.GoodFields.MATERIAL_DATA);
                    ARouter.getInstance()
                            .build("/share/platform")
                            .withInt("id", id)
                            .navigation();
                }
                // Returning keeps a share tap from also opening the detail page, whether or not
                // the delegate is alive.
                return;
            }

            // These reads unbox each field, so a row missing any of them throws before the detail
            // navigation runs.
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
            if (DELEGATE.get() != null) {
                final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                int id = (int) item.getField(CommonOb.MultipleFields.ID);
                // Shares by ID. The material is read before the share event is logged, the reverse
                // of the other share branches.
                GoodMaterialConverObject materialData = item.getField(CommonOb.GoodFields.MATERIAL_DATA);
                DELEGATE.get().addCollection("goods_detail", StatisticAction.ACTION_SHARE,
                        DataCoverUtil.coverToJson_byId(item), TimeUtils.getNowMills());
                ARouter.getInstance()
                        .build("/share/platform")
                        .withInt("id", id)
                        .navigation();
            }
        } else if (view.getId() == R.id.layoutQr) {
        } else if (view.getId() == R.id.item_person_activity_bg) {
            // This branch needs no delegate and is guarded only by the emptiness check on the
            // item.
            final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
            if (EmptyUtils.isNotEmpty(item)) {
                // Here ID is read through CommonFields as a String, not an Integer, and the game
                // URL comes from EXTEND_2. Both values are handed on to NavigationUtil.
                String id = item.getField(CommonOb.CommonFields.ID);
                String gameUrl = item.getField(CommonOb.ExtendFields.EXTEND_2);
                NavigationUtil.goToLuckyDrawGame("", gameUrl, id);

            }
        }

    }


    /**
     * Long presses on rows are ignored.
     */
    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Long presses on child views are ignored.
     */
    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
