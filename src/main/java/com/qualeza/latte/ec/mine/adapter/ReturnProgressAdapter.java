/*
 * Renders the steps of an after-sale progress timeline. Type 1 rows are filled by show1, and type
 * 99 rows only show their inflated layout. show1 fills the time, the HTML title and the
 * description, and picks the marker icon from the row position and the numeric STATUS. When the
 * title carries the reissue phrase and the layout has the copy views, the tracking number inside
 * the title becomes a link to the logistics route, and the copy control puts the text after the
 * full-width colon on the clipboard. The constructor is private, so instances are built through
 * create.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class ReturnProgressAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    private ReturnProgressAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static ReturnProgressAdapter create(List<MultipleItemEntity> data) {
        return new ReturnProgressAdapter(data);
    }

    private void init() {
        addItemType(1, R.layout.item_return_progress);
        // Type 99 has no case in convert, so these rows display their layout unchanged.
        addItemType(99, R.layout.item_empty_progrss_line);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        final int type = item.getItemType();
        switch (type) {
            case 1:
                show1(helper, item);
                break;
        }
    }


    private void show1(MultipleViewHolder helper, MultipleItemEntity item) {
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String time = item.getField(CommonOb.MultipleFields.TIME);
        final String sta = item.getField(CommonOb.MultipleFields.STATUS);
        final String desc = item.getField(CommonOb.ShopCartItemFields.DESC);
        // STATUS arrives here as a String. When it is empty, status stays -1, which matches
        // neither 3 nor 4, so a first row gets the open icon. Non-numeric text makes
        // Integer.valueOf throw NumberFormatException.
        int status = -1;
        if (EmptyUtils.isNotEmpty(sta)) {
            status= Integer.valueOf(sta);
        }
        final AppCompatTextView tvTitle = (AppCompatTextView) helper.getView(R.id.tvTitle);
        final AppCompatTextView tvName = (AppCompatTextView) helper.getView(R.id.tvName);
        final AppCompatTextView tvTime = (AppCompatTextView) helper.getView(R.id.tvTime);
        final AppCompatImageView ivLocation = (AppCompatImageView) helper.getView(R.id.iconLocation);
        final View tvSplit = helper.getView(R.id.tvSplit);
        if (EmptyUtils.isNotEmpty(time)) {
            tvTime.setText(time);
            tvTime.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the space the time view takes in the layout, unlike the GONE used
            // for the description below.
            tvTime.setVisibility(View.INVISIBLE);
        }
        // Html.fromHtml turns markup in the title into styled text; when the title is empty the
        // view is left as it was.
        if (EmptyUtils.isNotEmpty(title)) tvTitle.setText(Html.fromHtml(title));
        if (EmptyUtils.isNotEmpty(desc)) {
            tvName.setText(Html.fromHtml(desc));
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
        }
        // Only the row at layout position 0 gets a status-dependent marker. For example, STATUS
        // "4" at position 0 gives the close icon, "2" at position 0 gives the open icon, and every
        // later row gets the normal icon.
        if (helper.getLayoutPosition() == 0) {
            if (status == 3 || status==4) {
                ivLocation.setImageResource(R.drawable.icon_return_close);
            } else {
                ivLocation.setImageResource(R.drawable.icon_return_open);
            }
        } else {
            ivLocation.setImageResource(R.drawable.icon_return_normal);
        }
        final AppCompatTextView tvTitleCopy = helper.getView(R.id.tvTitle_copy);
        final View split_copy = helper.getView(R.id.split_copy);
        // getView returns null when the inflated layout lacks these ids, so the copy feature only
        // runs on layouts that contain both views.
        if (tvTitleCopy != null && split_copy != null) {
            if (!TextUtils.isEmpty(title) && title.contains("商品已补发，物流单号：")) {
                // The split uses the full-width colon. For "商品已补发，物流单号：SF123", arrays[1] is
                // "SF123", and the copy listener later puts that on the clipboard.
                String[] arrays = title.split("：");

                tvTitleCopy.setVisibility(View.VISIBLE);
                split_copy.setVisibility(View.VISIBLE);
                String logistics_code = item.getField(CommonOb.ExtendFields.EXTEND_97);
                String logistics_sn = item.getField(CommonOb.ExtendFields.EXTEND_98);
                // With no EXTEND_98 value, the method returns here with the copy views already
                // visible; neither the link nor a new copy listener is set.
                if (!EmptyUtils.isNotEmpty(logistics_sn)) return;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the logistics route through ARouter. Image, status and order
                        // number are passed empty, the two logistics values come from EXTEND_97
                        // and EXTEND_98, is_sale is "3" and type is 1.
                        ARouter.getInstance()
                                .build("/mine/order/flow")
                                .withString("imageUrl", "")
                                .withString("logisticsStatus", "")
                                .withString("order_sn", "")
                                .withString("expressCode", logistics_code)
                                .withString("logisticsSn", logistics_sn)
                                .withString("is_sale","3")
                                .withInt("type", 1)
                                .navigation();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        super.updateDrawState(ds);
                        // After the base span state is applied, the link is drawn in grey and
                        // underlined.
                        ds.setColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
                        ds.setUnderlineText(true);
                    }
                };
                // The offsets are taken from the HTML-parsed text that the span is applied to.
                if (title.contains(logistics_sn)) {
                    SpannableStringBuilder spanText = new SpannableStringBuilder(Html.fromHtml(title));
                    // Looks up the index in the parsed text the span is applied to. For the
                    // example title and "SF123", start is 11 and end is 16, covering exactly the
                    // tracking number.
                    int start = spanText.toString().indexOf(logistics_sn);
                    if (start != -1) {
                        int end = start + logistics_sn.length();
                        spanText.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // A transparent highlight keeps a tap from painting a background, and
                        // LinkMovementMethod is what lets the ClickableSpan receive the tap.
                        tvTitle.setHighlightColor(Color.TRANSPARENT);
                        tvTitle.setText(spanText);
                        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
                    }

                }
                tvTitleCopy.setOnClickListener(v -> {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip carries a fixed label and the text after the first full-width
                    // colon; a toast confirms the copy.
                    ClipData mClipData = ClipData.newPlainText("商品已补发，物流单号", arrays[1]);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show("复制成功");
                });
            } else {
                tvTitleCopy.setVisibility(View.GONE);
                split_copy.setVisibility(View.GONE);
                // The empty listener replaces any copy listener left by an earlier bind of this
                // recycled row.
                tvTitleCopy.setOnClickListener(v -> {
                });
            }
        }
    }
}
