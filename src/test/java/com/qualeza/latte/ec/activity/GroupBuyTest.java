package com.qualeza.latte.ec.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.activity.view.PingTuanDelegate;
import com.qualeza.latte.ec.mine.MinePtDetailDelegate;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.qualeza.latte.ec.ping.ShopMinePingListActivity;
import com.qualeza.latte.ec.shop.ShopHomeDelegateV2;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.reset;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.follow;
import static org.junit.Assert.assertFalse;

/** J54 group buys and J55 store group deals: their lists from the Shop tab and the Mine grid. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    @After
    public void tearDown() {
        reset();
    }

    /** J54: the Shop tab's "group buy" block opens today's deals; the second tab shows tomorrow's. */
    @Test
    public void theShopBlockOpensTodaysDealsAndTheUpcomingTab() {
        MainActivity main = main("standin-token-1");
        ShopHomeDelegateV2 shop = tab(main, MainActivity.INDEX_SHOP, ShopHomeDelegateV2.class);
        RecyclerView config = shop.getView().findViewById(R.id.list_config);
        settle("the shop's config block", 15, () -> config.getChildCount() > 0
                && config.getChildAt(0).findViewById(R.id.style_t_two) != null);
        config.getChildAt(0).findViewById(R.id.style_t_two).performClick();

        PingTuanDelegate deals = follow(PingTuanDelegate.class, 10);
        View root = deals.getWindow().getDecorView();
        settle("today's deals", 15, () -> shows(root, "拼团", "正在疯抢", "云南小粒咖啡豆 3人团", "保温杯 2人团"));
        assertFalse(shows(root, "不粘炒锅 预告团"));
        tap(root, "更多预告");
        settle("tomorrow's deals", 15, () -> shows(root, "不粘炒锅 预告团"));
    }

    /** J55: Mine's "my group buys" lists cash-backs by state; the Shop menu lists the store's groups. */
    @Test
    public void cashBackDealsByStateAndTheStoresGroups() {
        MainActivity main = main("standin-token-1");
        PersonDelegate_V mine = tab(main, 4, PersonDelegate_V.class);
        RecyclerView person = mine.getView().findViewById(R.id.person_list);
        settle("the grid", 15, () -> {
            person.scrollBy(0, 2000);
            return shows(mine.getView(), "我的拼团");
        });
        tap(mine.getView(), "我的拼团");
        MinePtDetailDelegate pt = follow(MinePtDetailDelegate.class, 10);
        View root = pt.getWindow().getDecorView();
        settle("cash back to come", 15, () -> shows(root, "待返现:5.9元，", "已返现:3.5元", "竹纤维抽纸 24包"));
        tap(root, "已返现");
        settle("paid back", 15, () -> shows(root, "冻干草莓脆 60g") && !shows(root, "竹纤维抽纸 24包"));

        ShopHomeDelegateV2 shop = tab(main, MainActivity.INDEX_SHOP, ShopHomeDelegateV2.class);
        RecyclerView dashboard = shop.getView().findViewById(R.id.recycler);
        settle("the store's group menu", 15, () -> {
            dashboard.scrollBy(0, 2000);
            return shows(shop.getView(), "店铺拼团");
        });
        tap(shop.getView(), "店铺拼团");
        ShopMinePingListActivity groups = follow(ShopMinePingListActivity.class, 10);
        View list = groups.getWindow().getDecorView();
        settle("groups still open", 15, () -> shows(list, "洗衣凝珠 52颗", "团长：小周"));
        tap(list, "开团记录");
        settle("complete groups", 15, () -> shows(list, "东北五常大米 5kg", "参团：阿青"));
    }
}
