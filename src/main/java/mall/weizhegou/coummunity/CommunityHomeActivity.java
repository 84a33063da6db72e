/*
 * Builds a tabbed screen from one category-list request. Every top category becomes an indicator
 * title and a ViewPager2 page that receives its sub-category tags, and a page-change callback
 * keeps the indicator in step with swipes. A search word arriving as an EventBus message swaps the
 * tabs for a single result fragment. Back swaps the tabs in again before it closes the activity.
 */
package mall.weizhegou.coummunity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.coummunity.adapter.CommunityNavigatorAdapter;
import mall.weizhegou.coummunity.util.WApiMethod;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import retrofit2.Call;

/**
 * Community home (/community_community/home): one page per top category from category-list, each a
 * CommunityHomeFragment with the category's sub-category tags; the search bar opens the search
 * page, whose word ("sq_search_key") lists the matching articles in place of the pages.
 */
public class CommunityHomeActivity extends BaseActivity {

    private MagicIndicator mMagicIndicator;
    private ViewPager2 mViewPager;
    private View mLayoutSearch;
    private TextView mTvSearch;
    /**
     * Top-category entries in page order. The navigator adapter reads this list, so it must match
     * the pages index for index.
     */
    private final List<MultipleItemEntity> titles = new ArrayList<>();
    /**
     * Created only once the categories load. It is null until then, and the page callback that
     * uses it is registered afterwards.
     */
    private FragmentContainerHelper helper;
    /**
     * Empty when not searching. It is sent to the search page so that page opens with the current
     * word.
     */
    private String searchWord = "";

    @Override
    public int setLayout() {
        return R.layout.cm_activity_home;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        mMagicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewPager);
        mLayoutSearch = findViewById(R.id.layoutSearch);
        mTvSearch = findViewById(R.id.tvSearch);
        findViewById(R.id.iconBack).setOnClickListener(v -> onBackPressed());
        mTvSearch.setOnClickListener(v -> ARouter.getInstance()
                .build("/community_community/home/search")
                .withString("keyWork", searchWord)
                .navigation());
        // getCategories is called only here. A second call would append the same categories to
        // titles again.
        getCategories();
    }

    private void getCategories() {
        Call call = RestClient.builder()
                .url(WApiMethod.WEI_WEI_SQ_ARTICLE_TITLE)
                .loader(mContext)
                .success(response -> {
                    // Expects {"data":{"list":[...]}}; a missing or empty list gives no pages and
                    // no titles.
                    JSONArray list = JSON.parseObject(response).getJSONObject("data").getJSONArray("list");
                    List<Fragment> pages = new ArrayList<>();
                    for (int i = 0, n = list == null ? 0 : list.size(); i < n; i++) {
                        JSONObject category = list.getJSONObject(i);
                        // Only the first category starts selected, and below, only the first child
                        // of each category.
                        MultipleItemEntity top = tag(category, i == 0);
                        // This replaces the selected flag set by tag, so on a top entry STATUS
                        // holds show_type as an integer. EXTEND_82 is true only when is_new equals
                        // 1.
                        top.setField(CommonOb.MultipleFields.STATUS, category.getIntValue("show_type"));
                        top.setField(CommonOb.ExtendFields.EXTEND_82, category.getIntValue("is_new") == 1);
                        titles.add(top);
                        List<MultipleItemEntity> children = new ArrayList<>();
                        JSONArray sub = category.getJSONArray("children");
                        for (int k = 0, m = sub == null ? 0 : sub.size(); k < m; k++) {
                            children.add(tag(sub.getJSONObject(k), k == 0));
                        }
                        // Each page gets the category's type and column_type and an empty search
                        // word.
                        CommunityHomeFragment page = CommunityHomeFragment.newInstance(category.getIntValue("type"),
                                category.getIntValue("column_type"), "");
                        // Hands the page its own title entry and tag list before the page is added
                        // to the adapter.
                        page.getSortTitleList(top, children);
                        pages.add(page);
                    }
                    mViewPager.setAdapter(new ViewPager2Adapter(this, pages));
                    CommonNavigator navigator = new CommonNavigator(mContext);
                    // The helper links the indicator and the pager. The adapter gets it along with
                    // the pager, and the callback below passes each selected position to it
                    // without animation.
                    helper = new FragmentContainerHelper(mMagicIndicator);
                    navigator.setAdapter(new CommunityNavigatorAdapter(mContext, titles, helper, mViewPager));
                    mMagicIndicator.setNavigator(navigator);
                    mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            helper.handlePageSelected(position, false);
                        }
                    });
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /** A category or tag as the navigators and the list read it. */
    private static MultipleItemEntity tag(JSONObject o, boolean selected) {
        // fastjson's getString gives null and getIntValue gives 0 for a missing key, so absent
        // fields do not throw here.
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ID, o.getString("id"))
                .setField(CommonOb.MultipleFields.TITLE, o.getString("title"))
                .setField(CommonOb.MultipleFields.IMAGE_URL, o.getString("image"))
                .setField(CommonOb.MultipleFields.TYPE, o.getIntValue("show_type"))
                .setField(CommonOb.MultipleFields.STATUS, selected)
                .setField(CommonOb.ExtendFields.EXTEND_1, o.getIntValue("sort"))
                .setField(CommonOb.ExtendFields.EXTEND_2, o.getIntValue("column_type"))
                .build();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("sq_search_key".equals(event.getAction())) {
            // The event data must be a String, or this cast fails.
            searchWord = (String) event.getData();
            mTvSearch.setText(searchWord);
            mMagicIndicator.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLayoutSearch.setVisibility(View.VISIBLE);
            // Replacing rather than adding keeps a single result fragment per search.
            // commitAllowingStateLoss lets this run while the activity is stopped behind the
            // search page, where commit would throw once state was saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutSearch, CommunityHomeFragment.newInstance(3, 2, searchWord))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back leaves search mode and shows the tabs again. The old result fragment
        // stays, hidden, until the next search replaces it.
        if (mLayoutSearch.getVisibility() == View.VISIBLE) {
            searchWord = "";
            mTvSearch.setText("");
            mLayoutSearch.setVisibility(View.GONE);
            mMagicIndicator.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }
}
