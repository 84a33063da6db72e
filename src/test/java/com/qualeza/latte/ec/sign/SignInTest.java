package com.qualeza.latte.ec.sign;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertNotNull;

/** J02: sign-in from the app's own sign-in-required taps, through the mine route table. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private MainActivity main;

    @After
    public void tearDown() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void aGuestTappingTheMineNameGetsTheSmsCodePageWhenOneTapFails() {
        startApp(null);
        View name = mineHeader().findViewById(R.id.tvNickName);
        waitUntil("the guest header", 10, () -> "未登录".equals(((android.widget.TextView) name).getText().toString()));
        name.performClick();
        follow(SignInActivity1.class, 10);
        follow(SignInCodeActivity.class, 10);
    }

    private void startApp(String token) {
        agreed();
        if (token != null) {
            signIn(token);
        }
        launch();
        main = follow(MainActivity.class, 15);
        waitUntil("the tab bar", 10, () -> texts(main).contains("我的"));
    }

    private View mineHeader() {
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        View mine = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains("我的")) {
                mine = bar.getChildAt(i);
            }
        }
        assertNotNull(mine);
        mine.performClick();
        waitUntil("the Mine tab", 10, () -> main.findViewById(R.id.person_list) != null);
        RecyclerView list = main.findViewById(R.id.person_list);
        return ((PersonAllAdapter) list.getAdapter()).getHeaderLayout();
    }
}
