/*
 * Follows two routes to group-deal screens. The first goes from the tab at index 4, through the
 * person list's group entry, to its rules item. The second goes from the Shop tab's dashboard to
 * the store's group list, where the open group is shared and the copied link must carry that
 * group's pin. Each screen change is followed by follow or settle with a timeout in seconds.
 * Teardown closes any windows left open and resets Walk, so a share or rules window from this test
 * stays out of the next one.
 */
package com.qualeza.latte.ec.ping;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.mine.MinePtDetailDelegate;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.qualeza.latte.ec.share.SharePlatformDelegate;
import com.qualeza.latte.ec.shop.ShopHomeDelegateV2;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.reset;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;

/** Store group deals: the rules from my cash-back deals, and an open group's invite shared with its pin. */
@RunWith(RobolectricTestRunner.class)
public class StoreDealsTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        AppHarness.quiet();
        AppHarness.closeWindows();
        reset();
    }

    @Test
    public void theRulesAndAnOpenGroupsInvite() {
        MainActivity main = main("standin-token-1");
        // The person tab is fetched by its raw index 4, while the Shop tab below uses
        // MainActivity.INDEX_SHOP.
        PersonDelegate_V mine = tab(main, 4, PersonDelegate_V.class);
        RecyclerView person = mine.getView().findViewById(R.id.person_list);
        settle("the grid", 15, () -> {
            // RecyclerView only lays out the rows near the screen. Each poll scrolls another 2000
            // pixels down until the group entry has been bound and its text can be found.
            person.scrollBy(0, 2000);
            return shows(mine.getView(), "我的拼团");
        });
        AppHarness.quiet();
        tap(mine.getView(), "我的拼团");
        MinePtDetailDelegate deals = follow(MinePtDetailDelegate.class, 10);
        AppHarness.quiet();
        deals.findViewById(R.id.item_mine_pt_qa).performClick();
        PinAuthActivity rules = follow(PinAuthActivity.class, 10);
        settle("the rules", 15, () -> shows(rules.getWindow().getDecorView(), "拼团规则"));

        // The Shop tab is taken from the same MainActivity that was opened at the start. The rules
        // screen reached above does not need closing first.
        ShopHomeDelegateV2 shop = tab(main, MainActivity.INDEX_SHOP, ShopHomeDelegateV2.class);
        RecyclerView dashboard = shop.getView().findViewById(R.id.recycler);
        settle("the store's group menu", 15, () -> {
            // The dashboard is scrolled the same way until the store's group menu entry shows.
            dashboard.scrollBy(0, 2000);
            return shows(shop.getView(), "店铺拼团");
        });
        AppHarness.quiet();
        tap(shop.getView(), "店铺拼团");
        ShopMinePingListActivity groups = follow(ShopMinePingListActivity.class, 10);
        View list = groups.getWindow().getDecorView();
        settle("the open group", 15, () -> shows(list, "洗衣凝珠 52颗", "团长：小周"));
        AppHarness.quiet();
        // tvShare is searched in the whole window, so it is the first such button found in the
        // list. That is expected to belong to the open group checked just above.
        list.findViewById(R.id.tvShare).performClick();
        SharePlatformDelegate share = follow(SharePlatformDelegate.class, 10);
        settle("the invite", 20, () -> shows(share.getWindow().getDecorView(), "复制链接"));
        AppHarness.quiet();
        share.findViewById(R.id.click_link).performClick();
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip stays null until something is copied. After that, the first item's text
        // must contain the pin parameter of the shared group.
        settle("the invite's link copied", 10, () -> clip.getPrimaryClip() != null
                && clip.getPrimaryClip().getItemAt(0).getText().toString().contains("pin_param=pin-4001"));
    }
}
