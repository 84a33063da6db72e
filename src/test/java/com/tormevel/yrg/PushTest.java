/*
 * Drives MainActivity through taps on push notifications. Each payload goes in as a new intent
 * with a "payload" extra, and the test then drains the harness's queue of started intents until
 * one names the expected screen. Routed and activity screens are matched by class-name suffix, tab
 * pushes by the pager's current item, and the live room by the path recorded in the launches list.
 * setUp resets the backend state and tearDown resets Walk, so the test starts from the same data
 * each time.
 */
package com.tormevel.yrg;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ui.base.WebPagesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.nextStarted;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * A tapped push reaches MainActivity with its payload: each text_type of dealPush, and a link push,
 * opens its screen (a tab, a routed screen, or the live room in WeChat's mini-program).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        // Taken before MainActivity is created; the last check expects exactly one entry here and
        // reads its third field as the launched path.
        List<String[]> launches = WebPagesTest.weChatOnThePhone();
        MainActivity main = Walk.main("standin-token-1");
        AppHarness.quiet();
        // Drains what MainActivity started on its own launch, so none of it is taken for a push's
        // screen.
        while (nextStarted() != null) {
            // the start's own screens
        }
        // LinkedHashMap keeps the listed order, so payloads are tapped one by one and a failure
        // names the first one that did not open.
        Map<String, String> screens = new LinkedHashMap<>();
        screens.put("{\"text_type\":1,\"ext\":{\"order_id\":7001,\"order_sn\":\"SN1\"}}", ".OrderDetailActivity");
        screens.put("{\"text_type\":2,\"ext\":{\"sale_id\":8001}}", ".ReturnDetailDelegate");
        screens.put("{\"text_type\":5,\"ext\":{\"goods_id\":1001}}", ".GoodDetailDelegate");
        screens.put("{\"text_type\":6}", ".IndexFavourableConditionDelege");
        screens.put("{\"text_type\":8}", ".WHomePageActivity");
        screens.put("{\"text_type\":9}", ".MineNewRechargeDelegate");
        screens.put("{\"text_type\":10,\"ext\":{\"title\":\"零食专场\",\"define_id\":\"3\"}}", ".SortConfigDelegate");
        screens.put("{\"text_type\":12}", ".MineCommentActivity");
        screens.put("{\"type\":\"link\",\"content\":\"k=1\",\"title\":\"新人\"}", ".MemberGuideWebViewActivity");
        for (Map.Entry<String, String> push : screens.entrySet()) {
            tap(main, push.getKey());
            // the app may start a screen of its own meanwhile (its settings answer comes again)
            waitUntil(push.getKey() + " to open " + push.getValue(), 10, () -> {
                Intent started;
                while ((started = nextStarted()) != null) {
                    if (started.getComponent() != null && started.getComponent().getClassName().endsWith(push.getValue())) {
                        return true;
                    }
                }
                return false;
            });
        }

        // the tabs: shop (3), home (4), mine (7)
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        // Each pair holds a text_type and the pager index that payload must select.
        int[][] tabs = {{3, MainActivity.INDEX_SHOP}, {4, MainActivity.INDEX_INDEX}, {7, MainActivity.INDEX_MINE}};
        for (int[] tab : tabs) {
            tap(main, "{\"text_type\":" + tab[0] + "}");
            Walk.settle("tab " + tab[1], 10, () -> pager.getCurrentItem() == tab[1]);
        }

        // the live room (11) opens in WeChat's live-player mini-program
        tap(main, "{\"text_type\":11,\"ext\":{\"live_id\":\"88\"}}");
        // The text_type 11 tap must record exactly one launch; live_id 88 shows up as room_id=88
        // in the path checked next.
        waitUntil("the mini-program launch", 10, () -> launches.size() == 1);
        assertEquals("plugin-private://wx2b03c6e691cd7370/pages/live-player-plugin?room_id=88&rid=10001", launches.get(0)[2]);
    }

    /** The push is tapped while the app runs: MainActivity gets it as a new intent. */
    private static void tap(MainActivity main, String payload) {
        // Aimed at MainActivity itself and sent through callActivityOnNewIntent, so the running
        // instance handles it and no second one is created.
        Intent push = new Intent(main, MainActivity.class).putExtra("payload", payload);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, push);
    }
}
