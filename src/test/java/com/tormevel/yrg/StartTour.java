/*
 * Walks a first launch from start to finish and prints each screen's texts instead of asserting on
 * them. It goes through the consent screen, a tap on agree, the splash countdown, and then
 * MainActivity once it shows more than ten texts. A failure shows up only as a waitUntil timeout.
 */
package com.tormevel.yrg;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;

/**
 * The README's start command: runs the app from its launcher against the backend stand-in and
 * prints what each screen shows (consent, splash ad with its countdown, the tabs with the home tab).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTour {

    private static void show(String title, Activity activity) {
        System.out.println("\n== " + title + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : texts(activity)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    @Test
    public void tour() {
        launch();
        TipSplashActivity tip = follow(TipSplashActivity.class, 10);
        show("First start: the consent screen", tip);
        System.out.println("-> tap 同意");
        tip.findViewById(R.id.tvTipAgree).performClick();

        SplashActivity splash = follow(SplashActivity.class, 10);
        TextView skip = splash.findViewById(R.id.txt_time);
        // A one-element array lets the lambda keep the last printed text. A tick is printed only
        // when it is non-empty and has changed, so repeated polls within one second print it once.
        String[] last = {""};
        waitUntil("the splash ad to end", 30, () -> {
            String now = skip.getText().toString();
            if (!now.isEmpty() && !now.equals(last[0])) {
                last[0] = now;
                System.out.println("== Splash ad (start-page): " + now);
            }
            // The wait ends when the splash is finishing; MainActivity is then expected within 10
            // seconds.
            return splash.isFinishing();
        });

        MainActivity main = follow(MainActivity.class, 10);
        waitUntil("the home tab", 20, () -> texts(main).size() > 10);
        show("MainActivity: tab bar (init-system) and the home tab", main);
        System.out.println("   tab bar: " + texts(main.findViewById(R.id.navigationBottom)));
    }
}
