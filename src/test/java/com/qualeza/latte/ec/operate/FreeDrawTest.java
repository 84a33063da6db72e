/*
 * Drives the app from a backend config edit through two screens: the edited first picture in the
 * Shop tab is tapped, the draws list must show its title and both prizes, and tapping one prize
 * opens that draw's detail. The backend state is reset before the test and Walk is reset after it,
 * so the config edit made here stays inside this test. The views fill in asynchronously, so each
 * step waits with settle or follow before it touches the next screen.
 */
package com.qualeza.latte.ec.operate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.detail.FreeGoodDetaillActivity;
import com.qualeza.latte.ec.shop.ShopHomeDelegateV2;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.qualeza.latte.ec.activity.Walk.change;
import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;

/** Free-order draws: a configured link to freeOrder/goodsList opens the draws, a draw its detail. */
@RunWith(RobolectricTestRunner.class)
public class FreeDrawTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void theShopBlocksLinkOpensTheDrawsAndADrawsDetail() {
        // the operator points the Shop tab's first picture at the free-order goods list
        change(() -> {
            // Only the first content entry of section "2" is rewritten. The edit runs before
            // main() launches the app, so it is already in place when the Shop tab first loads its
            // config.
            JSONObject first = backend().state().data().getJSONObject("special_active_config").getJSONObject("2")
                    .getJSONArray("content").getJSONObject(0);
            first.put("type", "1");
            first.put("way", 1);
            first.put("param", "h5/index.html#/freeOrder/goodsList");
        });
        MainActivity main = main("standin-token-1");
        ShopHomeDelegateV2 shop = tab(main, MainActivity.INDEX_SHOP, ShopHomeDelegateV2.class);
        RecyclerView config = shop.getView().findViewById(R.id.list_config);
        // The config list binds its rows later. Polling until the first row exists and holds
        // style_t_one keeps the click below from reaching a null view.
        settle("the shop's config block", 15, () -> config.getChildCount() > 0
                && config.getChildAt(0).findViewById(R.id.style_t_one) != null);
        config.getChildAt(0).findViewById(R.id.style_t_one).performClick();

        OperateLuckDrawDelegate draws = follow(OperateLuckDrawDelegate.class, 10);
        View root = draws.getWindow().getDecorView();
        settle("the draws", 15, () -> shows(root, "免单抽奖", "奖品：云南小粒咖啡豆 454g", "奖品：有机纯牛奶 250ml×12"));
        tap(root, "奖品：云南小粒咖啡豆 454g");

        FreeGoodDetaillActivity detail = follow(FreeGoodDetaillActivity.class, 10);
        View page = detail.getWindow().getDecorView();
        RecyclerView avatars = page.findViewById(R.id.recyclerAvatar);
        // The detail counts as loaded only when the title, prize and participant-count texts show
        // and the avatar adapter holds exactly three entries, the same three as the count text.
        settle("the draw's detail", 15, () -> shows(page, "云南小粒咖啡豆 454g详情", "奖品：云南小粒咖啡豆 454g", "3人参加")
                && avatars.getAdapter() != null && avatars.getAdapter().getItemCount() == 3);
    }
}
