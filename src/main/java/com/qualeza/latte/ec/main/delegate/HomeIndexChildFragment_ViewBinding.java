/*
 * Binds eight views from a root view into HomeIndexChildFragment fields by resource id, and nulls
 * them again on unbind. Each lookup uses Butter Knife's findRequiredViewAsType, which throws
 * IllegalStateException if the id is missing or the view has another type. The string passed with
 * each lookup names the field in that message. unbind may run only once for each binding instance.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeIndexChildFragment_ViewBinding implements Unbinder {
    private HomeIndexChildFragment target;

    public HomeIndexChildFragment_ViewBinding(HomeIndexChildFragment target, View source) {
        this.target = target;

        // The generic recyclerView id is bound to mSortConfigList, while group_list fills
        // groupView.
        target.mSortConfigList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mSortConfigList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.clickGifToRedImg = Utils.findRequiredViewAsType(source, R.id.click_gif_to_red, "field 'clickGifToRedImg'", AppCompatImageView.class);
        target.clickSign = Utils.findRequiredViewAsType(source, R.id.click_sign, "field 'clickSign'", AppCompatImageView.class);
        target.clickRank = Utils.findRequiredViewAsType(source, R.id.click_rank, "field 'clickRank'", AppCompatImageView.class);
        target.mainConfigDefCly = Utils.findRequiredViewAsType(source, R.id.main_config_def_cly, "field 'mainConfigDefCly'", ConstraintLayout.class);
        target.groupView = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupView'", RecyclerView.class);
        target.hengFuClyRoot = Utils.findRequiredViewAsType(source, R.id.item_hengfu_cly, "field 'hengFuClyRoot'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        HomeIndexChildFragment target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the fragment reference before the fields are cleared, so this binding no longer
        // holds the fragment.
        this.target = null;

        target.mSortConfigList = null;
        target.mSwipeRefreshLayout = null;
        target.clickGifToRedImg = null;
        target.clickSign = null;
        target.clickRank = null;
        target.mainConfigDefCly = null;
        target.groupView = null;
        target.hengFuClyRoot = null;
    }
}
