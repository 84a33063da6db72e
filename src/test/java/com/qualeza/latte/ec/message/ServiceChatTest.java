/*
 * Drives the after-sales customer-service chat end to end: each test opens the chat through
 * openChat, which walks from an after-sales case to the service pop-up and then builds the chat
 * activity from the intent the app started. The tests then work through the chat's menu entries
 * and input field. Each outcome is checked twice, in the rows the chat shows and in the backend's
 * chat_messages, which messages() reads for member 10001. The backend state is reset before each
 * test. The activity that openChat built is torn down after each test, so no socket-backed chat
 * outlives its test.
 */
package com.qualeza.latte.ec.message;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.delegate.OrderReturnDealListDelegate;
import com.qualeza.latte.ec.mine.delegate.OrderReturnDelegate;
import com.qualeza.latte.ec.mine.delegate.ReturnDetailDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.backend.State;

import static com.qualeza.latte.ec.mine.delegate.AfterSalesTrackingTest.openAfterSales;
import static com.qualeza.latte.ec.mine.delegate.AfterSalesTrackingTest.openCase;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 客服 button of an after-sales case opens the service pop-up, its online service the in-app
 * chat over the stand-in's socket: the kept history, a text, an after-sales, a goods and an order card sent and kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ServiceChatTest {
    /**
     * Set only by openChat; null when a test failed before the chat was built, which is why
     * tearDown checks it first.
     */
    private ActivityController<ServiceDelegate> controller;

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy run in lifecycle order, so the chat activity is closed before
        // the next test resets the backend.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppHarness.quiet();
    }

    @Test
    public void theChatShowsItsHistoryAndKeepsWhatTheMemberSends() {
        ServiceDelegate chat = openChat();
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        List<String> shown = texts(rows);
        // The history rows come from the backend's kept conversation, so they are already present
        // once openChat has seen the session greeting.
        assertTrue(shown.toString(), shown.containsAll(List.of("请问什么时候发货？", "您好，48小时内发货", "咨询售后")));

        EditText input = chat.findViewById(R.id.edtContent);
        input.setText("退款什么时候到账");
        // Sending goes through the IME send action rather than a button, so the field's
        // editor-action listener is what is exercised.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil("the agent's answer", 10, () -> texts(rows).contains("您的问题已记录，客服会尽快答复"));
        assertTrue(texts(rows).contains("退款什么时候到账"));
        // A cleared input confirms the app took the text as sent, not just typed.
        assertEquals("", input.getText().toString());

        assertTrue(texts(rows).contains("咨询售后"));
        rows.findViewById(R.id.service_item_menu_return_cl).performClick();
        // The menu's tap opens a pop-up on the main looper, so the looper is idled before the
        // latest pop-up window is read.
        shadowOf(Looper.getMainLooper()).idle();
        View list = AppHarness.latestPopupWindow().getContentView();
        waitUntil("the cases", 10, () -> texts(list).contains("售后单号:RS202401080001"));
        RecyclerView cases = list.findViewById(R.id.rv_order_list);
        // The first case row is the one whose case number was waited for above; tapping it sends
        // that case as a card.
        cases.getChildAt(0).performClick();
        waitUntil("the card", 10, () -> texts(rows).contains("已收到您的售后单，正在为您查询进度"));
        assertTrue(texts(rows).toString(), texts(rows).contains("售后单号:RS202401080001"));

        List<JSONObject> kept = messages();
        // The kept list is expected to start with two earlier messages, so index 2 is the text
        // just sent, 3 the agent's answer and 4 the case card. That card is checked to be of
        // content type 5 and to carry the case number in its message object.
        assertEquals("退款什么时候到账", kept.get(2).getString("message"));
        assertEquals(5, kept.get(4).getIntValue("msg_content_type"));
        assertEquals("RS202401080001", kept.get(4).getJSONObject("message").getString("order_sn"));
    }

    /** The menu's goods entry: a goods the member looked at goes out as a goods card and is kept. */
    @Test
    public void aGoodsCardIsSentAndKept() {
        ServiceDelegate chat = openChat();
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // the chat's socket stays open, so the app never goes quiet here: each step waits for its answer
        rows.findViewById(R.id.service_item_menu_goods_cl).performClick();
        // The one-element array carries the found list out of the lambda, which can only read
        // effectively final locals.
        View[] list = {null};
        com.qualeza.latte.ec.activity.Walk.settle("the goods seen", 10, () -> {
            PopupWindow pop = AppHarness.latestPopupWindow();
            list[0] = pop == null ? null : pop.getContentView().findViewById(R.id.rv_order_list);
            // The pop-up, its list and the goods row all appear asynchronously, so each is re-read
            // on every poll. The condition holds only once a laid-out row shows the expected goods
            // name.
            return list[0] != null && ((RecyclerView) list[0]).getChildCount() > 0 && texts(list[0]).contains("每日坚果礼盒 30袋");
        });
        ((RecyclerView) list[0]).getChildAt(0).performClick();
        // Both the agent's reply in the chat and a kept message of content type 6 are required, so
        // the wait covers the UI side and the storage side together.
        waitUntil("the goods card kept", 10, () -> texts(rows).contains("已收到您咨询的商品")
                && messages().stream().anyMatch(m -> m.getIntValue("msg_content_type") == 6));
    }

    /** The menu's order entry: an order of the member's list goes out as an order card, shows in the chat and is kept. */
    @Test
    public void anOrderCardIsSentAndKept() {
        ServiceDelegate chat = openChat();
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        rows.findViewById(R.id.service_item_menu_order_cl).performClick();
        View[] order = {null};
        com.qualeza.latte.ec.activity.Walk.settle("the member's orders", 10, () -> {
            // The pop-up is found by the order number it shows, then each laid-out row is scanned.
            // The row's clickable root is kept only for the row that carries that number.
            View pop = com.qualeza.latte.ec.cart.delegate.OrderFlow.popUp("订单编号：SO202401010003");
            RecyclerView list = pop == null ? null : (RecyclerView) com.qualeza.latte.ec.cart.delegate.OrderFlow.viewWithId(pop, R.id.rv_order_list);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains("订单编号：SO202401010003")) {
                    order[0] = list.getChildAt(i).findViewById(R.id.order_cl_root);
                }
            }
            return order[0] != null;
        });
        order[0].performClick();
        waitUntil("the order card", 10, () -> texts(rows).contains("订单号:SO202401010003")
                && texts(rows).contains("已收到您的订单，正在为您查询"));
        // The first kept message of content type 4 is taken as the order card; get() fails the
        // test if none was kept.
        JSONObject card = messages().stream().filter(m -> m.getIntValue("msg_content_type") == 4).findFirst().get();
        assertEquals("SO202401010003", card.getJSONObject("message").getString("order_sn"));
        // The fee is compared with a 0.001 tolerance because it is read back as a double from
        // JSON.
        assertEquals(39.9, card.getJSONObject("message").getDoubleValue("actual_fee"), 0.001);
    }

    /** From Mine's 售后, a case's 客服 button, its online service: the chat with its session. */
    private ServiceDelegate openChat() {
        // Token 1's member has one case under the in-progress tab, and that case's detail page
        // holds the service button.
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        ReturnDetailDelegate detail = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        waitUntil("the detail", 10, () -> texts(detail).contains("退货退款详情"));
        detail.findViewById(R.id.click_kf_sus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = AppHarness.latestPopupWindow();
        pop.getContentView().findViewById(R.id.sale_kefu_online_cl).performClick();
        Intent[] next = {null};
        waitUntil("the chat", 10, () -> {
            // Started intents are drained in order until one targets ServiceDelegate. Others, such
            // as pages opened along the way, are skipped, and the loop stops as soon as a match is
            // held.
            for (Intent i; next[0] == null && (i = AppHarness.nextStarted()) != null; ) {
                next[0] = ServiceDelegate.class.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return next[0] != null;
        });
        // The matching intent is only recorded, not launched, so the chat activity is built from
        // it here and kept in the field for tearDown.
        controller = Robolectric.buildActivity(ServiceDelegate.class, next[0]).setup();
        ServiceDelegate chat = controller.get();

        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // The greeting row shows once the chat's session with the backend is open; every test
        // starts its own steps only after it.
        waitUntil("the session", 10, () -> texts(rows).contains("您好，客服小美为您服务"));
        return chat;
    }

    private static List<JSONObject> messages() {
        State st = backend().state();
        // The copy is made while holding the state object's monitor, so it never runs alongside
        // other code that synchronizes on the same state. The chat's open socket can update the
        // kept messages at any time.
        synchronized (st) {
            List<JSONObject> out = new ArrayList<>();
            for (Object o : st.data().getJSONArray("chat_messages")) {
                // Only messages of member 10001 are kept, in stored order, so the indexes the
                // first test checks count that member's messages alone.
                if (((JSONObject) o).getLongValue("member_id") == 10001) {
                    out.add((JSONObject) o);
                }
            }
            return out;
        }
    }
}
