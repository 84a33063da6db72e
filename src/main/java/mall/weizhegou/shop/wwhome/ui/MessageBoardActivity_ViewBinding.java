/*
 * Binds a MessageBoardActivity to the views under a root view. The one-argument constructor passes
 * the activity's window decor view to the two-argument one. That constructor looks up each id,
 * stores the typed view in the matching field of the target, and gives the back icon a click
 * listener that calls onBack. unbind reverses this exactly once: it nulls every bound field and
 * removes that listener. A second unbind call throws.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mall.weizhegou.shop.wwhome.R;

public class MessageBoardActivity_ViewBinding implements Unbinder {
    private MessageBoardActivity target;

    private View viewIconBack;

    /**
     * Uses the whole window as the search root, so every id must be present somewhere in the
     * activity's content by the time this runs.
     */
    public MessageBoardActivity_ViewBinding(MessageBoardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails with an error quoting its description string when the id is
     * missing or its view has another type. Binding therefore stops at the first bad view.
     */
    public MessageBoardActivity_ViewBinding(final MessageBoardActivity target, View source) {
        this.target = target;

        View view;
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // The view is fetched untyped first because it serves two uses: castView checks it for the
        // field, and the same instance then receives the listener.
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        // Kept apart from the target field so unbind can still reach the view after the target's
        // fields are cleared.
        viewIconBack = view;
        // The debouncing listener filters rapid repeated clicks before doClick runs, so one burst
        // of taps leads to a single onBack call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerMain = Utils.findRequiredViewAsType(source, R.id.recyclerMain, "field 'mRecyclerMain'", RecyclerView.class);
        target.mRecyclerCommonWords = Utils.findRequiredViewAsType(source, R.id.recyclerCommonWords, "field 'mRecyclerCommonWords'", RecyclerView.class);
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEdtContent'", AppCompatEditText.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'mTvSend'", TextBoldView.class);
        target.mLayoutEdtContent = Utils.findRequiredViewAsType(source, R.id.layoutEdtContent, "field 'mLayoutEdtContent'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MessageBoardActivity target = this.target;
        // target doubles as the "still bound" flag. Clearing it first makes any later unbind throw
        // instead of touching already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtr = null;
        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mIconRight = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mRecyclerMain = null;
        target.mRecyclerCommonWords = null;
        target.mEdtContent = null;
        target.mTvSend = null;
        target.mLayoutEdtContent = null;

        // Removing the listener drops the anonymous class's hold on the activity, so the activity
        // is no longer reachable through the back icon.
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
    }
}
