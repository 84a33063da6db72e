/*
 * Binds a grouped list of browsed goods in which header rows carry a time label and a section-wide
 * selection flag, and item rows carry a MultipleItemEntity in t. Selection lives in two places:
 * the header's isSelect flag and each item's SELECTED field. Tapping a header pushes its new state
 * down to its section. Tapping an item recomputes its header from its siblings. Both paths then
 * call changeDelegateAll, which posts a "footer_all" EventBus message with the combined state of
 * all headers.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.mine.MineFooterItemFileds;
import com.qualeza.latte.ec.mine.delegate.MineFooterDelegate;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class MIneFooterAdapter extends BaseSectionQuickAdapter<MineFooterSectionBean, BaseViewHolder> {
    /**
     * Holds the delegate only weakly, so the adapter does not keep it reachable on its own.
     */
    private WeakReference<MineFooterDelegate> mDelegate;
    /**
     * Starts at 1 and is passed to ShopAuthorUtil.getMemberWdBean when member goods are priced.
     */
    private int mMemberType = 1;
    public MIneFooterAdapter(int layoutResId, int sectionHeadResId, List<MineFooterSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public void setDelegate(MineFooterDelegate mineDelegate) {
        this.mDelegate = new WeakReference<MineFooterDelegate>(mineDelegate);
    }

    /**
     * Affects only rows bound after this call, so rows already on screen need a refresh to show
     * the new price.
     */
    public void setMemberType(int memberType) {
        this.mMemberType = memberType;
    }

    @Override
    protected void convertHead(final BaseViewHolder helper, final MineFooterSectionBean item) {
        IconTextView select = (IconTextView) helper.getView(R.id.iconSelect);
        AppCompatTextView time = (AppCompatTextView) helper.getView(R.id.tvTime);

        String footerTime = item.getTime();
        boolean isSelected = item.isSelect();
        boolean audit = item.isAudit();
        if (audit) {//如果是编辑状态
            select.setVisibility(View.GONE);
        } else {
            select.setVisibility(View.GONE);
        }
        // The header icon shows the section flag: filled and red when selected, outlined and grey
        // otherwise.
        if (isSelected) {
            select.setText("{icon-70b}");
            select.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            select.setText("{icon-70c}");
            select.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
        }

        time.setText(footerTime);

        // Flips the header flag, then copies the new value into each item of the section.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = item.isSelect();
                item.setSelect(!selected);
                // apply the header's new state to every item up to the next header
                int i = helper.getAdapterPosition();
                // Walks from the header to the next header or past the last row. With a header at
                // 0, items at 1 and 2, and a header at 3, i visits 1, 2 and 3 and stops on the
                // header. If the list ends at index 2 instead, i reaches 2 and is bumped to 3 (the
                // size), which ends the loop.
                do {
                    if (i < mData.size() - 1) ++i;
                    // Header rows have no entity in t, so only item rows receive the new SELECTED
                    // value.
                    if (mData.get(i).t != null) {
                        mData.get(i).t.setField(MineFooterItemFileds.SELECTED, !selected);
                    }
                    if (i == mData.size() - 1) i++;
                } while (i <= mData.size() - 1 && !mData.get(i).isHeader);
                // Refreshes from the header's position, passing the final i as the item count.
                // That count is at least enough to cover every row just changed.
                notifyItemRangeChanged(helper.getAdapterPosition(), i);
                changeDelegateAll();
            }
        });
    }

    /**
     * Reads only header flags and posts "footer_all" true when every header is selected. It posts
     * false when none are selected or when they are mixed.
     */
    private void changeDelegateAll() {
        //观察所有的header是否都选中
        boolean footerAll = true;
        boolean footerNotAll = true;
        for (MineFooterSectionBean sectionBean : mData) {
            if (sectionBean.isHeader) {
                if (!sectionBean.isSelect()) {
                    footerAll = false;
                } else {
                    footerNotAll = false;
                }
            }
        }
        if(footerAll){
            EventBus.getDefault().post(new MessageEvent<>("footer_all", true));
        }
        if(footerNotAll){
            EventBus.getDefault().post(new MessageEvent<>("footer_all", false));
        }
        // In the mixed case both flags end up false, which makes them equal.
        if(footerAll==footerNotAll){
            EventBus.getDefault().post(new MessageEvent<>("footer_all", false));
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MineFooterSectionBean item) {
        AppCompatImageView iv = (AppCompatImageView) helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = (AppCompatTextView) helper.getView(R.id.tvTitle);
        AppCompatTextView tvTag = (AppCompatTextView) helper.getView(R.id.tvTag);
        AppCompatTextView tvIntro = (AppCompatTextView) helper.getView(R.id.tvIntro);
        AppCompatTextView tvPrice = (AppCompatTextView) helper.getView(R.id.tvPrice);
        AppCompatTextView tvPublish = (AppCompatTextView) helper.getView(R.id.tvPublish);
        AppCompatTextView tvFooter = (AppCompatTextView) helper.getView(R.id.tvFooter);
        AppCompatTextView split = (AppCompatTextView) helper.getView(R.id.split);
        LinearLayoutCompat layoutIcon = (LinearLayoutCompat) helper.getView(R.id.layoutIcon);
        IconTextView select = (IconTextView) helper.getView(R.id.iconSelect);
        RelativeLayout content = (RelativeLayout) helper.getView(R.id.content);
        IconTextView tvCollection = (IconTextView) helper.getView(R.id.tvCollection);

        // Each field is cast and unboxed directly, so an entity lacking a numeric or boolean field
        // throws on bind.
        String image = (String) item.t.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = (String) item.t.getField(CommonOb.MultipleFields.TITLE);
        String intro = (String) item.t.getField(CommonOb.MultipleFields.TEXT);
        double price = (double) item.t.getField(CommonOb.OrderItemFields.PRICE);
        boolean tag = (boolean) item.t.getField(CommonOb.MultipleFields.TAG);
        boolean footer = (boolean) item.t.getField(MineFooterItemFileds.FOOTER);
        boolean audit = (boolean) item.t.getField(MineFooterItemFileds.AUDIT);
        boolean selected = (boolean) item.t.getField(MineFooterItemFileds.SELECTED);
        int goodId = (int) item.t.getField(CommonOb.MultipleFields.GOODS_ID);
        boolean collected = (boolean) item.t.getField(CommonOb.GoodFields.COLLECTED);

        // The 80 pt thumbnail size is converted to pixels and written four times into the
        // crop-suffix resource, which is appended to the image URL.
        int size = AutoSizeUtils.pt2px(mContext, 80);
        String width = mContext.getString(R.string.String_image_url_crop_info);
        String options = String.format(width, size, size, size, size);//裁剪
        // GIF URLs are loaded without the crop suffix, so they get the raw image.
        if (!TextUtils.isEmpty(image))
            if (image.endsWith(".gif") || image.endsWith(".GIF")) options = "";
        // The image is loaded with corners rounded to 4 pt.
        ImageShowUtils.load(mContext, iv, image + options, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

        int isCredit = (int) item.t.getField(CommonOb.GoodFields.IS_CREDIT);
        // When IS_CREDIT is 1, the title gets the "先用后付" tag through TonnyUtil; any other value
        // shows the plain name.
        if (isCredit == 1) {
            TonnyUtil.addTagBySpecial(tvTitle, name, "先用后付");
        }else{
            tvTitle.setText(name);
        }

        int isMemberGoods = (int) item.t.getField(CommonOb.ExtendFields.EXTEND_1);
        if (isMemberGoods == 25) {//如果是会员商品
            double goodsMemberLv3Price = (double) item.t.getField(CommonOb.ExtendFields.EXTEND_2);
            double goodsMemberLv2Price = (double) item.t.getField(CommonOb.ExtendFields.EXTEND_3);
            // The displayed amount comes from ShopAuthorUtil, which receives the member type, the
            // base price and the two level prices.
            double wdPrice = ShopAuthorUtil.getMemberWdBean(mMemberType, price, goodsMemberLv3Price, goodsMemberLv2Price);


            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(TonnyUtil.doubleTrans(wdPrice));
            builder.append("  ");
            // start and end bracket only the "消费券" label, so the color and 0.7× size spans style
            // the label and not the number.
            int start = builder.length();
            builder.append("消费券");
            int end = builder.length();

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.ec_color_text_202124));
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);


            builder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(relativeSizeSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tvPrice.setText(builder);
        } else {
            // Outside the code-25 branch, the base price gets a yen prefix and the shared cart
            // money style.
            tvPrice.setText("¥" + TonnyUtil.doubleTrans(price));
            TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);
        }
        tvIntro.setText(intro);


        if (audit) {//如果是编辑状态
            select.setVisibility(View.VISIBLE);
            tvCollection.setVisibility(View.GONE);
        } else {
            select.setVisibility(View.GONE);
            tvCollection.setVisibility(View.VISIBLE);
        }
        // The item icon mirrors SELECTED, using the same filled and outlined glyphs as the header.
        if (selected) {
            select.setText("{icon-70b}");
            select.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            select.setText("{icon-70c}");
            select.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
        }
        // Rows whose FOOTER flag is set hide the divider.
        split.setVisibility(footer ? View.GONE : View.VISIBLE);
        tvTag.setVisibility(tag ? View.VISIBLE : View.GONE);
        // Tapping the row body opens the goods detail route with the goods id captured at bind
        // time.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/good/detail").withInt("id", goodId).navigation();
            }
        });

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads SELECTED again instead of using the bound value, because the row may have
                // been toggled since it was bound.
                boolean select_now = (boolean) item.t.getField(MineFooterItemFileds.SELECTED);
                if (!select_now) {
                    select.setText("{icon-70b}");
                    select.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                } else {
                    select.setText("{icon-70c}");
                    select.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                }
                item.t.setField(MineFooterItemFileds.SELECTED, !select_now);
                //右侧的处理
                boolean right = true;//假定全是相同
                boolean header = !select_now;//默认和这个相同

                // Assumes a header row sits somewhere above every item; the upward scan only stops
                // at a header.
                int up = helper.getAdapterPosition() - 1;
                int down = helper.getAdapterPosition() + 1;
                //向上一级
                if (!mData.get(up).isHeader) {
                    right = true;
                    header = !select_now;
                    while (!mData.get(up).isHeader) {
                        MultipleItemEntity entity = mData.get(up).t;
                        if (entity != null) {
                            if ((boolean) entity.getField(MineFooterItemFileds.SELECTED) != !select_now) {//如果和别的选中状态不同
                                right = false;
                                header = false;
                            }
                        }
                        up--;
                    }
                } else {
                    // When the item sits directly under its header, there are no siblings above.
                    // Deselecting clears the header; selecting lets the downward scan decide.
                    if (select_now) {
                        right = false;//有自己
                        header = false;
                    } else {
                        right = true;
                        header = true;
                    }
                }
                // Walks down to the next header or the list end. A sibling that differs leaves the
                // header at its current flag instead of setting it.
                if (right) {
                    //向下一级
                    while (!(down >= mData.size())) {
                        if (mData.get(down).isHeader) break;
                        MultipleItemEntity entity = mData.get(down).t;
                        if (entity != null) {
                            if ((boolean) entity.getField(MineFooterItemFileds.SELECTED) != !select_now) {
                                header = mData.get(up).isSelect();
                            }
                        }
                        down++;
                    }
                }
                // The net effect is that deselecting an item always clears its header. Selecting
                // sets the header only when every other item in the section is already selected.
                // For example, with A, B and C unselected, tapping A leaves the header unchanged;
                // tapping C after A and B are selected sets it.
                mData.get(up).setSelect(header);
                notifyItemChanged(up);
                changeDelegateAll();

            }
        });

        // Collected goods show a filled orange icon; the rest show an outlined dark grey one.
        if (collected) {
            tvCollection.setText("{icon-7b8}");
            tvCollection.setTextColor(Color.parseColor("#FF7800"));
        } else {
            tvCollection.setText("{icon-7b5}");
            tvCollection.setTextColor(Color.parseColor("#FF424242"));
        }
        // Clicks on these two views are routed to the adapter's item-child click listener rather
        // than handled here.
        helper.addOnClickListener(R.id.right);
        helper.addOnClickListener(R.id.tvCollection);
    }
}
