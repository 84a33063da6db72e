/*
 * Binds a two-type list: type 1 rows are time headers with increase and deduction totals, and type
 * 2 rows are entries with a signed amount, optional image and content, a description line and a
 * tag. convert sends each row by its item type to showTimeInfo or showGoodInfo, which read fields
 * from the MultipleItemEntity. showGoodInfo works in a set order: it sets the margins and
 * visibility first, then fills the text, then anchors the tag label to whichever row is visible.
 * Last, it sets a click handler that picks a route from the entry type.
 */
package com.qualeza.latte.ec.dou.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DouDetailAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public DouDetailAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Only item types 1 and 2 get a layout here, and convert binds nothing for any other type.
     */
    private void init() {
        addItemType(1, R.layout.adapter_dou_detail_time);//时间信息
        addItemType(2, R.layout.adapter_dou_detail_goods);//商品信息
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // An empty entity leaves the recycled row exactly as it was last bound.
        if (EmptyUtils.isEmpty(item)) return;
        switch (item.getItemType()) {
            case 1:
                showTimeInfo(helper,item);
                break;
            case 2:
                showGoodInfo(helper,item);
                break;
            default:
                break;
        }
    }

    /**
     * The time text is set only when it is non-empty. The two totals are always written, each with
     * its fixed label and sign in front.
     */
    private void showTimeInfo(MultipleViewHolder viewHolder,MultipleItemEntity item) {
        TextBoldView timeView = viewHolder.getView(R.id.item_dou_time);
        AppCompatTextView addView = viewHolder.getView(R.id.item_dou_add);
        AppCompatTextView reduceView = viewHolder.getView(R.id.item_dou_reduce);

        String time = item.getField(CommonOb.MultipleFields.TEXT);

        if (EmptyUtils.isNotEmpty(time)) timeView.setText(time);

        String add = item.getField(CommonOb.ExtendFields.EXTEND_1);

        String reduce = item.getField(CommonOb.ExtendFields.EXTEND_2);

        addView.setText("增加 +"+add);
        reduceView.setText("扣除 -"+reduce);
    }

    private void showGoodInfo(MultipleViewHolder viewHolder,MultipleItemEntity item) {
        AppCompatTextView titleView = viewHolder.getView(R.id.item_dou_title);
        AppCompatTextView jfView = viewHolder.getView(R.id.item_dou_jf);
        AppCompatImageView imageView = viewHolder.getView(R.id.item_dou_img);
        AppCompatTextView textView = viewHolder.getView(R.id.item_dou_text);
        AppCompatTextView textTypeView = viewHolder.getView(R.id.item_dou_text_after);
        AppCompatTextView descView = viewHolder.getView(R.id.item_dou_desc);
        AppCompatTextView desc2View = viewHolder.getView(R.id.item_dou_add_remark);
        AppCompatTextView timeView = viewHolder.getView(R.id.item_dou_time);

        String img = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The content text and the description share the same left margin: 6pt when an image URL
        // is present and 0 when it is empty. The image then sits to their left, and without an
        // image the text starts flush.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        ConstraintLayout.LayoutParams deScParams = (ConstraintLayout.LayoutParams) descView.getLayoutParams();
        if(EmptyUtils.isEmpty(img)){
            params.leftMargin=0;
            deScParams.leftMargin=0;
        }else{
            params.leftMargin=AutoSizeUtils.pt2px(mContext, 6f);
            deScParams.leftMargin=AutoSizeUtils.pt2px(mContext, 6f);
        }

        // Setting the layout params again is what makes the changed margins apply to the view.
        textView.setLayoutParams(params);
        descView.setLayoutParams(deScParams);

        // The TYPE field is unboxed to int here, so it must hold an Integer. The value chooses
        // both the description branch and the click route.
        int type =  item.getField(CommonOb.MultipleFields.TYPE);

        String title =  item.getField(CommonOb.MultipleFields.TITLE);

        String text = item.getField(CommonOb.MultipleFields.TEXT);

        String typeText = item.getField(CommonOb.MultipleFields.SUBTITLE);

        String order =  item.getField(CommonOb.MultipleFields.ORDER_SN);

        String orderAfterSn =  item.getField(CommonOb.MultipleFields.RETURN_SN);

        String time =  item.getField(CommonOb.MultipleFields.TIME);

        String jfType =  item.getField(CommonOb.MultipleFields.STATUS);

        String content = item.getField(CommonOb.ExtendFields.EXTEND_2);

        String content2 = item.getField(CommonOb.ExtendFields.EXTEND_1);

        // The image and content text are shown or hidden together, based only on EXTEND_2. The
        // image's visibility is read again further down to anchor the tag label.
        if(EmptyUtils.isNotEmpty(content)){
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);

            textView.setText(content);
        }else{
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            textView.setText("");
        }

        // For types 11 and 12, descView and desc2View are shown when they have text and hidden
        // otherwise, so a recycled row never keeps the visibility and text from an earlier row.
        if(type==11||type==12){
            if(EmptyUtils.isNotEmpty(order)){
                descView.setText("订单号:  "+order);
                descView.setVisibility(View.VISIBLE);
            }else{
                descView.setVisibility(View.GONE);
            }
            if(EmptyUtils.isNotEmpty(content2)){
                desc2View.setVisibility(View.VISIBLE);
                desc2View.setText("备注: "+content2);
            }else{
                desc2View.setVisibility(View.GONE);
                desc2View.setText("");
            }

        }else if(type==16){
            desc2View.setVisibility(View.GONE);
            desc2View.setText("");
            if(EmptyUtils.isNotEmpty(orderAfterSn)){
                descView.setText("售后单号:  "+orderAfterSn);
                descView.setVisibility(View.VISIBLE);
            }else{
                descView.setVisibility(View.GONE);
            }
        }else{

            desc2View.setVisibility(View.GONE);
            desc2View.setText("");

            if(EmptyUtils.isNotEmpty(content2)){
                if(EmptyUtils.isNotEmpty(order)){
                    descView.setText( "订单号:  "+order);
                }else{
                    descView.setText("备注: "+content2);
                }
                descView.setVisibility(View.VISIBLE);
            }else if(EmptyUtils.isNotEmpty(order)){
                descView.setText("订单号:  "+order);
                descView.setVisibility(View.VISIBLE);
            }else{
                descView.setVisibility(View.GONE);
            }

        }


        if(EmptyUtils.isNotEmpty(title)){
            titleView.setText(title);
        }

        // The sign and colour come from a substring test on STATUS. A value containing "ad" gets
        // "+" and the dark text colour, and anything else gets "-" and the blue colour.
        if(jfType.contains("ad")){
            jfView.setText("+"+text);
            jfView.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_text_202124));
        }else{
            jfView.setText("-"+text);
            jfView.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_00a0e9));
        }

        // The image is loaded with 4pt rounded corners even when the content is empty and the view
        // is hidden.
        ImageShowUtils.load(mContext,imageView,img, ImageOptionUtils.getRoundOptionsFd(AutoSizeUtils.pt2px(mContext,4)));

        if(EmptyUtils.isNotEmpty(time)){
            timeView.setText(time);
        }

        // The tag label is centred vertically on the first visible row, checked in this order: the
        // content row when the image is visible, else the description, else the time.
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) textTypeView.getLayoutParams();
        if (imageView.getVisibility() == View.VISIBLE) {
            params2.topToTop = R.id.item_dou_text;
            params2.bottomToBottom = R.id.item_dou_text;
        } else {
            if (descView.getVisibility() == View.VISIBLE) {
                params2.topToTop = R.id.item_dou_desc;
                params2.bottomToBottom = R.id.item_dou_desc;
            } else {
                params2.topToTop = R.id.item_dou_time;
                params2.bottomToBottom = R.id.item_dou_time;
            }
        }
        textTypeView.setLayoutParams(params2);
        textTypeView.setText(typeText);
        String id =  item.getField(CommonOb.MultipleFields.ORDER_ID);
        // The listener is replaced on every bind, so it always uses this row's type, id and item.
        viewHolder.itemView.setOnClickListener(view -> {
            // These order types open the order detail page. The id is parsed from ORDER_ID, and
            // postion and type are both passed as -1.
            if(type ==1||type ==4||type ==6||type ==9||type ==10||type ==14||type ==15){
                ARouter.getInstance().build("/order/detail").withInt("id",Integer.valueOf(id)).withInt("postion",-1).withInt("type",-1).navigation();
            }else if(type ==16){
                // SALE_ID is read as a String and parsed, and the same number is passed as both id
                // and order_id.
                Integer orderAfterID = Integer.valueOf((String)item.getField(CommonOb.MultipleFields.SALE_ID));
                ARouter.getInstance().build("/order/sale/detail")
                        .withInt("id",orderAfterID).withInt("order_id",orderAfterID).navigation();
            }else if (type == 17||type ==18) {
                // Types 17 and 18 open the comment list only when ORDER_ID is non-empty, passing
                // ORDER_SN as order_sn.
                String  orderId = item.getField(CommonOb.MultipleFields.ORDER_ID);
                String  orderReturnSn = item.getField(CommonOb.MultipleFields.ORDER_SN);
                if (EmptyUtils.isNotEmpty(orderId)) {
                    ARouter.getInstance().build("/good/good/comment/already/list")
                            .withString("order_sn", orderReturnSn).navigation();
                }
            }

        });


    }


}
