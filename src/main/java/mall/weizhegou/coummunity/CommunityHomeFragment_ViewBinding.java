/*
 * Connects the fragment's annotated views and its sort-button click when constructed, and
 * disconnects them in unbind. The constructor looks up each view by id in the source view and
 * assigns it straight into the fragment's fields. A missing view makes the lookup throw. Clicks on
 * the sort button go to onTools. unbind clears the fields and the listener, and a second call
 * throws.
 */
package mall.weizhegou.coummunity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityHomeFragment_ViewBinding implements Unbinder {
    private CommunityHomeFragment target;

    /**
     * Kept so unbind can remove the click listener from this exact view.
     */
    private View viewFragmentCmTools;

    public CommunityHomeFragment_ViewBinding(final CommunityHomeFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerList'", RecyclerView.class);
        target.fragmentMagic = Utils.findRequiredViewAsType(source, R.id.fragment_magic, "field 'fragmentMagic'", RecyclerView.class);
        target.fragmentCmCl = Utils.findRequiredViewAsType(source, R.id.fragment_cm_cl, "field 'fragmentCmCl'", ConstraintLayout.class);
        target.fragmentCmMo = Utils.findRequiredViewAsType(source, R.id.fragment_cm_mo, "field 'fragmentCmMo'", AppCompatTextView.class);
        target.fragmentCmTlText = Utils.findRequiredViewAsType(source, R.id.fragment_cm_tl_text, "field 'fragmentCmTlText'", AppCompatTextView.class);

        viewFragmentCmTools = Utils.findRequiredView(source, R.id.fragment_cm_tools, "method 'onTools'");
        // The debouncing listener ignores a second click that arrives in quick succession, so
        // onTools is not run twice by a double tap.
        viewFragmentCmTools.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTools();
            }
        });
    }

    @Override
    public void unbind() {
        CommunityHomeFragment target = this.target;

        // The null target marks bindings that were already released, so unbind works only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Setting these to null is what the fragment's null checks, such as the one on
        // swipeRefreshLayout in getArticleList, rely on when a response arrives late.
        target.swipeRefreshLayout = null;
        target.mRecyclerList = null;
        target.fragmentMagic = null;
        target.fragmentCmCl = null;
        target.fragmentCmMo = null;
        target.fragmentCmTlText = null;

        viewFragmentCmTools.setOnClickListener(null);
        viewFragmentCmTools = null;
    }
}
