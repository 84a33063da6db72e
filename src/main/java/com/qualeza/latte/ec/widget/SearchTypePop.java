/*
 * Shows a popup list of search-field options and reports which one the user taps. Each constructor
 * inflates the same layout and fills a vertical RecyclerView with ChooseTagBean rows from one of
 * the two list builders. It then wires a click handler that gives the tapped row status 1 and
 * every other row status 2, and hands the tapped row to the listener. The adapter reads that
 * status to dim the unselected rows.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ChooseTagBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SearchTypePop extends BasePopupWindow {


    /**
     * Callback that receives the tapped row after its status has been set to 1.
     */
    public interface OnTypeSelectListener {
        void onTypeSelect(ChooseTagBean tagBean);
    }


    /**
     * Builds the nickname and order-number list; this variant leaves the popup open after a tap,
     * so the caller decides when to dismiss it.
     */
    public SearchTypePop(Context context, String selectSource, final OnTypeSelectListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_search_type_pop));
        RecyclerView mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        SearchTypeAdapter mAdapter = new SearchTypeAdapter(getSaleOrderType(selectSource));
        // Change animations are turned off right after attaching, so the per-row setData refreshes
        // on each tap redraw without a cross-fade.
        mRecycler.setAdapter(mAdapter);
        ((SimpleItemAnimator)mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<ChooseTagBean> dataList = adapter.getData();
                int size = dataList.size();
                // Walks every row so that exactly one ends with status 1; tapping row 1 of two
                // sets row 0 to 2 and row 1 to 1, and the listener gets row 1. The listener runs
                // inside the loop, before any later rows are updated.
                for (int i = 0; i < size; i++) {
                    ChooseTagBean item = dataList.get(i);
                    if (position == i) {
                        item.setStatus(1);
                        if (listener != null) {
                            listener.onTypeSelect(item);
                        }
                    } else {
                        item.setStatus(2);
                    }

                    // Writes the item back at its position so the adapter rebinds that row with
                    // its new alpha.
                    adapter.setData(i, item);

                }

            }
        });
    }


    /**
     * Same wiring as the other constructor, but the list comes from getTeamListType only when
     * searchType is "team", and any other value leaves it empty. A tap dismisses the popup after
     * all rows are updated.
     */
    public SearchTypePop(Context context, String searchType, String selectSource, final OnTypeSelectListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_search_type_pop));
        RecyclerView mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        List<ChooseTagBean> data = new ArrayList<>();
        if ("team".equals(searchType)) {
            data = getTeamListType(selectSource);
        }
        SearchTypeAdapter mAdapter = new SearchTypeAdapter(data);
        mRecycler.setAdapter(mAdapter);
        ((SimpleItemAnimator)mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<ChooseTagBean> dataList = adapter.getData();
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    ChooseTagBean item = dataList.get(i);
                    if (position == i) {
                        item.setStatus(1);
                        if (listener != null) {
                            listener.onTypeSelect(item);
                        }
                    } else {
                        item.setStatus(2);
                    }

                    adapter.setData(i, item);

                }
                dismiss();

            }
        });
    }


    /**
     * Builds the nickname and user-ID options; the row whose key equals str starts with status 1
     * and the other with 2, so a null or unmatched str leaves both at 2.
     */
    private List<ChooseTagBean> getTeamListType(String str) {
        List<ChooseTagBean> mList = new ArrayList<>();
        mList.add(new ChooseTagBean("昵称", "nickname", "nickname".equals(str) ? 1 : 2));
        mList.add(new ChooseTagBean("用户ID", "id", "id".equals(str) ? 1 : 2));

        return mList;
    }

    /**
     * Same pattern with the nickname and order_sn keys; for example, str "order_sn" makes the
     * second row start selected.
     */
    private List<ChooseTagBean> getSaleOrderType(String str) {
        List<ChooseTagBean> mList = new ArrayList<>();
        mList.add(new ChooseTagBean("昵称", "nickname", "nickname".equals(str) ? 1 : 2));
        mList.add(new ChooseTagBean("订单号", "order_sn", "order_sn".equals(str) ? 1 : 2));

        return mList;
    }


    class SearchTypeAdapter extends BaseQuickAdapter<ChooseTagBean, BaseViewHolder> {

        public SearchTypeAdapter(List<ChooseTagBean> data) {
            super(R.layout.item_search_type, data);
        }

        /**
         * Shows the value at full opacity when status is 1 and at 0.6 otherwise, so any status
         * other than 1 reads as unselected.
         */
        @Override
        protected void convert(BaseViewHolder helper, ChooseTagBean item) {
            AppCompatTextView mText = helper.getView(R.id.tvText);
            mText.setText(item.getValue());
            if (item.getStatus() == 1) {
                mText.setAlpha(1f);
            } else {
                mText.setAlpha(0.6f);
            }
        }
    }

}
