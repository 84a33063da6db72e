/*
 * Binds each MultipleItemEntity of an order's goods list into a row: title, intro, quantity, image
 * and prices, plus a coupon-reduced price block and an optional promotion label. Fields are read
 * from the entity by key, converted (title to half-width, prices to two decimals) and written to
 * the row's views. The sort and listener values set on the adapter are read on every bind, so set
 * them before the list is shown or refresh it afterwards. The sort value chooses between the SKU
 * block and the plain intro line, and a tap on the SKU block passes the row's entity to the
 * listener.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 订单商品列表适配
 */
public class OrderItemAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * Display mode set through setSort: 2 shows the SKU block instead of the plain intro text, and
     * any other value shows the intro.
     */
    private int sort;
    /**
     * Receives taps on the SKU block. It may stay null, and then taps do nothing.
     */
    private OrderItemAdapter.onClickCheckSkuListener listener;
    public OrderItemAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultipleItemEntity item) {

        // A row with an empty entity returns early and keeps whatever the recycled view showed
        // before.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        final AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        final AppCompatTextView tvNumber = helper.getView(R.id.tvNumber);
        final AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        final AppCompatTextView tvIntroSku = helper.getView(R.id.tvIntro_sku);
        final AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        final AppCompatImageView ivImage = helper.getView(R.id.ivImage);


        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String intro = item.getField(CommonOb.MultipleFields.TEXT);
        // These keys unbox to primitives, so the entity must carry number, price and the coupon
        // flags read below, or the bind throws.
        final int number = item.getField("number");
        final double price = item.getField("price");
        final String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final Object field = item.getField(CommonOb.ExtendFields.EXTEND_9);



        // Full-width letters and spaces in the title become half-width before display. The title
        // must not be null, because ToDBC calls toCharArray on it.
        String tonnyTitle = ToDBC(title);


        ViewConfig.rootInPlatFormTypeWithImage(mContext,field,tonnyTitle,tvTitle);
        tvIntro.setText(intro);
        tvIntroSku.setText(intro);

        tvNumber.setText("数量:x" + number);
        // The same formatted price is reused later for the original price in the reduce block and
        // as the fallback reduced-price text.
        String tonnyPrice = PayUtil.formatDotTwoPoint(price);
        tvPrice.setText("¥ " + tonnyPrice);

        TonnyUtil.tonnyShopCartMoneyStyle(mContext,tvPrice);

        ImageShowUtils.load(mContext, ivImage, imgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

        ConstraintLayout mSkuCl = helper.getView(R.id.sku_cl);
        if (sort==2){
            mSkuCl.setVisibility(View.VISIBLE);
            tvIntro.setVisibility(View.GONE);
        }else {
            mSkuCl.setVisibility(View.GONE);
            tvIntro.setVisibility(View.VISIBLE);
        }


        ConstraintLayout redyceCly = helper.getView(R.id.redyce_cly);
        AppCompatTextView tvPriceReduce = helper.getView(R.id.tvPrice_reduce);
        AppCompatTextView tvPriceReduceOrl = helper.getView(R.id.tvPirce_reduceOrl);
        AppCompatTextView tvReduceNumber = helper.getView(R.id.tvReduce_number);
        double cyclePrice = item.getField(CommonOb.GoodFields.CYCLE_REDUCE_AFTER_COUPON_PRICE);
        int show = item.getField(CommonOb.GoodFields.CYCLE_REDUCE_IS_SHOW_AFTER_COUPON);//0不显示1显示
        // Both branches keep the reduce block visible and hide the plain quantity and price. The
        // show flag only decides whether the original price appears next to the coupon price.
        if (show==1){
            redyceCly.setVisibility(View.VISIBLE);
            tvNumber.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvPriceReduceOrl.setVisibility(View.VISIBLE);
        }else {
            redyceCly.setVisibility(View.VISIBLE);
            tvNumber.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvPriceReduceOrl.setVisibility(View.GONE);
        }
        //优惠叠加按钮显示
        int isMinPrice = item.getField(CommonOb.GoodFields.CYCLE_REDUCE_IS_MIN_PRICE);
        ShapeTextView tvSure = helper.getView(R.id.tvReduce_sure);
        // An isMinPrice of 0 gives the promotion label a tinted, rounded background. Any other
        // value gives it a white, square one.
        if (isMinPrice==0){
            tvSure.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFF2EE")).setRadius(AutoSizeUtils.pt2px(mContext, 4)).buildBackgroundDrawable();
        }else {
            tvSure.getShapeDrawableBuilder().setRadius(0).setSolidColor(Color.parseColor("#FFFFFF")).buildBackgroundDrawable();
        }
        String message = item.getField(CommonOb.GoodFields.CYCLE_REDUCE_MESSAGE);
        // The text is cleared as well as hidden, so a recycled row keeps no stale message.
        if (EmptyUtils.isNotEmpty(message)){
            tvSure.setText(message);
            tvSure.setVisibility(View.VISIBLE);
        }else {
            tvSure.setText("");
            tvSure.setVisibility(View.GONE);
        }

        tvReduceNumber.setText("数量:x" + number);

        tvPriceReduceOrl.setText("¥ " + tonnyPrice);

        String tonnyPriceReduce = PayUtil.formatDotTwoPoint(cyclePrice);
        // If show is 1, the label shows cyclePrice followed by the after-coupon suffix. Otherwise
        // it repeats the normal price.
        if (show==1){
            tvPriceReduce.setText("¥ "+tonnyPriceReduce+"券后");
        }else {
            tvPriceReduce.setText("¥ " + tonnyPrice);
        }

        TonnyUtil.tonnyShopCartMoneyAndCpStyle(mContext,tvPriceReduce);

        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        mSkuCl.setOnClickListener(view -> {
            if (listener!=null){
                listener.changeSku(item);
            }
        });
    }
    // 文本截取断句问题
    private  String autoSplitText(final TextView tv) {
        // The text is measured with the view's own Paint against its width minus padding, so the
        // view must already be laid out for getWidth to be meaningful.
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度
        //将原始文本按行拆分
        final String [] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        final StringBuilder sbNewText = new StringBuilder();
        for (final String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // Example: available width 100 and each character 30 wide. a, b and c sum to 90
                // and are kept; d brings the sum to 120, so a newline is inserted, the sum resets,
                // and --cnt makes the loop measure d again as the first character of the next
                // line.
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    final char ch = rawTextLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= tvWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            // Every source line, including the last, is closed with a newline here.
            sbNewText.append("\n");
        }
        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // If the source text did not end with a newline, the last newline added above is
            // dropped, so the output keeps the original ending.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }
    //全角转半角
    public static String ToDBC(String input) {
        // The ideographic space 12288 maps to an ASCII space, and the full-width forms from 65281
        // to 65374 shift down by 65248 onto ASCII 33 to 126. For example, the full-width
        // exclamation mark 65281 becomes 33, '!'. All other characters pass through unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * The new value applies from the next bind; call notifyDataSetChanged to restyle rows already
     * on screen.
     */
    public void setSort(int type){
        this.sort = type;
    }


    public void setListener(onClickCheckSkuListener listener){
        this.listener = listener;
    }


    /**
     * Implemented by the host screen to react when a row's SKU block is tapped. It receives the
     * entity bound to that row.
     */
    public interface onClickCheckSkuListener {
        void changeSku(MultipleItemEntity entity);
    }
}
