package com.tormevel.yrg;

import android.view.View;

import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.util.storage.LattePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J01: consent on first start, then the splash ad from start-page and the tabs of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksForConsentThenTheSplashAdLeadsToTheHomeTab() {
        SplashActivity splash = launch();
        TipSplashActivity tip = follow(TipSplashActivity.class, 5);
        System.out.println("consent screen: " + texts(tip));
        assertTrue(!MidCache.getSharedBoolean("tip_argee", false));
        tip.findViewById(R.id.tvTipAgree).performClick();
        assertTrue(MidCache.getSharedBoolean("tip_argee", false));

        SplashActivity again = follow(SplashActivity.class, 5);
        waitUntil("init-system stored", 10,
                () -> "standin-app".equals(LattePreference.getAppPreference().getString("appid", "")));
        View time = again.findViewById(R.id.txt_time);
        waitUntil("ad countdown", 10, () -> time.getVisibility() == View.VISIBLE);
        System.out.println("splash: " + texts(again));
        MainActivity main = follow(MainActivity.class, 10);
        waitUntil("tabs", 10, () -> texts(main).size() > 0);
        System.out.println("main: " + texts(main));
    }
}
