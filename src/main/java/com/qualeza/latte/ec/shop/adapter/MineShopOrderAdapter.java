/*
 * Renders a table in which item type 1 rows use a header layout of column labels and type 2 rows
 * use a data layout of values. Both row kinds switch between two column arrangements through
 * switch_type, and in the second arrangement the header's first label also depends on inner_type.
 * The arrangement with switch_type 1 shows four columns; any other value hides the js column and
 * reads the fields in a different order. The setters only store values, so rows already on screen
 * change only when they are bound again.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class MineShopOrderAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * 1 selects the four-column arrangement and any other value the three-column one; both layout
     * methods read it on every bind, so header and data rows stay consistent only if all are
     * rebound after a change.
     */
    private int switch_type = 1;
    /**
     * Read only when switch_type is not 1: 1 picks one first-column header label and any other
     * value picks the other.
     */
    private int inner_type = 1;

    public MineShopOrderAdapter(List<MultipleItemEntity> data) {
        super(data);

        init();
    }

    private void init() {
        // Each type id is tied to a layout, and convert binds only these two ids.
        addItemType(1, R.layout.item_shop_order_text);
        addItemType(2, R.layout.item_shop_order_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        int type = item.getItemType();
        // An item of any other type matches no case and is left unbound.
        switch (type) {
            case 1:
                showTextLayout(helper, item);
                break;
            case 2:
                showDataLayout(helper, item);
                break;
        }
    }

    private void showDataLayout(BaseViewHolder helper, MultipleItemEntity item) {
        // When EmptyUtils reports the item empty, the method returns before touching any view.
        if (EmptyUtils.isEmpty(item)) return;

        LinearLayoutCompat root = helper.getView(R.id.item_mine_shop_root);
        AppCompatTextView item_mine_shop_time_desc = helper.getView(R.id.item_mine_shop_time_desc);
        AppCompatTextView item_mine_shop_cd_desc = helper.getView(R.id.item_mine_shop_cd_desc);
        AppCompatTextView item_mine_shop_js_desc = helper.getView(R.id.item_mine_shop_js_desc);
        AppCompatTextView item_mine_shop_zq_desc = helper.getView(R.id.item_mine_shop_zq_desc);

        // Rows are striped by adapter position, which counts any header rows, so positions 1, 2
        // and 3 get white, grey and white.
        if (helper.getLayoutPosition() % 2 == 0) {
            root.setBackground(ContextCompat.getDrawable(mContext, R.color.ec_color_bg_f5f5f5));
        } else {
            root.setBackground(ContextCompat.getDrawable(mContext, R.color.item_white_txt_FFFFFF));
        }

        if (switch_type == 1) {
            item_mine_shop_js_desc.setVisibility(View.VISIBLE);

            String time = item.getField(CommonOb.ExtendFields.EXTEND_1);
            String js = item.getField(CommonOb.ExtendFields.EXTEND_2);
            String cd = item.getField(CommonOb.ExtendFields.EXTEND_3);
            String zq = item.getField(CommonOb.ExtendFields.EXTEND_4);
            // Empty values clear the text, so a recycled row never keeps the previous row's
            // numbers.
            item_mine_shop_time_desc.setText(EmptyUtils.isNotEmpty(time) ? time : "");
            // The cd view shows EXTEND_3 and the js view shows EXTEND_2, so the view order differs
            // from the field order.
            item_mine_shop_cd_desc.setText(EmptyUtils.isNotEmpty(cd) ? cd : "");
            item_mine_shop_js_desc.setText(EmptyUtils.isNotEmpty(js) ? js : "");
            item_mine_shop_zq_desc.setText(EmptyUtils.isNotEmpty(zq) ? zq : "");
        } else {
            // In the other arrangement the fields shift and EXTEND_4 is not read: values (a, b, c)
            // in EXTEND_1–3 show as b in the time view, c in the cd view and a in the zq view.
            item_mine_shop_js_desc.setVisibility(View.GONE);

            String zq = item.getField(CommonOb.ExtendFields.EXTEND_1);
            String js = item.getField(CommonOb.ExtendFields.EXTEND_2);
            String cd = item.getField(CommonOb.ExtendFields.EXTEND_3);
            item_mine_shop_time_desc.setText(EmptyUtils.isNotEmpty(js) ? js : "");
            item_mine_shop_cd_desc.setText(EmptyUtils.isNotEmpty(cd) ? cd : "");
            item_mine_shop_zq_desc.setText(EmptyUtils.isNotEmpty(zq) ? zq : "");
        }
    }

    private void showTextLayout(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;

        AppCompatTextView item_mine_shop_cd = helper.getView(R.id.item_mine_shop_cd);
        AppCompatTextView item_mine_shop_js = helper.getView(R.id.item_mine_shop_js);
        AppCompatTextView item_mine_shop_time = helper.getView(R.id.item_mine_shop_time);
        AppCompatTextView item_mine_shop_zq = helper.getView(R.id.item_mine_shop_zq);

        if (switch_type == 1) {
            item_mine_shop_js.setVisibility(View.VISIBLE);

            // These four labels must line up with the four values showDataLayout writes when
            // switch_type is 1.
            item_mine_shop_time.setText("\u65f6\u95f4");
            item_mine_shop_cd.setText("\u6210\u5355");
            item_mine_shop_js.setText("\u8282\u7701");
            item_mine_shop_zq.setText("\u8d5a\u53d6");
        } else {
            item_mine_shop_js.setVisibility(View.GONE);

            if (inner_type == 1) {
                // inner_type only changes the first header label; the data row reads the same
                // field whatever its value.
                item_mine_shop_time.setText("\u8d5a\u53d6");
            } else {
                item_mine_shop_time.setText("\u8282\u7701");
            }

            item_mine_shop_cd.setText("\u6210\u5355");

            // The label used for the time column when switch_type is 1 goes on the zq column here,
            // matching the data columns that showDataLayout swaps.
            item_mine_shop_zq.setText("\u65f6\u95f4");
        }
    }

    public void setSwitch_type(int switch_type) {
        // Only the field is stored; nothing is rebound here, so calling notifyDataSetChanged
        // afterwards updates the rows already shown.
        this.switch_type = switch_type;
    }

    public void setInner_type(int inner_type) {
        this.inner_type = inner_type;
    }
}
