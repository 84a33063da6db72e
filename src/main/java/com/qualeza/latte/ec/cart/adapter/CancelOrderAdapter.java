/*
 * Shows a single-choice list of titled options, type 1 only, each with a select icon that reflects
 * and toggles the item's TAG field. Tapping an unselected icon selects it and clears TAG on every
 * other item, notifying each of them so they redraw as unselected; tapping a selected icon just
 * deselects it, so no choice is also possible. Instances come only from the two factories, one
 * taking a list and one taking a DataConverter's output.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class CancelOrderAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Private so callers go through create, and init registers the type-1 layout before any bind.
     */
    private CancelOrderAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }


    public static CancelOrderAdapter create(List<MultipleItemEntity> data) {

        return new CancelOrderAdapter(data);
    }

    public static CancelOrderAdapter create(DataConverter converter) {

        return new CancelOrderAdapter(converter.convert());
    }

    private void init() {

        addItemType(1, R.layout.item_cancel_order);
    }

    @Override
    protected void convert(final MultipleViewHolder helper, final MultipleItemEntity item) {

        // Only type 1 is bound; any other type would inflate nothing here and stay unbound.
        switch (item.getItemType()) {

            case 1://单选条目

                String text = item.getField(CommonOb.MultipleFields.TITLE);
                boolean tag = item.getField(CommonOb.MultipleFields.TAG);

                helper.setText(R.id.tvTitle, text);
                final IconTextView iconSelect = helper.getView(R.id.iconSelect);
                if (tag) {//已选
                    iconSelect.setText("{icon-648}");
                    iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                } else {//未选
                    iconSelect.setText("{icon-647}");
                    iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
                }

                // A new listener is set on each bind, so a recycled icon always acts on the item
                // it currently shows.
                iconSelect.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // TAG is read again at click time because another row's selection may have
                        // cleared it since this row was bound.
                        boolean tag = item.getField(CommonOb.MultipleFields.TAG);
                        if (tag) {//已选->未选
                            item.setField(CommonOb.MultipleFields.TAG, false);
                            iconSelect.setText("{icon-647}");
                            iconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_text_919499));
                        } else {//未选->已选
                            item.setField(CommonOb.MultipleFields.TAG, true);
                            iconSelect.setText("{icon-648}");
                            iconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_text_red_c20114));


                            // Every other row is cleared and notified, even rows already
                            // unselected, while this row was updated directly above; for example,
                            // with three items, tapping row 1 rebinds rows 0 and 2 as unselected.
                            int pos = helper.getAdapterPosition();
                            int index = 0;
                            //刷新其他条目
                            for (MultipleItemEntity mItem : mData) {
                                if (pos != index) {
                                    mItem.setField(CommonOb.MultipleFields.TAG, false);
                                    notifyItemChanged(index);
                                }
                                index++;
                            }
                        }
                    }
                });
                break;
        }

    }
}
