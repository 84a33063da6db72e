/*
 * Shows one page per entry returned by the recall label request, in a ViewPager2 whose swiping is
 * turned off so that only the tab strip changes pages. onBindView sets the title and starts the
 * request. Its success handler fills mTabs and mFragments in matching order, then calls initPages,
 * which builds the tab navigator over mTabs and the pager adapter over mFragments. The tab strip
 * is hidden when there is a single entry, and the empty view is shown when there are none.
 */
package com.qualeza.latte.ec.main.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.RecallNavigatorAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Activity centre (/activity/main/recall/activity): one tab per running recall activity
 * (v1/recall/get-page-label), each a {@link RecallFragment} with its prize ladder and members; an
 * empty view when none runs.
 */
public class RecallDelegate extends BaseActivity {
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    RelativeLayout mLayoutToolbar;
    ViewPager2 mMainViewpager;
    MagicIndicator magicIndicator;
    View layoutEmpty;

    /**
     * Index i in mTabs and index i in mFragments describe the same entry; the tab listener passes
     * its index straight to the pager, so the two lists must stay aligned.
     */
    private final List<MultipleItemEntity> mTabs = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();
    private final FragmentContainerHelper mContainerHelper = new FragmentContainerHelper();

    @Override
    public int setLayout() {
        return R.layout.activity_recall_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        String title = getIntent().getStringExtra("title");
        // Falls back to a fixed default title when the intent carries no title or an empty one.
        mTvTitle.setText(EmptyUtils.isNotEmpty(title) ? title : "活动中心");
        mMainViewpager.setUserInputEnabled(false);
        getTabs();
    }

    void onClickToBack() {
        finish();
    }

    private void getTabs() {
        Call call = RestClient.builder()
                .url("v1/recall/get-page-label")
                .success(response -> {
                    JSONArray list = JSON.parseObject(response).getJSONArray("data");
                    // A missing data array counts as zero entries, which shows the empty view and
                    // still sets up empty adapters.
                    int size = list == null ? 0 : list.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject tab = list.getJSONObject(i);
                        mTabs.add(MultipleItemEntity.builder()
                                .setField(CommonOb.CommonFields.ID, tab.getString("id"))
                                .setField(CommonOb.CommonFields.TITLE, tab.getString("title"))
                                .setField(CommonOb.CommonFields.SUBTITLE, tab.getString("sub_title"))
                                .build());
                        // getIntValue yields 0 when "type" is absent.
                        mFragments.add(RecallFragment.newInstance(tab.getString("id"), tab.getIntValue("type")));
                    }
                    layoutEmpty.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
                    magicIndicator.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
                    // initPages runs only after a successful response; on error neither the
                    // indicator nor the pager gets an adapter.
                    initPages();
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void initPages() {
        CommonNavigator navigator = new CommonNavigator(mContext);
        RecallNavigatorAdapter adapter = new RecallNavigatorAdapter(mContext, mTabs, mContainerHelper);
        // The second argument, false, makes a tab jump to its page without the smooth-scroll
        // animation.
        adapter.setListener((index, entity) -> mMainViewpager.setCurrentItem(index, false));
        navigator.setAdapter(adapter);
        magicIndicator.setNavigator(navigator);
        // This is the same helper instance that was given to the navigator adapter above, which
        // ties that adapter's updates to this indicator.
        mContainerHelper.attachMagicIndicator(magicIndicator);
        mMainViewpager.setAdapter(new ViewPager2Adapter(this, mFragments));
    }
}
