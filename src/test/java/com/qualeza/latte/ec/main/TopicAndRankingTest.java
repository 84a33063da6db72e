/*
 * Robolectric tests that walk from the home tab or the material tab to a configured topic page,
 * and from a home icon or a search word to the goods ranking. Each test resets the shared backend
 * state first, so edits made here cannot leak into the next test. Some tests edit backend JSON
 * while holding the state's monitor before navigating, so the app's next request sees the change.
 * The helpers open a screen, then read rows straight from the ranking list's adapter. They map
 * each row back to its backend page or goods record to check order and sales.
 */
package com.qualeza.latte.ec.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.main.delegate.SortConfigDelegate;
import com.qualeza.latte.ec.material.CmMaterialFragment;
import com.qualeza.latte.ec.pop.PopRankGoodsDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.qualeza.latte.ec.main.HomeTabTest.click;
import static com.qualeza.latte.ec.main.HomeTabTest.openHome;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.main.HomeTabTest.shows;
import static com.qualeza.latte.ec.main.SearchTest.openSearch;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A configured topic page from a home icon, and the page's hot ranking and the daily ranking. */
@RunWith(RobolectricTestRunner.class)
public class TopicAndRankingTest {

    @Before
    public void setUp() {
        // Clears edits such as the hot-ranking flag or raised sales that an earlier test left in
        // the shared state.
        backend().state().reset();
    }

    @After
    public void quietApp() {
        // As an @After method it runs even when the test fails, so the next test starts from a
        // quiet app.
        AppHarness.quiet();
    }

    @Test
    public void aHomeIconOpensItsTopicPageAsTheStandInConfiguresIt() {
        SortConfigDelegate topic = openTopic();
        View page = topic.getWindow().getDecorView();
        // The blocks arrive asynchronously, so the test polls for up to 30 before it asserts on
        // the page's texts.
        settle("the page's blocks", 30, () -> shows(page, "嘴馋必备") && shows(page, "冻干草莓脆 60g"));
        assertTrue(texts(page).contains("零食专场"));
        // a page without a hot ranking shows no rank button
        assertEquals(View.GONE, page.findViewById(R.id.click_rank).getVisibility());
    }

    @Test
    public void aTopicPageWithAHotRankingListsItsGoodsBySales() {
        // Holds the state's monitor while editing, as the reads further down also do, so the
        // record is never seen half-changed.
        synchronized (backend().state()) {
            // Turns on the hot-ranking flag for page "3", the page this icon opens, before the
            // page is loaded.
            page("3").put("is_hot_ranking", 1);
        }
        SortConfigDelegate topic = openTopic();
        View rank = topic.findViewById(R.id.click_rank);
        // the button shows once the page's answer says it has a hot ranking, and takes the page's id from it
        settle("the rank button", 30, () -> rank.getVisibility() == View.VISIBLE);
        AppHarness.quiet();
        rank.performClick();

        // Waits for the ranking activity that the click starts.
        PopRankGoodsDelegate ranking = follow(PopRankGoodsDelegate.class, 30);
        // the page lists snacks (category 2): those on the shelf, best seller first
        settle("the ranking", 30, () -> rows(ranking).size() == 2);
        assertEquals(List.of("云南小粒咖啡豆 454g", "冻干草莓脆 60g"), titles(ranking));
        assertTrue(shows(ranking.findViewById(R.id.pop_rank_list), "人气值 1320"));
    }

    @Test
    public void theRankingWordOpensTheDailyRankingWithItsShareConfig() {
        PopRankGoodsDelegate ranking = searchRanking();
        settle("the daily ranking", 30, () -> rows(ranking).size() == 10);
        List<Long> sales = new ArrayList<>();
        synchronized (backend().state()) {
            // Each row's ID is mapped back to its backend goods record, and the sales value is
            // read from there.
            for (MultipleItemEntity row : rows(ranking)) {
                sales.add(goods(Long.parseLong(row.getField(CommonOb.CommonFields.ID))).getLongValue("sales"));
            }
        }
        // Checks that sales never increase down the list; ties pass, so [1320, 900, 900] is
        // accepted. The whole list is the failure message.
        for (int i = 1; i < sales.size(); i++) {
            assertTrue(sales.toString(), sales.get(i) <= sales.get(i - 1));
        }
        // share-config's banner heads the list
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.pop_rank_view).getVisibility());

        // a goods that sells more moves up on the next visit
        synchronized (backend().state()) {
            // Raises goods 1009 above every other sales value so that it must come first on the
            // next visit.
            goods(1009).put("sales", 20000);
        }
        // Closes the first ranking before searching again, so the checks below run against a fresh
        // load.
        ranking.finish();
        PopRankGoodsDelegate again = searchRanking();
        // The emptiness check comes first, so get(0) is never called while the list is still
        // loading.
        settle("the new ranking", 30, () -> !rows(again).isEmpty() && titles(again).get(0).equals("冻干草莓脆 60g"));
    }

    @Test
    public void aMaterialCardLinkedToATopicOpensItsPage() {
        // Points material 9001 at topic page "3" through link_type "customize" and link_params, so
        // its card opens that page.
        Walk.change(() -> {
            for (Object o : backend().state().data().getJSONObject("materials").getJSONArray("items")) {
                if ("9001".equals(((JSONObject) o).getString("id"))) {
                    ((JSONObject) o).fluentPut("link_type", "customize").put("link_params", "3");
                }
            }
        });
        MainActivity main = Walk.main("standin-token-1");
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        // The material item in the bottom bar is hidden at first, so the test waits until it
        // becomes visible before switching tabs.
        settle("the material tab", 30, () -> bar.getChildAt(1).getVisibility() == View.VISIBLE);
        Walk.tab(main, 1, CmMaterialFragment.class);
        RecyclerView list = main.findViewById(R.id.cm_m_list);
        // The view holder stays null until the first row is laid out, so the click below must wait
        // for it.
        settle("the first card", 30, () -> list.findViewHolderForAdapterPosition(0) != null);
        AppHarness.quiet();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_goods_slp).performClick();

        SortConfigDelegate topic = follow(SortConfigDelegate.class, 30);
        // The link_params value set above arrives in the topic page's intent as paramsId.
        assertEquals("3", topic.getIntent().getStringExtra("paramsId"));
        settle("the page's blocks", 30, () -> shows(topic.getWindow().getDecorView(), "嘴馋必备")
                && shows(topic.getWindow().getDecorView(), "冻干草莓脆 60g"));
    }

    @Test
    public void theHomeRankingIconOpensTheGoodsRanking() {
        IndexDelegate3 home = openHome("standin-token-1");
        settle("the home icons", 30, () -> shows(home.getView(), "商品榜单"));
        AppHarness.quiet();
        click(home.getView(), "商品榜单");

        PopRankGoodsDelegate ranking = follow(PopRankGoodsDelegate.class, 30);
        // The home icon opens the ranking with good_id "0".
        assertEquals("0", ranking.getIntent().getStringExtra("good_id"));
        settle("the ranking", 30, () -> rows(ranking).size() == 10);
        synchronized (backend().state()) {
            // Takes the first row's sales as the maximum; every row must be at or below it. This
            // is a weaker check than full ordering.
            long first = goods(Long.parseLong(rows(ranking).get(0).getField(CommonOb.CommonFields.ID))).getLongValue("sales");
            for (MultipleItemEntity row : rows(ranking)) {
                assertTrue(goods(Long.parseLong(row.getField(CommonOb.CommonFields.ID))).getLongValue("sales") <= first);
            }
        }
    }

    // ------------------------------------------------------------ helpers

    static SortConfigDelegate openTopic() {
        // Opens the topic page by clicking the home icon with that label, then waits for the
        // page's activity.
        IndexDelegate3 home = openHome("standin-token-1");
        click(home.getView(), "零食专场");
        return follow(SortConfigDelegate.class, 30);
    }

    /** The word 排行榜 is configured (precise search) to open the goods ranking. */
    static PopRankGoodsDelegate searchRanking() {
        // The search word is set up for precise search, so submitting it starts the ranking screen
        // instead of showing results.
        SearchTest.searchWord(openSearch(), "排行榜");
        return follow(PopRankGoodsDelegate.class, 30);
    }

    @SuppressWarnings("unchecked")
    static List<MultipleItemEntity> rows(PopRankGoodsDelegate ranking) {
        RecyclerView list = ranking.findViewById(R.id.pop_rank_list);
        // getData is read again on every call, so polling through rows sees rows as they arrive.
        return ((BaseQuickAdapter<MultipleItemEntity, ?>) list.getAdapter()).getData();
    }

    static List<String> titles(PopRankGoodsDelegate ranking) {
        List<String> out = new ArrayList<>();
        for (MultipleItemEntity row : rows(ranking)) {
            out.add(row.getField(CommonOb.MultipleFields.TITLE));
        }
        return out;
    }

    static JSONObject page(String id) {
        for (Object o : backend().state().data().getJSONArray("pages")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        // An unknown page id fails the test with the id in the message rather than returning null.
        throw new AssertionError("no page " + id);
    }

    static JSONObject goods(long id) {
        // Reuses HomeTabTest's lookup, so both classes read goods records the same way.
        return HomeTabTest.goods(id);
    }
}
