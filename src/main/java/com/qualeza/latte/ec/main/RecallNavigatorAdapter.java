/*
 * Builds the tab titles for a MagicIndicator CommonNavigator from a list of MultipleItemEntity
 * rows. Each title is inflated from item_recall_navigator and shows the entity's TITLE, plus a
 * SUBTITLE line when one is present. The selected tab is marked by swapping the root layout's
 * rounded background, since getIndicator supplies no indicator. A click hands the index to the
 * shared FragmentContainerHelper, then reports the index and entity to the optional
 * OnRecallTitleClickListener, which can be set any time before the click.
 */
package com.qualeza.latte.ec.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class RecallNavigatorAdapter extends CommonNavigatorAdapter {
    private List<MultipleItemEntity> list;
    private int mCurrentSelect = 0;
    private Context mContext;
    /**
     * Reassigned on every getTitleView call, so it only refers to the title text view of the most
     * recently built tab.
     */
    private AppCompatTextView nvTitleTv;
    private OnRecallTitleClickListener listener;

    private FragmentContainerHelper fragmentContainerHelper;

    public RecallNavigatorAdapter(final Context context, List<MultipleItemEntity> list,FragmentContainerHelper fragmentContainerHelper) {
        this.mContext = context;
        this.list = list;
        this.fragmentContainerHelper = fragmentContainerHelper;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero tabs rather than failing here.
        return list == null ? 0 : list.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final CommonPagerTitleView titleView = new CommonPagerTitleView(mContext);

        // Inflated with a null parent, so layout parameters declared on the XML root are not
        // applied.
        View customLayout = LayoutInflater.from(mContext).inflate(R.layout.item_recall_navigator, null);
        ConstraintLayout nvRootView = customLayout.findViewById(R.id.item_recall_nv_root);
        nvTitleTv = customLayout.findViewById(R.id.item_recall_nv_title);
        AppCompatTextView nvNumTv = customLayout.findViewById(R.id.item_recall_nv_sub);
        MultipleItemEntity mItem = list.get(index);
        // When the entity is empty, neither text is set and the layout keeps its XML defaults,
        // including the subtitle's visibility.
        if (EmptyUtils.isNotEmpty(mItem)) {
            String title = (String) mItem.getField(CommonOb.CommonFields.TITLE);
            String subTitle = (String) mItem.getField(CommonOb.CommonFields.SUBTITLE);
            nvTitleTv.setText(title);
            // A missing or empty subtitle is hidden with GONE so it takes no space; for example, a
            // row with only TITLE renders as a single line.
            if (EmptyUtils.isNotEmpty(subTitle)) {
                nvNumTv.setText(subTitle);
                nvNumTv.setVisibility(View.VISIBLE);
            }else {
                nvNumTv.setVisibility(View.GONE);
            }

        }
        titleView.setContentView(customLayout);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // The selected tab gets the rounded background and onDeselected clears it to null,
                // so only the current selection carries it.
                nvRootView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.raduis_15_ec_000000));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                nvRootView.setBackground(null);

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        // mItem is captured when the view is built, so a click reports that entity even if the
        // list is changed later.
        titleView.setOnClickListener(v -> {
            // Passing false switches the selection immediately instead of animating it.
            fragmentContainerHelper.handlePageSelected(index, false);
            if (null != listener)
                listener.onTitleClick(index, mItem);
        });

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {


        // No indicator is drawn; the background set in onSelected is the only selection cue.
        return null;
    }

    public void setListener(OnRecallTitleClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecallTitleClickListener {
        void onTitleClick(int index, MultipleItemEntity entity);
    }
}
