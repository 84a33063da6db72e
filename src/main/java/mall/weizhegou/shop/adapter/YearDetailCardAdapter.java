/*
 * Binds each MultipleItemEntity to one item_year_card_detail row, filling its title, time,
 * description and signed number from the entity's fields. A field that is empty leaves its view
 * untouched, so a recycled row keeps the text of the item it showed before.
 */
package mall.weizhegou.shop.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.weizhegou.shop.R;

public class YearDetailCardAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public YearDetailCardAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_year_card_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An empty entity returns before any view is touched.
        if (EmptyUtils.isEmpty(item)){
            return;
        }
        TextBoldView numberTv = helper.getView(R.id.item_detail_number);
        TextBoldView textTv = helper.getView(R.id.item_detail_text);
        AppCompatTextView timeTv = helper.getView(R.id.item_detail_time);
        AppCompatTextView descTv = helper.getView(R.id.item_detail_desc);
        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        // The int cast unboxes the field, so a missing NUMBER throws instead of showing zero.
        int number = (int) item.getField(CommonOb.CommonFields.NUMBER);
        String time = (String) item.getField(CommonOb.MultipleFields.TIME);
        String subtitle = (String) item.getField(CommonOb.MultipleFields.SUBTITLE);
        String subTitle = (String) item.getField(CommonOb.ExtendFields.EXTEND_2);
        if (EmptyUtils.isNotEmpty(title)){
            textTv.setText(title);
        }
        if (EmptyUtils.isNotEmpty(time)){
            timeTv.setText(time);
        }
        if (EmptyUtils.isNotEmpty(subtitle)){
            // When both parts are present they are joined with a hyphen, e.g. "A" and "B" give
            // "A-B". When only SUBTITLE is present it is shown alone. When SUBTITLE is missing the
            // view is left unchanged, even if EXTEND_2 is set.
            if (EmptyUtils.isNotEmpty(subTitle)){
                descTv.setText(new StringBuffer().append(subtitle).append("-").append(subTitle).toString());
            }else {
                descTv.setText(subtitle);
            }
        }
        // EXTEND_1 equal to 1 prefixes a plus sign and any other value a minus, e.g. number 5
        // shows "+5" or "-5". Like NUMBER, this field must be present for the unboxing to succeed.
        int isPlus = (int) item.getField(CommonOb.ExtendFields.EXTEND_1);
        if (isPlus==1){
            numberTv.setText("+"+number);
        }else {
            numberTv.setText("-"+number);
        }
    }

}
