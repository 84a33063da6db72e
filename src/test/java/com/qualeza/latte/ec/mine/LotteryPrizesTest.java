/*
 * Drives the app under Robolectric from the Mine tab's prize notice to the prizes list and its
 * address picker, checking both the screen and the backend's lucky_prizes records. Walk's settle
 * polls the UI until a condition holds or its time runs out. The address choice is posted as an
 * EventBus event in place of the picker's confirm pop-up. Prizes are read back through prize(),
 * which locks the same state object the backend uses, and each test starts from reset backend
 * state and ends by resetting Walk.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.cart.adapter.AddressListNAdapter;
import com.qualeza.latte.ec.activity.Walk;
import com.tormevel.yrg.MainActivity;
import com.qualeza.latte.ec.mine.adapter.MineLotteryAdapter;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.qualeza.latte.ec.activity.Walk.latestPopup;
import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static org.junit.Assert.assertEquals;

/** My prizes: Mine's prize notice lists the member's prizes; an address is sent for one once. */
@RunWith(RobolectricTestRunner.class)
public class LotteryPrizesTest {

    /**
     * Resets the backend's state so records changed by an earlier test, such as prize 3's address,
     * do not carry over.
     */
    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void prizesListedAndAnAddressSentOnce() {
        MainActivity main = main("standin-token-1");
        // Tab index 4 is taken as the Mine tab; tab returns its PersonDelegate_V so the notice can
        // be looked up in that fragment's view.
        PersonDelegate_V mine = tab(main, 4, PersonDelegate_V.class);
        View notice = mine.getView().findViewById(R.id.item_person_notice_cl);
        // Waits up to 15 seconds for the notice to be on screen before clicking it.
        settle("the prize notice", 15, notice::isShown);
        notice.performClick();
        MineLotteryListActivity prizes = follow(MineLotteryListActivity.class, 10);
        View root = prizes.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Passes only with the heading, the prize name, the address button and exactly two adapter
        // rows; the size check guards the index 1 read below, which expects the older prize there
        // since the list runs newest first.
        settle("my prizes", 15, () -> shows(root, "我的奖品", "保温杯 500ml", "选择收货地址") && ((MineLotteryAdapter) list.getAdapter()).getData().size() == 2);
        // newest first; another member's prize is not listed
        assertEquals("5元话费", ((MineLotteryAdapter) list.getAdapter()).getData().get(1).getField(CommonOb.ExtendFields.EXTEND_1));

        tap(root, "选择收货地址");
        settle("the address picker", 10, () -> latestPopup() != null);
        // the address picker's confirm pop-up hands the chosen address on
        EventBus.getDefault().post(new MessageEvent<>("lottery_address_choose", 7));
        // Both conditions must hold: the new status text shows and the address button is gone.
        settle("the prize waits to be sent", 15, () -> shows(root, "待发货") && !shows(root, "选择收货地址"));
        // Status 2 and adr_id 7 confirm the backend stored, for prize 3, the address id the event
        // carried.
        assertEquals(2, prize(3).getIntValue("status"));
        assertEquals(7, prize(3).getIntValue("adr_id"));

        // the same prize a second time is refused
        EventBus.getDefault().post(new MessageEvent<>("lottery_address_choose", 8));
        // Passes once the latest toast reads the refusal; String.valueOf turns a missing toast
        // into the text null, so the comparison fails until a toast appears.
        settle("the refusal", 15, () -> "该奖品已填写地址".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // adr_id still being 7 shows the second event's id 8 was not written.
        assertEquals(7, prize(3).getIntValue("adr_id"));
    }

    @Test
    public void thePickersNextPageThatTimesOutIsLoadedByTheRetryTap() {
        // Adds addresses so the picker has more than one page: 20 rows first, 22 after the next
        // page.
        AddressesTest.addAddresses();
        MainActivity main = main("standin-token-1");
        View notice = tab(main, 4, PersonDelegate_V.class).getView().findViewById(R.id.item_person_notice_cl);
        settle("the prize notice", 15, notice::isShown);
        notice.performClick();
        View root = follow(MineLotteryListActivity.class, 10).getWindow().getDecorView();
        settle("my prizes", 15, () -> shows(root, "选择收货地址"));
        tap(root, "选择收货地址");
        settle("the address picker's first page", 10, () -> latestPopup() != null && addresses(latestPopup()).size() == 20);
        View picker = latestPopup();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        synchronized (backend().state()) {  // the stand-in stalls: the next page's request times out (30 s)
            // Scrolling is repeated on each poll so the load-more request fires once the rows have
            // laid out; the backend cannot answer while this block holds its state's lock.
            settle("the next page asked for", 10, () -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return shows(picker, "正在加载中...");
            });
            // 40 seconds leaves room past the 30-second request timeout for the failure text to
            // appear.
            settle("the retry offered", 40, () -> shows(picker, "加载失败，请点我重试"));
        }
        // The retry tap comes after the lock is released, so the repeated request can be answered.
        tap(picker, "加载失败，请点我重试");
        settle("the next page", 10, () -> addresses(picker).size() == 22);
    }

    /** The address picker's rows so far. */
    private static List<MultipleItemEntity> addresses(View picker) {
        // Returns an empty list while the picker's list or adapter is missing, so polled size
        // checks fail instead of throwing.
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        return list == null || list.getAdapter() == null ? new ArrayList<>() : ((AddressListNAdapter) list.getAdapter()).getData();
    }

    /**
     * Finds a prize record by id under the state's lock, so the read does not interleave with the
     * backend changing it; with no match it returns null, and the getIntValue calls in the test
     * then throw.
     */
    private static JSONObject prize(long id) {
        synchronized (backend().state()) {
            for (Object o : backend().state().data().getJSONArray("lucky_prizes")) {
                if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
            }
            return null;
        }
    }
}
