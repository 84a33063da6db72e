/*
 * Checks the team screens an owner reaches from the Shop tab: the traffic page behind the shop
 * notice, the store and member lists with their date tabs, sorting and search, a member's detail,
 * and the member query. Tests change the backend record before or during a flow to steer what the
 * screens load, and two of them end in ShopMenuTest.refusedRefreshEnds after removing the data a
 * refresh depends on. Views are found by their text through tap and texts, and the goods list is
 * forced through measure and layout before its rows are read.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.adapter.ShopTeamFlowAdapter;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The owner's team from the Shop menu's 我的团队: the stores by the day they joined, the members sorted and searched, a member's
 * detail, whose failed refresh still ends; the team's traffic (/shop/flow) from the Shop tab's notice whose link type is that route;
 * the menu's 查询 lists the store's members, and its refused refresh still ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTeamTest {

    /**
     * Setup and teardown are split here because teardown also calls AppHarness.closeWindows before
     * resetting the backend state.
     */
    @Before
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @After
    public void tearDown() {
        AppHarness.quiet();
        AppHarness.closeWindows();
        backend().state().reset();
    }

    @Test
    public void theTeamsTrafficShowsTheStoresVisitsAndTheGoodsLookedAt() {
        synchronized (backend().state()) {
            // Pointing the store's notice at the /shop/flow route with an empty param makes a tap
            // on the notice open the traffic screen.
            JSONObject notice = backend().state().member("standin-token-1").getJSONObject("store").getJSONObject("notice");
            notice.put("type", "/shop/flow");
            notice.put("param", "");
        }
        ShopHomeDelegateV2 shop = ShopMenuTest.ownersShopTab();
        View notice = shop.mLayoutNotice;
        ShopMenuTest.settle("the notice", 15, () -> notice.getVisibility() == View.VISIBLE);
        AppHarness.quiet();
        notice.performClick();
        ShopTeamFlowDelegate flow = follow(ShopTeamFlowDelegate.class, 10);
        LineChart chart = flow.findViewById(R.id.team_line_chart);
        RecyclerView goods = flow.findViewById(R.id.shop_team_flow_list);
        // Ready once the chart has data and the goods adapter holds both goods, 1001 and 1003.
        ShopMenuTest.settle("the visits and the goods", 15, () -> chart.getData() != null
                && ((ShopTeamFlowAdapter) goods.getAdapter()).getData().size() == 2);
        // The store's visits of the last 7 days, today's three last; its team looked at 1001 twice and 1003 once.
        List<Entry> days = ((LineDataSet) chart.getData().getDataSets().get(0)).getValues();
        // Seven entries, one per day, with today's at index 6 equal to 3; the left axis maximum
        // must read 4 for this data.
        assertEquals(7, days.size());
        assertEquals(3f, days.get(6).getY(), 0f);
        assertEquals(4f, chart.getAxisLeft().getAxisMaximum(), 0f);
        goods.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 320, 2000);
        List<String> rows = texts(goods);
        assertTrue(rows.toString(), rows.containsAll(List.of("浏览 2", "成交 1", "浏览 1", "成交 0")));
        // The first laid-out row must be the good with two views.
        assertEquals("浏览 2", ((TextView) goods.getChildAt(0).findViewById(R.id.tvBrowse)).getText().toString());
    }

    @Test
    public void ownerBrowsesStoresAndMembersOfTheTeam() {
        // 小周 (joined five days ago) has opened a store of their own; 阿青 and 小吴 have none.
        for (Object o : backend().state().data().getJSONArray("members")) {
            // Giving member 10003 a store with an empty team_joins list makes 小周 an owner with no
            // team, shown as 团队人数：0 in the week's list.
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("id") == 10003) m.put("store", new JSONObject().fluentPut("team_joins", new JSONArray()));
        }
        ShopMyTeamActivity team = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "我的团队", ShopMyTeamActivity.class);
        View root = team.getWindow().getDecorView();
        RecyclerView stores = team.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopMyTeamStoreListDelegate).findFirst().get().getView().findViewById(R.id.recyclerView);
        // 品牌推荐官(1) counts the one store, 小周's.
        ShopMenuTest.settle("date tabs", 15, () -> texts(root).containsAll(List.of("品牌推荐官(1)", "近7天")));
        tap(root, "近7天");
        ShopMenuTest.settle("stores of the week", 15, () -> texts(stores).containsAll(List.of("小周", "团队人数：0")));
        tap(root, "今日");
        // 小周 joined five days ago, inside 近7天 but not 今日, so the today tab shows the empty-state
        // text.
        ShopMenuTest.settle("no store joined today", 15, () -> texts(stores).contains("暂无数据") && !texts(stores).contains("小周"));

        // tap matches by prefix, so 首席体验官( finds the tab whatever count it shows; the count is
        // checked as 2 below.
        tap(root, "首席体验官(");
        ShopMyTeamMemberListDelegate[] tab = new ShopMyTeamMemberListDelegate[1];
        ShopMenuTest.settle("members tab", 15, () -> {
            team.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShopMyTeamMemberListDelegate && f.getView() != null)
                    .findFirst().ifPresent(f -> tab[0] = (ShopMyTeamMemberListDelegate) f);
            return tab[0] != null;
        });
        ShopMyTeamMemberListDelegate membersTab = tab[0];
        RecyclerView members = membersTab.getView().findViewById(R.id.recyclerView);
        // Largest order total first (阿青's ¥134.00), then ascending once the total is tapped.
        ShopMenuTest.settle("members by total", 15, () -> texts(members).size() > 1
                && firstRow(members).containsAll(List.of("阿青", "用户id：10002", "订单总额：¥134.00")) && texts(root).contains("首席体验官(2)"));
        // One tap on the amount header turns the order ascending, so 小吴 comes first.
        membersTab.getView().findViewById(R.id.layout_amount).performClick();
        ShopMenuTest.settle("members ascending", 15, () -> firstRow(members).contains("小吴"));

        TextView search = membersTab.getView().findViewById(R.id.et_search_view);
        // Searching 阿 must keep 阿青 and drop 小吴.
        search.setText("阿");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShopMenuTest.settle("member found", 15, () -> texts(members).contains("阿青") && !texts(members).contains("小吴"));
        tap(members, "阿青");
        ShopUserDetailActivityV detail = follow(ShopUserDetailActivityV.class, 10);
        ShopMenuTest.settle("member detail", 15, () -> texts(detail).contains("ID:10002"));

        // 阿青 leaves the team: the pulled refresh fails and still ends
        synchronized (backend().state()) {
            // Removing 10002 from team_joins makes 阿青 no longer the owner's customer, so the
            // detail's next refresh is refused with 不是你的客户.
            backend().state().member("standin-token-1").getJSONObject("store").getJSONArray("team_joins")
                    .removeIf(j -> ((JSONObject) j).getLongValue("member_id") == 10002);
        }
        ShopMenuTest.refusedRefreshEnds(detail.mSwipeRefreshLayout, "不是你的客户");
    }

    @Test
    public void aMemberQueryRefreshTheStandInRefusesStillEnds() {
        ShopUserSearchActivity query = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "查询", ShopUserSearchActivity.class);
        ShopMenuTest.settle("the store's members", 15, () -> texts(query).containsAll(List.of("阿青", "小周")));
        // the store closed meanwhile: the refresh pulled a moment later is refused and still ends
        synchronized (backend().state()) {
            // Removing the store means the owner no longer has one, so the query's refresh is
            // refused with 您还不是店主.
            backend().state().member("standin-token-1").remove("store");
        }
        ShopMenuTest.refusedRefreshEnds(query.mPtr, "您还不是店主");
    }

    private static List<String> firstRow(RecyclerView list) {
        // An empty list yields an empty result instead of a null child, so a settle poll keeps
        // going rather than throwing.
        View row = list.getChildCount() == 0 ? null : list.getChildAt(0);
        return row == null ? List.of() : texts(row);
    }

    /** Taps the view (or its list row) whose text starts with the given text. */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Of the views findViewsWithText returns, only a TextView whose text starts with the given
        // text counts, so a label that merely contains it is passed over.
        View hit = found.stream().filter(v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(text))
                .findFirst().orElseThrow(() -> new AssertionError("no \"" + text + "\""));
        // If the matched view has its own click listener it is clicked directly; otherwise row
        // climbs to the RecyclerView's direct child and that row is clicked.
        View row = hit;
        while (!hit.hasOnClickListeners() && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }
}
