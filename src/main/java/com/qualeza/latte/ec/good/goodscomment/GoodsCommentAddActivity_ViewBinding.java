/*
 * Connects a comment-writing activity to its layout. The constructor looks up every required view
 * by id, stores it in the activity's fields and wires four clickable views to the activity's
 * handlers, and unbind reverses all of it. The activity-only constructor uses the window's decor
 * view as the search root, so the content view must already be set when it runs. Each click view
 * is also kept in a field here so unbind can detach its listener after the activity's fields have
 * been cleared.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.willy.ratingbar.ScaleRatingBar;

public class GoodsCommentAddActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it for null to reject a second call.
     */
    private GoodsCommentAddActivity target;

    /**
     * These four references exist only so unbind can remove click listeners; the commit view has
     * no matching activity field.
     */
    private View iconBackView;
    private View anonymousInsView;
    private View anonymousSelectView;
    private View commitView;

    @UiThread
    public GoodsCommentAddActivity_ViewBinding(GoodsCommentAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsCommentAddActivity_ViewBinding(final GoodsCommentAddActivity target, View source) {
        this.target = target;

        // The findRequiredView calls throw when an id is missing from the source view, using the
        // quoted text to name the field or method in the message, so a removed or renamed view
        // fails here rather than later.
        target.recyclerPicture = Utils.findRequiredViewAsType(source, R.id.recyclerPicture, "field 'recyclerPicture'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // The back icon is both a field and a click target, so it is found as a plain View, cast
        // to its widget type for the field, and kept raw for unbind.
        View iconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
        target.mIconBack = Utils.castView(iconBack, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        iconBackView = iconBack;
        // The debouncing listener ignores repeat clicks until the main thread has run the
        // re-enabling step it posts, so a rapid double tap calls onBack once.
        iconBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mRate1 = Utils.findRequiredViewAsType(source, R.id.rate_1, "field 'mRate1'", ScaleRatingBar.class);
        target.mRate3 = Utils.findRequiredViewAsType(source, R.id.rate_3, "field 'mRate3'", ScaleRatingBar.class);
        target.mRateText3 = Utils.findRequiredViewAsType(source, R.id.rate_3_text, "field 'mRateText3'", TextView.class);
        target.mRateText1 = Utils.findRequiredViewAsType(source, R.id.rate_1_text, "field 'mRateText1'", TextView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
        target.mTvGoodsSku = Utils.findRequiredViewAsType(source, R.id.tv_goods_sku, "field 'mTvGoodsSku'", TextView.class);
        target.mTvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'mTvGoodsNumber'", TextView.class);
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        // The anonymous hint icon and the anonymous select icon are wired to separate handlers,
        // onAnonymousClick and iconAnonymousSelected.
        View iconAnonymousIns = Utils.findRequiredView(source, R.id.icon_anonymous_ins, "field 'iconAnonymousIns' and method 'onAnonymousClick'");
        target.iconAnonymousIns = Utils.castView(iconAnonymousIns, R.id.icon_anonymous_ins, "field 'iconAnonymousIns'", ImageView.class);
        anonymousInsView = iconAnonymousIns;
        iconAnonymousIns.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAnonymousClick();
            }
        });
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", AppCompatEditText.class);
        target.tvLastNumber = Utils.findRequiredViewAsType(source, R.id.tvLastNumber, "field 'tvLastNumber'", AppCompatTextView.class);
        View iconAnonymousSelect = Utils.findRequiredView(source, R.id.icon_anonymous_select, "field 'iconAnonymousSelect' and method 'iconAnonymousSelected'");
        target.iconAnonymousSelect = Utils.castView(iconAnonymousSelect, R.id.icon_anonymous_select, "field 'iconAnonymousSelect'", IconTextView.class);
        anonymousSelectView = iconAnonymousSelect;
        iconAnonymousSelect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iconAnonymousSelected();
            }
        });
        target.rate1Desc = Utils.findRequiredViewAsType(source, R.id.rate_1_desc, "field 'rate1Desc'", AppCompatTextView.class);
        target.rate3Desc = Utils.findRequiredViewAsType(source, R.id.rate_3_desc, "field 'rate3Desc'", AppCompatTextView.class);
        // Commit is bound only as a click target, so no cast is done and no activity field is set.
        View tvCommit = Utils.findRequiredView(source, R.id.tvCommit, "method 'commitClick'");
        commitView = tvCommit;
        tvCommit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commitClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the target reference first makes any later unbind call throw instead of nulling
        // fields twice.
        GoodsCommentAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field leaves the activity holding no views from the layout once the
        // binding is released.
        target.recyclerPicture = null;
        target.mTvTitle = null;
        target.mIconBack = null;
        target.mLayoutToolbar = null;
        target.mRate1 = null;
        target.mRate3 = null;
        target.mRateText3 = null;
        target.mRateText1 = null;
        target.mTvGoodsName = null;
        target.mTvGoodsPrice = null;
        target.mTvGoodsSku = null;
        target.mTvGoodsNumber = null;
        target.mIvGoods = null;
        target.iconAnonymousIns = null;
        target.edtContent = null;
        target.tvLastNumber = null;
        target.iconAnonymousSelect = null;
        target.rate1Desc = null;
        target.rate3Desc = null;

        // Each anonymous listener holds the activity, so removing it drops the reference from the
        // view back to the activity.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
        anonymousInsView.setOnClickListener(null);
        anonymousInsView = null;
        anonymousSelectView.setOnClickListener(null);
        anonymousSelectView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
