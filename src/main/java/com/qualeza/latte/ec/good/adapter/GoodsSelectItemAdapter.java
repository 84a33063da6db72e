/*
 * Binds one recommended-good row. It loads a rounded thumbnail, sets two fixed labels and the
 * prices, and splits the title across two text views once the first view has a measured width.
 * Tapping the cart area posts an event carrying the entity, and tapping the info area opens the
 * good's detail route. The title split relies on a pre-draw listener kept in a view tag, so each
 * bind must remove the listener left by the previous bind of the same recycled view.
 */
package com.qualeza.latte.ec.good.adapter;

import android.text.TextPaint;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class GoodsSelectItemAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public GoodsSelectItemAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultipleItemEntity entity) {
        // A null or empty entity leaves the row exactly as it was last bound.
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        final String goodId = entity.getField(CommonOb.CommonFields.ID);
        // STATUS is unboxed to int, so it must be present as an Integer.
        final int status = entity.getField(CommonOb.MultipleFields.STATUS);
        AppCompatImageView ivGoodThumb = helper.getView(R.id.ivGoodThumb);
        AppCompatTextView savePrice_z = helper.getView(R.id.savePrice_z);
        AppCompatTextView tvSavePrice = helper.getView(R.id.tvSavePrice);
        AppCompatTextView tvGoodTitle = helper.getView(R.id.tvGoodTitle);
        AppCompatTextView tvGoodTitle_ohter = helper.getView(R.id.tvGoodTitle_ohter);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvPrice_oral = helper.getView(R.id.tvPrice_oral);

        String goodImg = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Corner radius is 4 pt, converted to pixels for the current screen before Glide rounds
        // the image.
        Glide.with(mContext).load(goodImg).apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4))).into(ivGoodThumb);
        savePrice_z.setText("精选");
        tvSavePrice.setText("搭配价");
        final String title = entity.getField(CommonOb.CommonFields.TITLE);
        // Recycled views still carry the listener from their previous row. If it were left
        // attached, it would fire later with the old title and overwrite the new one.
        ViewTreeObserver.OnPreDrawListener oldListener = (ViewTreeObserver.OnPreDrawListener) tvGoodTitle.getTag(R.id.tvGoodTitle);
        if (oldListener != null) {
            tvGoodTitle.getViewTreeObserver().removeOnPreDrawListener(oldListener);
        }
        // With an empty title no listener is added, and neither title view is changed by this
        // bind.
        if (EmptyUtils.isNotEmpty(title)) {
            // Once measured, split the title between the two title views
            ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // This measures with the second view's paint against the first view's width.
                // Before layout that width is 0, so maxNumber is 0 and the listener stays
                // registered to retry on the next pre-draw.
                int maxNumber = getLineMaxNumber(title, tvGoodTitle_ohter.getPaint(), tvGoodTitle.getMeasuredWidth());
                if (maxNumber > 0) {
                    // The listener detaches itself only after a usable character count is known,
                    // so the split runs once per bind.
                    tvGoodTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (EmptyUtils.isNotEmpty(title)) {
                        // Example: for a 30-character title with maxNumber 12, the first view gets
                        // characters 0 to 11 and the second view gets the remaining 18.
                        if (title.length() > maxNumber) {
                            String substring = title.substring(0, maxNumber);
                            // The second part starts at the cut, continuing where the first
                            // view ends.
                            String substring1 = title.substring(maxNumber);
                            if (EmptyUtils.isNotEmpty(substring))
                                tvGoodTitle.setText(substring);
                            if (EmptyUtils.isNotEmpty(substring1))
                                tvGoodTitle_ohter.setText(substring1);
                        } else {
                            if (EmptyUtils.isNotEmpty(title))
                                tvGoodTitle.setText(title);
                            // The second view is cleared so a recycled row does not keep the tail
                            // of an earlier, longer title.
                            tvGoodTitle_ohter.setText("");
                        }
                    }
                }

                // Returning true lets the current frame draw even while the split is still waiting
                // for a width.
                return true;
            }
            };
            // The tag is keyed by the view's own id, and it is what the removal step at the top of
            // the next bind reads back.
            tvGoodTitle.setTag(R.id.tvGoodTitle, preDrawListener);
            tvGoodTitle.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        String discount = entity.getField(CommonOb.GoodFields.SHOP_PRICE);
        String orgprice = entity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);

        // SHOP_PRICE is a String and is shown as given, after the yen sign.
        tvPrice.setText("¥" + discount);
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);

        int memberType = DataBaseUtil.getMemberType();
        // The label in front of the original price is chosen from the member type, and the same
        // member type drives the visibility check below.
        tvPrice_oral.setText(ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(memberType) + orgprice);
        // Only member type 1 changes visibility here, through the "show_list_price" preference.
        // When the preference is unset it defaults to 1, which shows the price. Other member types
        // keep whatever visibility the view already has.
        if (memberType == 1) {
            if (LattePreference.getAppPreference().getInt("show_list_price", 1) == 1) {
                tvPrice_oral.setVisibility(View.VISIBLE);
            } else {
                tvPrice_oral.setVisibility(View.GONE);
            }
        }

        helper.getView(R.id.goods_select_cart_click).setOnClickListener(v -> {
            // Only status 10 posts ADD_RECOMMEND_CARD with the whole entity. Any other status
            // shows a toast and posts nothing.
            if (status == 10) {
                EventBus.getDefault().post(new MessageEvent<>(RxBusAction.ADD_RECOMMEND_CARD, entity));
            } else {
                ToastUtils.show("商品准备中~");
            }

        });

        // The ID is parsed at click time, so a non-numeric ID throws NumberFormatException when
        // the row is tapped, not when it is bound.
        helper.getView(R.id.layoutGoodInfo).setOnClickListener(v ->
                ARouter.getInstance()
                        .build("/good/detail")
                        .withInt("id", Integer.valueOf(goodId))
                        .navigation());

    }

    /**
     * Estimates how many characters fit on one line by dividing the available width by the average
     * character width of the whole text. Example: 20 characters measuring 400 px give 20 px each,
     * so a width of 250 yields 12 after truncation. Empty text returns 0, and a width of 0 also
     * yields 0.
     */
    private int getLineMaxNumber(String text, TextPaint paint, float conWidth) {

        if (EmptyUtils.isEmpty(text)) {
            return 0;
        }

        int tw = text.length();

        float twf = (float) tw;
        float width = paint.measureText(text);
        float every_word_width = width / twf;

        // every_word_width is the average width of one character

        return (int) (conWidth / every_word_width);
    }


}
