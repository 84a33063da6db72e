/*
 * Robolectric tests of the message centre reached from the home tab's bell. They cover unread
 * counts per category, reading a row, deleting, read all, clearing a category and opening a linked
 * notice. openCenter signs in, launches, waits for the bell's dot and opens the centre. It stores
 * the centre in a field that cates, rows, tile and count all read, so every test must call it
 * first. Results are checked both on screen and in the backend's message records, looked up by id
 * while holding the state's monitor.
 */
package com.qualeza.latte.ec.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import cn.bingoogolapple.badgeview.BGABadgeTextView;
import standin.backend.State;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The message centre from the home tab's bell: categories with unread counts, read, delete, the badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * Null until openCenter runs; the view helpers below all depend on it.
     */
    private MessageHomeCenterActivity center;

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        AppHarness.quiet();
    }

    @Test
    public void categoriesCountUnreadAndReadingAndDeletingDropTheBadge() {
        BGABadgeLinearLayout bell = openCenter();
        // Four category tiles.
        waitUntil("the categories", 30, () -> cates().getChildCount() == 4);
        assertEquals("2", count("订单消息"));
        assertEquals("1", count("售后消息"));
        assertEquals("1", count("活动消息"));
        // A null count means the tile's badge is hidden, so this category has nothing unread.
        assertNull(count("系统通知"));
        // the first category's list: the shipped order as an order card
        // the list's empty view is a row too until the answer comes
        waitUntil("the order messages", 30, () -> texts(rows()).contains("您的订单已发货"));
        assertEquals(2, rows().getChildCount());
        List<String> card = texts(rows().getChildAt(0));
        assertTrue(card.toString(), card.contains("您的订单已发货") && card.contains("SO202401010002"));

        // activity messages: tapping the row reads it, the category's count goes
        tile("活动消息").performClick();
        waitUntil("the activity messages", 30, () -> texts(rows()).contains("坚果节开始啦"));
        View row = rows().getChildAt(0);
        // ivRed is visible while the message is unread.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivRed).getVisibility());
        row.findViewById(R.id.frameLayoutBg).performClick();
        waitUntil("the read count", 30, () -> count("活动消息") == null);
        // Reading on screen must also mark message 2 as read in the backend.
        assertTrue(message(2).getBooleanValue("read"));
        // deleting it removes it from the stand-in and the list
        rows().getChildAt(0).findViewById(R.id.right_delete).performClick();
        waitUntil("the deleted row", 30, () -> !texts(rows()).contains("坚果节开始啦"));
        // Message 2 is gone from the backend records too.
        assertNull(message(2));

        // "read all" in the order and after-sales categories: nothing unread is left, the home bell's dot goes
        assertTrue(bell.isShowBadge());
        tile("订单消息").performClick();
        waitUntil("the order messages", 30, () -> texts(rows()).contains("您的订单已发货"));
        // message_yi_jian marks every message in the selected category as read.
        center.findViewById(R.id.message_yi_jian).performClick();
        waitUntil("the order count", 30, () -> count("订单消息") == null);
        tile("售后消息").performClick();
        waitUntil("the after-sales messages", 30, () -> texts(rows()).contains("售后处理中"));
        center.findViewById(R.id.message_yi_jian).performClick();
        // The bell's dot goes only once the second category has been read too, which is why it is
        // checked after after-sales and not after orders.
        waitUntil("the home bell's dot and the after-sales count to go", 30,
                () -> !bell.isShowBadge() && count("售后消息") == null);
        // Messages 1 and 5 belong to the categories just read in full.
        assertTrue(message(1).getBooleanValue("read") && message(5).getBooleanValue("read"));
    }

    /** An earnings notice linked to its order (ios_earning) opens the message's detail and is read. */
    @Test
    public void aLinkedNoticeOpensItsDetail() {
        openCenter();
        // A one-element array lets the lambda store the row it finds, since captured locals must
        // be effectively final; when several rows match, the last one wins.
        View[] row = {null};
        waitUntil("the notice", 30, () -> {
            for (int i = 0; i < rows().getChildCount(); i++) {
                if (texts(rows().getChildAt(i)).contains("收益预估")) {
                    row[0] = rows().getChildAt(i);
                }
            }
            return row[0] != null;
        });
        AppHarness.quiet();
        row[0].findViewById(R.id.frameLayoutBg).performClick();
        MessageDetailDelegate detail = follow(MessageDetailDelegate.class, 10);
        AppHarness.quiet();
        // The detail page shows its content with loadDataWithBaseURL, so the shadow's last loaded
        // data holds the message body.
        String page = org.robolectric.Shadows.shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("收益预估") && page.contains("订单 SO202401010003 预计收益 ¥3.99"));
        assertTrue(message(6).getBooleanValue("read"));
        // The latest toast is the failure message, so its text is shown if the detail lookup
        // reported a missing message.
        assertFalse(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()),
                "消息不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearingACategoryDeletesOnlyItsMessages() {
        openCenter();
        waitUntil("the order messages", 30, () -> texts(rows()).contains("您的订单已发货"));
        // The order category is selected when the centre opens, so clearing deletes message 1 and
        // leaves the activity message 2 and the after-sales message 5.
        center.findViewById(R.id.message_clear).performClick();
        waitUntil("the empty list", 30, () -> texts(rows()).contains("还没有相关信息呢~"));
        assertNull(message(1));
        assertFalse(message(2) == null || message(5) == null);
    }

    // ------------------------------------------------------------------ helpers

    /** From the launcher, signed in as 10001, to the home tab's bell; returns the bell. */
    private BGABadgeLinearLayout openCenter() {
        agreed();
        signIn("standin-token-1");
        launch();
        MainActivity main = follow(MainActivity.class, 15);
        ((ViewGroup) main.findViewById(R.id.navigationBottom)).getChildAt(0).performClick();
        IndexDelegate3 home = null;
        // Finds the home fragment among the fragments the activity's fragment manager holds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexDelegate3) {
                home = (IndexDelegate3) f;
            }
        }
        View root = home.getView();
        BGABadgeLinearLayout bell = root.findViewById(R.id.layoutMessageRight);
        // The dot shows once the unread count has loaded; opening the centre before that could
        // race that load.
        waitUntil("the bell's dot", 15, bell::isShowBadge);
        root.findViewById(R.id.layoutRightMessageCl).performClick();
        center = follow(MessageHomeCenterActivity.class, 10);
        return bell;
    }

    private RecyclerView cates() {
        return center.findViewById(R.id.message_cate_list);
    }

    private RecyclerView rows() {
        return center.findViewById(R.id.message_data_list);
    }

    private View tile(String name) {
        // Looks only at tiles that are laid out, matched by the texts they show.
        for (int i = 0; i < cates().getChildCount(); i++) {
            if (texts(cates().getChildAt(i)).contains(name)) {
                return cates().getChildAt(i);
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** The tile's unread badge, or null when hidden. */
    private String count(String name) {
        BGABadgeTextView badge = tile(name).findViewById(R.id.item_message_count);
        // Reads the text the badge shows, not the backend count.
        return badge.isShowBadge() ? badge.getBadgeViewHelper().getBadgeText() : null;
    }

    private static JSONObject message(long id) {
        State st = backend().state();
        synchronized (st) {
            List<JSONObject> found = new ArrayList<>();
            for (Object o : st.data().getJSONArray("messages")) {
                if (((JSONObject) o).getLongValue("id") == id) {
                    found.add((JSONObject) o);
                }
            }
            // Returns the first record with the id, or null once it has been deleted.
            return found.isEmpty() ? null : found.get(0);
        }
    }
}
