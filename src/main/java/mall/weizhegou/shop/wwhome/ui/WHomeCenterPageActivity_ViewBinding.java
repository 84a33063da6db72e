/*
 * Binds a WHomeCenterPageActivity to the views under a root, which defaults to the activity's
 * window decor view. The full constructor fills the target's view fields by id and attaches four
 * click listeners. The back icon calls the no-argument onClick. The home, pasture and farme areas
 * each call onClick(v) with the tapped view, so the activity can branch on which one was hit. Each
 * clickable view is also kept in its own field here, so unbind can detach all four listeners after
 * nulling the target's fields. unbind works only once.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.joanzapata.iconify.widget.IconTextView;

import mall.weizhegou.shop.wwhome.R;

public class WHomeCenterPageActivity_ViewBinding implements Unbinder {
    private WHomeCenterPageActivity target;

    /**
     * Views holding listeners are kept locally, one per click target, independent of the target's
     * fields, which unbind clears first.
     */
    private View viewIconBack;
    private View viewCenterClickHome;
    private View viewCenterClickPasture;
    private View viewCenterClickFarme;

    /**
     * Uses the decor view as the search root, so all bound ids must already be in the activity's
     * content.
     */
    public WHomeCenterPageActivity_ViewBinding(WHomeCenterPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Required lookups fail with an error quoting the description when an id is missing or has the
     * wrong type, so the layout must contain all these views.
     */
    public WHomeCenterPageActivity_ViewBinding(final WHomeCenterPageActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // Back icon: stored typed as IconTextView, and its click goes to the parameterless onClick
        // overload, not onClick(View).
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvAutoZoom = Utils.findRequiredViewAsType(source, R.id.ivautoZoom, "field 'mIvAutoZoom'", AppCompatImageView.class);
        // The three center areas are stored as plain View with no cast, so any view type in the
        // layout is accepted for them.
        view = Utils.findRequiredView(source, R.id.center_click_home, "field 'mCenterClickHome' and method 'onClick'");
        target.mCenterClickHome = view;
        viewCenterClickHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets one handler tell the three areas apart, since all three share
                // this method.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_click_pasture, "field 'mCenterClickPasture' and method 'onClick'");
        target.mCenterClickPasture = view;
        viewCenterClickPasture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_click_farme, "field 'mCenterClickFarme' and method 'onClick'");
        target.mCenterClickFarme = view;
        viewCenterClickFarme = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Remaining plain lookups: a frame container and two cloud images with no click handling.
        target.mViewContainer = Utils.findRequiredViewAsType(source, R.id.viewcontainer, "field 'mViewContainer'", FrameLayout.class);
        target.ivCloudF = Utils.findRequiredViewAsType(source, R.id.ivCloudF, "field 'ivCloudF'", AppCompatImageView.class);
        target.ivCloudB = Utils.findRequiredViewAsType(source, R.id.ivCloudB, "field 'ivCloudB'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        WHomeCenterPageActivity target = this.target;
        // A cleared target marks the binding as spent, and calling unbind again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mIconRight = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mIvAutoZoom = null;
        target.mCenterClickHome = null;
        target.mCenterClickPasture = null;
        target.mCenterClickFarme = null;
        target.mViewContainer = null;
        target.ivCloudF = null;
        target.ivCloudB = null;

        // Each listener is removed and its view reference dropped, so none of the four listeners
        // keeps the activity reachable.
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewCenterClickHome.setOnClickListener(null);
        viewCenterClickHome = null;
        viewCenterClickPasture.setOnClickListener(null);
        viewCenterClickPasture = null;
        viewCenterClickFarme.setOnClickListener(null);
        viewCenterClickFarme = null;
    }
}
