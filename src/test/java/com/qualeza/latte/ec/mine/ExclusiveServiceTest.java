/*
 * Opens the exclusive service card from Mine's 客服中心 as standin-token-2. It waits for the
 * superior's name, ID and WeChat line, then taps the WeChat line and checks the clipboard. The
 * backend is reset before the test and pending work is drained after it.
 */
package com.qualeza.latte.ec.mine;

import android.content.ClipboardManager;
import android.content.Context;

import com.qualeza.latte.ec.mine.delegate.ExClusiveCustomerServiceActivity;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.qualeza.latte.ec.mine.MinePaths.openMine;
import static com.qualeza.latte.ec.mine.MinePaths.start;
import static com.qualeza.latte.ec.mine.MinePaths.tapGrid;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;

/** The exclusive service (/mine/mine/shop) from Mine's 客服中心: the member's superior and his store's WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveServiceTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        AppHarness.quiet();
    }

    @Test
    public void theServiceCentreShowsTheSuperiorAndCopiesHisWeChat() {
        tapGrid(openMine("standin-token-2"), "客服中心");
        ExClusiveCustomerServiceActivity card = start(ExClusiveCustomerServiceActivity.class).get();
        // The card fills from an asynchronous answer, so all three texts are awaited together.
        waitUntil("the superior", 10, () -> texts(card).containsAll(List.of("小麦", "ID:10001", "复制微信号：xiaomai_shop")));
        // Pending work is drained before the tap, so the copy acts on the finished card.
        AppHarness.quiet();
        card.findViewById(R.id.tvWx).performClick();
        ClipboardManager clipboard = (ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds only the WeChat id, without the 复制微信号： label shown on the card.
        assertEquals("xiaomai_shop", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
