/*
 * Runs the app's launch flow under Robolectric against a backend whose data the tests edit and
 * reset. The first test checks that the consent screen stores its flag and moves on to the splash.
 * The second changes init-system and start-page data before launch, then checks the countdown, the
 * stored settings and the tab bar. The third taps the splash ad and follows it to a goods detail.
 * Tests that expect the splash straight away call agreed() before launch(), and the @After hook
 * quiets the harness and resets backend data so edits don't carry over.
 */
package com.tormevel.yrg;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.util.storage.LattePreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import androidx.viewpager2.widget.ViewPager2;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Consent on the first start; on later starts init-system, the splash ad from start-page and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void reseed() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void firstStartShowsTheConsentScreenAndAgreeingRecordsIt() {
        launch();
        TipSplashActivity tip = follow(TipSplashActivity.class, 5);
        assertTrue(texts(tip).contains("同意"));
        // Checked before the click, so the later assertion shows the click itself wrote the flag.
        assertFalse(MidCache.getSharedBoolean("tip_argee", false));

        tip.findViewById(R.id.tvTipAgree).performClick();

        assertTrue(MidCache.getSharedBoolean("tip_argee", false));
        follow(SplashActivity.class, 5);
    }

    @Test
    public void laterStartStoresInitSystemCountsDownTheAdAndLandsOnTheHomeTab() {
        // Edited before agreed() and launch(), so the checks below can tell these values apart
        // from the defaults.
        JSONObject system = backend().state().data().getJSONObject("system");
        system.put("share_title", "今日好物");
        // Sets the first start page's time to 6; the range check below expects the first tick seen
        // to be between 4 and 6.
        backend().state().data().getJSONArray("start_pages").getJSONObject(0).put("time", 6);
        for (Object page : backend().state().data().getJSONObject("tab_bar").getJSONObject("key_value")
                .getJSONArray("pages")) {
            JSONObject p = (JSONObject) page;
            if ("apply_shop_master".equals(p.getString("key"))) {
                p.put("text", "我要开店");
            } else if ("index".equals(p.getString("key"))) {
                p.put("selectedColor", "#123456");
            }
        }
        agreed();

        SplashActivity splash = launch();
        TextView skip = splash.findViewById(R.id.txt_time);
        // the ticks come each second of real time: every text is kept, as a busy machine may show two in one round
        List<String> counted = new java.util.ArrayList<>(List.of(skip.getText().toString()));
        skip.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                counted.add(s.toString());
            }
        });
        waitUntil("the countdown going on", 10, () -> counted.contains("跳过 1"));
        // it counts from start-page's 6, above the screen's own 3; a busy machine may pass a tick or two
        // before the watcher is on
        int first = Integer.parseInt(counted.stream().filter(t -> t.startsWith("跳过 ")).findFirst().orElse("跳过 0").substring(3));
        assertTrue("the ad's countdown from start-page: " + counted, first >= 4 && first <= 6);
        assertEquals("今日好物", LattePreference.getAppPreference().getString("share_title", ""));
        assertEquals("standin-secret", LattePreference.getAppPreference().getString("appsecret", ""));
        assertEquals("https://api.shop.example/", Latte.getConfiguration("api_host"));

        MainActivity main = follow(MainActivity.class, 10);
        // Read right after MainActivity is found, before the styled bar is waited for; the
        // signed-out assertion at the end uses this early snapshot.
        List<String> tabs = texts(main.findViewById(R.id.navigationBottom));
        waitUntil("the tab bar from init-system", 10,
                () -> texts(main.findViewById(R.id.navigationBottom)).contains("我要开店"));
        // Child 0 of the bottom bar is the index tab, whose selectedColor was set to #123456
        // above.
        TextView home = ((ViewGroup) main.findViewById(R.id.navigationBottom)).getChildAt(0).findViewById(R.id.main_menu_text);
        assertEquals(Color.parseColor("#123456"), home.getCurrentTextColor());
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        waitUntil("the home tab's content", 10, () -> texts(main).contains("今日爆款"));
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof IndexDelegate3);
        assertFalse("signed out: no material tab", tabs.contains("素材圈"));
    }

    @Test
    public void tappingTheAdOpensTheHomeAndTheAdsGoods() {
        agreed();
        SplashActivity splash = launch();
        TextView skip = splash.findViewById(R.id.txt_time);
        waitUntil("the ad", 10, () -> skip.getText().toString().startsWith("跳过"));

        splash.findViewById(R.id.layout_ad).performClick();

        // Read without waiting, so the click must have started MainActivity already, with the ad
        // data extra attached.
        Intent next = AppHarness.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getParcelableExtra(SplashActivity.KEY_AD_DATA_));
        assertTrue(splash.isFinishing());
        // the home opens the ad's target: start-page's type detail, param 1001
        org.robolectric.Robolectric.buildActivity(MainActivity.class, next).setup();
        com.qualeza.latte.ec.detail.GoodDetailDelegate detail = follow(com.qualeza.latte.ec.detail.GoodDetailDelegate.class, 10);
        assertEquals(1001, detail.getIntent().getIntExtra("id", 0));
    }
}
