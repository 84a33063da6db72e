/*
 * Filter popup that combines a keyword search box with a FilterWidget. Confirming the filter
 * reports the current keywords with the chosen time type, its title and the start and end values,
 * and resetting clears the keywords.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.filter.FilterWidget;

import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

public class ShopChoosePop extends BasePopupWindow {

    SearchWithClearView searchView;
    OnChooseListener listener;

    public ShopChoosePop(Context context, OnChooseListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_shop_choose));
        searchView = findViewById(R.id.et_search_view);
        FilterWidget fillterWidget = findViewById(R.id.fillterWidget);
        // Keywords are not reported as they are typed; they are read only when the filter is
        // confirmed.
        this.searchView.setListener(null);
        fillterWidget.setOnFiltterSureClickLisenter(new FilterWidget.OnFiltterSureClickLisenter() {
            @Override
            public void onSureClick(String type, String typeText, String start, String end, Date startTime, Date endTime) {
                if (listener != null) {
                    // Uses the constructor's listener argument captured here; the keywords are
                    // read at confirm time, so any edits up to the tap are included.
                    listener.onChoose(getSearchText(), type, typeText, start, end);
                }
            }

            @Override
            public void onResetClick() {
                searchView.setText("");
            }
        });
    }

    /**
     * Returns the search view's current keywords; it depends on searchView having been bound in
     * the constructor.
     */
    public String getSearchText() {
        return searchView.getKeywords();
    }


    public interface OnChooseListener {
        void onChoose(String searchKey, String timeType, String timeTypeTitle, String start, String end);

    }
}
