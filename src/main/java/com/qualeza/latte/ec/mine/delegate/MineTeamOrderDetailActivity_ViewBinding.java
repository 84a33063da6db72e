/*
 * Wires a MineTeamOrderDetailActivity to its layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it in the activity. It also attaches debounced click
 * listeners that forward to four of the activity's handlers. unbind reverses this: it clears the
 * activity's fields and detaches those listeners, and it may run only once per instance.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

public class MineTeamOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bindings. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private MineTeamOrderDetailActivity target;

    /**
     * The four clickable views are kept here as well as in the activity. unbind nulls the
     * activity's fields before it detaches the listeners, so it needs these references to reach
     * the views.
     */
    private View mIconBackView;
    private View mLogisticsNoView;
    private View mCopyView;
    private View mLayoutLogisticsView;

    /**
     * Searches from the window's decor view, so views are only found once the activity's layout
     * has been set. If called earlier, the first required lookup throws.
     */
    public MineTeamOrderDetailActivity_ViewBinding(MineTeamOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws, naming the field, when the id is absent under source. Each
     * cast throws, naming the field, when the view has a different type. A layout mismatch
     * therefore fails here rather than later as a null field.
     */
    public MineTeamOrderDetailActivity_ViewBinding(final MineTeamOrderDetailActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // Reused for each view that also needs a click listener: it is found once, cast into the
        // activity field, remembered in the matching view field, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClicked'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        mIconBackView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap on back calls onBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'mTvOrderTime'", AppCompatTextView.class);
        target.mTvStatusName = Utils.findRequiredViewAsType(source, R.id.tvStatusName, "field 'mTvStatusName'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvOrderMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderMoneyTitle, "field 'mTvOrderMoneyTitle'", AppCompatTextView.class);
        target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderMoney, "field 'mTvOrderMoney'", AppCompatTextView.class);
        target.mTvRewordMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvRewordMoneyTitle, "field 'mTvRewordMoneyTitle'", AppCompatTextView.class);
        target.mTvRewordMoney = Utils.findRequiredViewAsType(source, R.id.tvRewordMoney, "field 'mTvRewordMoney'", AppCompatTextView.class);
        target.mTvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalNumber, "field 'mTvTotalNumber'", AppCompatTextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'mTvTotalPrice'", AppCompatTextView.class);
        target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'mTvOrderPrice'", AppCompatTextView.class);
        target.mTvRewordPrice = Utils.findRequiredViewAsType(source, R.id.tvRewordPrice, "field 'mTvRewordPrice'", AppCompatTextView.class);
        target.mTvMinusPrice = Utils.findRequiredViewAsType(source, R.id.tvMinusPrice, "field 'mTvMinusPrice'", AppCompatTextView.class);
        target.mTvLogisticsPrice = Utils.findRequiredViewAsType(source, R.id.tvLogisticsPrice, "field 'mTvLogisticsPrice'", AppCompatTextView.class);
        target.mTvLogisticsProtectPrice = Utils.findRequiredViewAsType(source, R.id.tvLogisticsProtectPrice, "field 'mTvLogisticsProtectPrice'", AppCompatTextView.class);
        target.mIconLeft = Utils.findRequiredViewAsType(source, R.id.iconLeft, "field 'mIconLeft'", IconTextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", AppCompatTextView.class);
        // Tapping the number text calls oLogisticsCommentClick2, while tapping the logistics row
        // bound further down calls oLogisticsCommentClick; these are two separate handlers on the
        // activity.
        view = Utils.findRequiredView(source, R.id.tvLogisticsNO, "field 'mTvLogisticsNO' and method 'oLogisticsCommentClick2'");
        target.mTvLogisticsNO = Utils.castView(view, R.id.tvLogisticsNO, "field 'mTvLogisticsNO'", AppCompatTextView.class);
        mLogisticsNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oLogisticsCommentClick2();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCopy, "field 'mTvCopy' and method 'onCopyClick'");
        target.mTvCopy = Utils.castView(view, R.id.tvCopy, "field 'mTvCopy'", AppCompatTextView.class);
        mCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopyClick();
            }
        });
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", AppCompatTextView.class);
        target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.layoutLogistics, "field 'mLayoutLogistics' and method 'oLogisticsCommentClick'");
        target.mLayoutLogistics = Utils.castView(view, R.id.layoutLogistics, "field 'mLayoutLogistics'", LinearLayoutCompat.class);
        mLayoutLogisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oLogisticsCommentClick();
            }
        });
        target.mLayoutCoins = Utils.findRequiredViewAsType(source, R.id.layoutCoins, "field 'mLayoutCoins'", LinearLayoutCompat.class);
        target.mTvCoinsMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tvCoinsMoneyDesc, "field 'mTvCoinsMoneyDesc'", AppCompatTextView.class);
        // Field mTvCoisMoney takes the view whose id is tvCoinsMoney, so a search on either name
        // alone finds only one side of this pairing.
        target.mTvCoisMoney = Utils.findRequiredViewAsType(source, R.id.tvCoinsMoney, "field 'mTvCoisMoney'", AppCompatTextView.class);
        // tvLogisticsNumber is bound as a ShapeTextView, so its layout element must be of that
        // type or the cast check throws.
        target.mTvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tvLogisticsNumber, "field 'mTvLogisticsNumber'", ShapeTextView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field before any other work makes a second
        // unbind throw at once instead of touching the views again.
        MineTeamOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field drops the activity's references to its views. After this,
        // activity code that reads these fields gets null.
        target.mTvTitle = null;
        target.mIconBack = null;
        target.mLayoutToolbar = null;
        target.mTvOrderTime = null;
        target.mTvStatusName = null;
        target.mRecyclerView = null;
        target.mTvOrderMoneyTitle = null;
        target.mTvOrderMoney = null;
        target.mTvRewordMoneyTitle = null;
        target.mTvRewordMoney = null;
        target.mTvTotalNumber = null;
        target.mTvTotalPrice = null;
        target.mTvOrderPrice = null;
        target.mTvRewordPrice = null;
        target.mTvMinusPrice = null;
        target.mTvLogisticsPrice = null;
        target.mTvLogisticsProtectPrice = null;
        target.mIconLeft = null;
        target.mTvInfo = null;
        target.mTvLogisticsNO = null;
        target.mTvCopy = null;
        target.mTvTime = null;
        target.mIconArrow = null;
        target.mLayoutLogistics = null;
        target.mLayoutCoins = null;
        target.mTvCoinsMoneyDesc = null;
        target.mTvCoisMoney = null;
        target.mTvLogisticsNumber = null;

        // Removing the anonymous listeners, each of which captures target, stops the views from
        // holding the activity.
        mIconBackView.setOnClickListener(null);
        mIconBackView = null;
        mLogisticsNoView.setOnClickListener(null);
        mLogisticsNoView = null;
        mCopyView.setOnClickListener(null);
        mCopyView = null;
        mLayoutLogisticsView.setOnClickListener(null);
        mLayoutLogisticsView = null;
    }
}
