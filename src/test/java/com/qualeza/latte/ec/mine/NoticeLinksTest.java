/*
 * Checks where the system notices in the message centre lead. tapNotice starts signed in on the
 * home tab, opens the message centre through the bell, picks the system-notice category and clicks
 * the row whose texts contain the title. The test then follows the activity that the notice's link
 * starts. The commission case checks the income figures and the withdrawable list, then switches
 * the pager to the withdrawn list. The team case first changes member data through Walk.change,
 * then checks the team totals and the ordinary members. page and text read the screens as the
 * waits poll.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.message.MessageHomeCenterActivity;
import com.qualeza.latte.ec.mine.delegate.AlreadyWithDrawListDelegate;
import com.qualeza.latte.ec.mine.delegate.CanWithDrawListDelegate;
import com.qualeza.latte.ec.mine.delegate.MineCanWithDrawActivity;
import com.qualeza.latte.ec.mine.delegate.MineTeamDelegate2;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;

/**
 * The system notices whose app link the message centre follows (NavigationUtil.navagationIOS_Message):
 * a commission notice opens the withdrawable income with its withdrawable and withdrawn lists,
 * a team notice the owner's team.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeLinksTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        AppHarness.quiet();
    }

    @Test
    public void aCommissionNoticeOpensTheWithdrawableAndWithdrawnLists() {
        tapNotice("佣金到账提醒");
        MineCanWithDrawActivity income = follow(MineCanWithDrawActivity.class, 10);
        // the figures of reward type 1: withdrawable, withdrawn, frozen commissions (8.00 + 5.20)
        waitUntil("the figures and the withdrawable list", 30, () -> "356.80".equals(text(income, R.id.tvMoney))
                && "200.00".equals(text(income, R.id.tvAlreadyWithDraw))
                && "13.20".equals(text(income, R.id.tvWaitProfit))
                && page(income, CanWithDrawListDelegate.class).contains("每日坚果礼盒"));

        // The tab is found by its title text in the indicator; the wait below checks that the
        // pager moved to index 1.
        tab(income, "已提现明细").performClick();
        ViewPager pager = income.findViewById(R.id.viewPager);
        // the paid withdrawal WD0001: its way, amount and state
        waitUntil("the withdrawn list", 30, () -> {
            String rows = page(income, AlreadyWithDrawListDelegate.class);
            return pager.getCurrentItem() == 1 && rows.contains("支付宝, 200.00元") && rows.contains("已到账");
        });
    }

    @Test
    public void aTeamNoticeOpensTheTeamCountedByKind() {
        // 阿青 has given her WeChat and joined the team on 2025-12-12
        Walk.change(() -> {
            backend().state().member("standin-token-2").put("wechat", "aqing_wx");
            backend().state().member("standin-token-1").getJSONObject("store").getJSONArray("team_joins").getJSONObject(0).put("ts", 1765500000L);
        });
        tapNotice("团队新成员");
        MineTeamDelegate2 team = follow(MineTeamDelegate2.class, 10);
        // The wait compares the totals as text, the way the screen shows them.
        waitUntil("the totals", 30, () -> "0".equals(text(team, R.id.tvStoreTotal))
                && "3".equals(text(team, R.id.tvGeneralTotal)));
        team.findViewById(R.id.layoutMember).performClick();
        RecyclerView list = team.findViewById(R.id.RecyclerView);
        waitUntil("the ordinary members", 30, () -> {
            // Layout runs inside the wait, so each poll lays out the rows that have arrived since
            // the last one.
            MinePaths.layout(list, 320, 800);
            // The registration time text follows from the ts value set above.
            return texts(list).containsAll(List.of("阿青", "小周", "小吴", "微信号：aqing_wx", "注册时间：2025-12-12 08:40:00"));
        });
    }

    // ------------------------------------------------------------------ helpers

    /** From the launcher, signed in as 10001, the home bell, the 系统通知 tile, then the notice's row. */
    private static void tapNotice(String title) {
        // Index 0 is the bottom bar's first tab.
        IndexDelegate3 home = Walk.tab(Walk.main("standin-token-1"), 0, IndexDelegate3.class);
        home.getView().findViewById(R.id.layoutRightMessageCl).performClick();
        MessageHomeCenterActivity center = follow(MessageHomeCenterActivity.class, 10);
        RecyclerView tiles = center.findViewById(R.id.message_cate_list);
        waitUntil("the categories", 30, () -> texts(tiles).contains("系统通知"));
        View tile = null;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // The last matching tile wins; if no tile matches, tile stays null and the click below
            // fails.
            if (texts(tiles.getChildAt(i)).contains("系统通知")) tile = tiles.getChildAt(i);
        }
        tile.performClick();
        RecyclerView rows = center.findViewById(R.id.message_data_list);
        View[] row = new View[1];
        waitUntil("the notice " + title, 30, () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                // The row's texts are joined into one string, so the title can match as part of
                // any text.
                if (texts(rows.getChildAt(i)).toString().contains(title)) row[0] = rows.getChildAt(i);
            }
            return row[0] != null;
        });
        // Quiets the harness just before the click that follows the notice's link.
        AppHarness.quiet();
        // The click goes to the row's background view rather than to the row itself.
        row[0].findViewById(R.id.frameLayoutBg).performClick();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    private static View tab(MineCanWithDrawActivity screen, String title) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewById(R.id.magicIndicator).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view carrying this title; the lookup throws if no view matches.
        return found.get(0);
    }

    /** The rows of the pager's list of this type, laid out at a phone's size; "" until it has a view. */
    private static String page(MineCanWithDrawActivity screen, Class<? extends Fragment> type) {
        // Returns the rows of the first fragment of this type that has a view.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                MinePaths.layout(list, 320, 800);
                return texts(list).toString();
            }
        }
        // Returning "" keeps the waits polling until the fragment's view exists.
        return "";
    }
}
