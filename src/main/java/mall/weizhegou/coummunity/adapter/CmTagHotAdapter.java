/*
 * Binds a hot-search ranking list with two row styles. Type 1 shows the rank as a number; type 2
 * shows it as a badge image. Both read the term from NAME and the rank from RANK, and the
 * constructor registers the layouts before any bind.
 */
package mall.weizhegou.coummunity.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.weizhegou.coummunity.R;

public class CmTagHotAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    public CmTagHotAdapter(List<MultipleItemEntity> data) {
        super(data);
        initView();
    }

    /**
     * These type numbers must match the cases in convert.
     */
    private void initView() {
        addItemType(1, R.layout.cm_item_hot_search_rank);
        addItemType(2, R.layout.cm_item_hot_search_rank_level);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

        switch (item.getItemType()) {
            case 1:
                // RANK is unboxed to int, so every entity must carry it.
                int rank = item.getField(CommonOb.GoodFields.RANK);

                String desc = item.getField(CommonOb.MultipleFields.NAME);
                AppCompatTextView textView = helper.getView(R.id.item_hot_search_desc);
                AppCompatTextView numberView = helper.getView(R.id.item_hot_search_number);
                if (EmptyUtils.isNotEmpty(desc)) {
                    textView.setText(desc);
                }
                // Type 1 prints the rank as text, e.g. 7 becomes "7".
                numberView.setText(String.valueOf(rank));
                break;
            case 2:

                String normalDesc = item.getField(CommonOb.MultipleFields.NAME);
                int number = item.getField(CommonOb.GoodFields.RANK);
                AppCompatTextView normalTextView = helper.getView(R.id.item_hot_search_desc);
                AppCompatImageView normalNumberView = helper.getView(R.id.item_hot_search_number);
                if (EmptyUtils.isNotEmpty(normalDesc)) {
                    normalTextView.setText(normalDesc);
                }

                // Only ranks 1, 2 and 3 get a badge drawable; for any other rank this method sets
                // no background.
                if (number == 1) {
                    normalNumberView.setBackgroundResource(R.drawable.icon_search_rank_1);
                } else if (number == 2) {
                    normalNumberView.setBackgroundResource(R.drawable.icon_search_rank_2);
                } else if (number == 3) {
                    normalNumberView.setBackgroundResource(R.drawable.icon_search_rank_3);
                }

                break;
        }
    }
}
