/*
 * Walks a goods favourite end to end as member 10001. It favours goods 1001 from its detail, sees
 * it listed on Mine's 收藏 page and removes it there, then deletes the same goods from the 浏览记录
 * footprints. Each step waits with settle until both the backend tables (checked by has) and the
 * page texts agree. The helpers mine and row find the Mine tab's list and the list row showing a
 * text, and FavouritesTest.row is static so other tests can reuse it.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.detail.GoodDetailTest;
import com.qualeza.latte.ec.mine.delegate.MineCollectInfoActivity;
import com.qualeza.latte.ec.mine.delegate.MineFooterDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;

/** Favourite from the goods detail, the favourites list (/mine/collect) and the footprints. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private static final String TOKEN = "standin-token-1";  // member 10001, who favoured goods 1007

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void quietApp() {
        AppHarness.quiet();
    }

    @Test
    public void aFavouriteFromTheDetailIsListedAndRemovedAndTheFootprintDeleted() {
        MainActivity main = Walk.main(TOKEN);
        GoodDetailDelegate detail = GoodDetailTest.openFromHome(main, 1001);
        settle("the detail", 15, () -> texts(detail).contains("收藏"));
        // a detail answer still on its way would show the goods as not favoured again after the tap
        AppHarness.quiet();
        detail.findViewById(R.id.layoutCollect).performClick();
        // The favourite counts only once it is both in the backend's collects table and shown as
        // 已收藏.
        settle("the favourite", 10, () -> has("collects", 1001) && texts(detail).contains("已收藏"));
        detail.finish();

        // Mine's 收藏: the on-sale tab counts and lists both favourites
        RecyclerView mine = mine(main);
        MinePaths.header(mine).findViewById(R.id.layoutCollect).performClick();
        MineCollectInfoActivity collect = follow(MineCollectInfoActivity.class, 10);
        // 有效(2) expects the newly favoured goods plus the goods 1007 the member already favoured.
        settle("the favourites", 15, () -> texts(collect).containsAll(java.util.Arrays.asList(
                "有效(2)", "预热(0)", "失效(0)", "每日坚果礼盒 30袋", "不粘炒锅 32cm")));
        // remove one, once the list's answers are all in (a late one would show it again)
        AppHarness.quiet();
        row(collect, "每日坚果礼盒 30袋").findViewById(R.id.right).performClick();
        // Removal is checked in the backend, in the tab count dropping to 有效(1), and in the row
        // leaving the list.
        settle("removed", 10, () -> !has("collects", 1001) && texts(collect).contains("有效(1)")
                && !texts(collect).contains("每日坚果礼盒 30袋"));
        collect.finish();

        // the footprints show the goods just viewed; delete it
        MinePaths.tapGrid(mine, "浏览记录");
        MineFooterDelegate footer = follow(MineFooterDelegate.class, 10);
        settle("the footprints", 15, () -> texts(footer).contains("每日坚果礼盒 30袋"));
        // the page loads twice at its start: a late first page would add the deleted row back
        AppHarness.quiet();
        row(footer, "每日坚果礼盒 30袋").findViewById(R.id.right).performClick();
        settle("deleted", 10, () -> !has("footprints", 1001) && !texts(footer).contains("每日坚果礼盒 30袋"));
    }

    /** The tab bar's 我的; returns Mine's list. */
    static RecyclerView mine(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        // Every bottom-bar child whose texts include 我的 is clicked, and the wait below then looks
        // for person_list.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains("我的")) {
                bar.getChildAt(i).performClick();
            }
        }
        settle("the Mine tab", 10, () -> main.findViewById(R.id.person_list) != null);
        return main.findViewById(R.id.person_list);
    }

    /** The list row showing this text. */
    static View row(android.app.Activity activity, String text) {
        // The first view showing the text is taken, and its parents are walked up to the one
        // directly inside a RecyclerView. If no view shows the text, found.get(0) throws before
        // the AssertionError is reached.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v = found.get(0); v != null; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) return v;
        }
        throw new AssertionError("no row " + text);
    }

    static boolean has(String table, long goodsId) {
        // The table is read while holding the backend state's monitor. The match is fixed to
        // member_id 10001, the TOKEN's member.
        synchronized (backend().state()) {
            return backend().state().data().getJSONArray(table).stream().map(o -> (JSONObject) o)
                    .anyMatch(c -> c.getLongValue("member_id") == 10001 && c.getLongValue("goods_id") == goodsId);
        }
    }
}
