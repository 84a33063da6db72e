/*
 * Binds sixteen CommunityDetailActivity fields to views found by id under the given root. It also
 * attaches debounced click listeners to three views, which call onIconBack, onShareDetail and
 * onTopGo. The one-argument constructor uses the window's decor view as the root. unbind() nulls
 * the same fields and detaches the listeners, and it can run only once: a second call throws
 * IllegalStateException.
 */
package mall.weizhegou.coummunity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() uses null here as its already-unbound marker.
     */
    private CommunityDetailActivity target;

    /**
     * The three click views are kept only so unbind() can remove their listeners, since the
     * activity has no fields for them.
     */
    private View iconBackView;

    private View shareView;

    private View topView;

    public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
        // Lookups run against the decor view's current hierarchy, so the content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout
        // or the view is not of the given type; the quoted name goes into that message.
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", LinearLayout.class);
        target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'mDetailTitle'", TextBoldView.class);
        target.mDetailGdTitle = Utils.findRequiredViewAsType(source, R.id.detail_goods_title, "field 'mDetailGdTitle'", TextBoldView.class);
        target.mDetailGdName = Utils.findRequiredViewAsType(source, R.id.detail_goods_name, "field 'mDetailGdName'", AppCompatTextView.class);
        target.mDetailGdTime = Utils.findRequiredViewAsType(source, R.id.detail_goods_time, "field 'mDetailGdTime'", AppCompatTextView.class);
        target.mDetailGdTheme = Utils.findRequiredViewAsType(source, R.id.detail_goods_theme, "field 'mDetailGdTheme'", AppCompatTextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.detail_goods_webview, "field 'mWebView'", WebView.class);
        target.mDetailGdRmCl = Utils.findRequiredViewAsType(source, R.id.detail_goods_rm_cl, "field 'mDetailGdRmCl'", ConstraintLayout.class);
        target.mDetailGdRmWatchIcon = Utils.findRequiredViewAsType(source, R.id.detail_goods_rm_watch, "field 'mDetailGdRmWatchIcon'", IconTextView.class);
        target.mDetailGdRmLikeIcon = Utils.findRequiredViewAsType(source, R.id.detail_goods_rm_like, "field 'mDetailGdRmLikeIcon'", IconTextView.class);
        target.mDetailGdRmLikeNumber = Utils.findRequiredViewAsType(source, R.id.detail_goods_rm_like_number, "field 'mDetailGdRmLikeNumber'", AppCompatTextView.class);
        target.mDetailGdRmWatchNumber = Utils.findRequiredViewAsType(source, R.id.detail_goods_rm_watch_number, "field 'mDetailGdRmWatchNumber'", AppCompatTextView.class);
        target.mDetailGdRmList = Utils.findRequiredViewAsType(source, R.id.detail_goods_rm_list, "field 'mDetailGdRmList'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.detail_scroll, "field 'scrollView'", NestedScrollView.class);
        target.mDetailGdRmTitle = Utils.findRequiredViewAsType(source, R.id.detail_goods_rm_title, "field 'mDetailGdRmTitle'", TextBoldView.class);
        // mLayout is bound to the id webView as a FrameLayout, while mWebView comes from
        // detail_goods_webview.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mLayout'", FrameLayout.class);

        // The local view is reused for each click target; the quoted method name is used only in
        // the error message for a missing view.
        view = Utils.findRequiredView(source, R.id.iconBack, "method 'onIconBack'");
        iconBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled
        // the previous one, so a fast double tap runs onIconBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onIconBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_goods_rm_share_cl, "method 'onShareDetail'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onShareDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_goods_rm_top, "method 'onTopGo'");
        topView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTopGo();
            }
        });
    }

    @Override public void unbind() {
        CommunityDetailActivity target = this.target;
        // Reading the field into a local first lets it be nulled before the views are cleared, and
        // the null check stops a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor must be nulled here too, or the activity keeps a
        // reference to its old views.
        target.mLayoutToolbar = null;
        target.mDetailTitle = null;
        target.mDetailGdTitle = null;
        target.mDetailGdName = null;
        target.mDetailGdTime = null;
        target.mDetailGdTheme = null;
        target.mWebView = null;
        target.mDetailGdRmCl = null;
        target.mDetailGdRmWatchIcon = null;
        target.mDetailGdRmLikeIcon = null;
        target.mDetailGdRmLikeNumber = null;
        target.mDetailGdRmWatchNumber = null;
        target.mDetailGdRmList = null;
        target.scrollView = null;
        target.mDetailGdRmTitle = null;
        target.mLayout = null;

        // Listeners are removed before the references are dropped so these views stop calling into
        // the released activity.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        topView.setOnClickListener(null);
        topView = null;
    }
}
