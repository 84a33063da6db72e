/*
 * Robolectric tests of the home sign-in pop-up and the word cards. Each test edits backend data
 * through Walk.change, opens home for a member and closes pop-ups until the wanted one shows. It
 * then drives that pop-up's buttons and checks both the views and the backend's sign_records,
 * jizi_cards and jizi_records. Pop-ups are found by polling the pop-up list for an instance of the
 * class, and backend reads hold the state's monitor. claimToFirstAddress serves both the goods
 * prize and the year-card redemption, returning the chosen address id so the stored record can be
 * matched against it.
 */
package com.qualeza.latte.ec.main;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import mall.weizhegou.shop.YearCardMixPop;
import mall.weizhegou.shop.activity.YearCardActivity;
import mall.weizhegou.shop.adapter.SignAddressAdapter;
import mall.weizhegou.shop.adapter.SignHomeSignAdapter;
import mall.weizhegou.shop.pop.SignAddressSurePop;
import mall.weizhegou.shop.pop.SignChooseAddressPop;
import mall.weizhegou.shop.pop.SignHandlePop;
import mall.weizhegou.shop.pop.SignHomePop;
import mall.weizhegou.shop.pop.SignSuccessPop;
import razerdp.basepopup.BasePopupWindow;

import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.main.HomePopupsTest.closeAll;
import static com.qualeza.latte.ec.main.HomePopupsTest.closeUntil;
import static com.qualeza.latte.ec.main.HomePopupsTest.popups;
import static com.qualeza.latte.ec.main.HomeTabTest.openHome;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static org.junit.Assert.assertEquals;

/**
 * Daily sign-in from the home pop-up (its 30 days, today signed once, a second sign the same day
 * refused) and the year card the word-card prize leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class DailySignInTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void todayIsSignedOnceAndItsWordCardOpensTheYearCard() {
        // the home's pop-up config asks for the sign-in pop-up
        Walk.change(() -> backend().state().data().getJSONObject("index_popups").getJSONObject("1").put("is_login_sign", 1));
        Activity main = openHome("standin-token-1").requireActivity();
        // closeUntil closes the pop-ups in front until a SignHomePop is reached, and returns it.
        SignHomePop pop = (SignHomePop) closeUntil(main, SignHomePop.class, new ArrayList<>());
        View content = pop.getContentView();
        // days 1 to 3 were signed on the days before: today is day 4 of 30
        RecyclerView days = content.findViewById(R.id.recyclerView);
        // The test waits for all 30 days in the adapter and for 第30天 to be drawn before it reads
        // positions.
        settle("the 30 days", 15, () -> days.getAdapter().getItemCount() == 30 && shows(content, "第30天"));
        // Position 3 is the fourth day, labelled 今天 because it is today.
        assertEquals("今天", day(days, 3));
        content.findViewById(R.id.btnSign).performClick();
        // Signing appends one record, so three earlier records plus today's make 4. Index 3 is
        // today's record with day 4, and its prize adds one s5 card for member 10001.
        settle("today signed", 15, () -> records().size() == 4);
        JSONObject today = records().getJSONObject(3);
        assertEquals(4, today.getIntValue("day"));
        assertEquals(1, card("s5"));

        // the prize was a word card: its pop-up leads to the year card
        SignSuccessPop success = (SignSuccessPop) closeUntil(main, SignSuccessPop.class, new ArrayList<>());
        // The success pop-up's button also uses the btnSign id, and it leads to YearCardActivity.
        success.getContentView().findViewById(R.id.btnSign).performClick();
        YearCardActivity year = follow(YearCardActivity.class, 10);
        settle("the year card", 15, () -> shows(year.getWindow().getDecorView(), "集齐五字合成年卡"));

        // the next start the same day: signing again is refused
        Activity again = openHome("standin-token-1").requireActivity();
        SignHomePop second = (SignHomePop) closeUntil(again, SignHomePop.class, new ArrayList<>());
        // The refusal shows only as the pop-up closing. The counts below show that nothing was
        // written: there are still 4 records and one s5 card.
        settle("the days again", 15, () -> second.getContentView().findViewById(R.id.btnSign).isShown());
        second.getContentView().findViewById(R.id.btnSign).performClick();
        settle("the refusal", 15, () -> !second.isShowing());
        assertEquals(4, records().size());
        assertEquals(1, card("s5"));
    }

    /** The sign-in's prizes to an address: today's goods prize, signed for, is claimed to one of the member's addresses. */
    @Test
    public void aGoodsPrizeIsClaimedToAnAddress() {
        // Prize index 3, the prize for today's day 4, is replaced with a goods prize of type 6, so
        // signing today yields something to send to an address.
        Walk.change(() -> {
            JSONObject data = backend().state().data();
            data.getJSONObject("index_popups").getJSONObject("1").put("is_login_sign", 1);
            data.getJSONObject("sign_activity").getJSONArray("prizes").set(3, JSONObject.parseObject("{\"type\": 6, "
                    + "\"type_name\": \"实物\", \"icon\": \"https://static.shop.example/img/goods-1008_400x400.png\", "
                    + "\"nums\": 1, \"title\": \"保温杯 500ml\"}"));
        });
        Activity main = openHome("standin-token-1").requireActivity();
        SignHomePop pop = (SignHomePop) closeUntil(main, SignHomePop.class, new ArrayList<>());
        View sign = pop.getContentView().findViewById(R.id.btnSign);
        settle("the 30 days", 15, sign::isShown);
        AppHarness.quiet();
        sign.performClick();
        // Signing opens a SignHandlePop, and its tvSure (去领取) opens the address picker.
        SignHandlePop prize = popup(main, SignHandlePop.class);
        settle("the prize", 15, () -> shows(prize.getContentView(), "您有待领取的奖品", "保温杯 500ml", "去领取"));
        prize.findViewById(R.id.tvSure).performClick();
        int address = claimToFirstAddress(main);
        // Today's record must hold the chosen address id. A SignHandlePop showing 奖品领取成功 must be
        // among the pop-ups, and the type check confirms that the goods prize was the one claimed.
        settle("the prize claimed", 15, () -> records().getJSONObject(3).getIntValue("adr_id") == address
                && popups(main).stream().anyMatch(p -> p instanceof SignHandlePop && shows(p.getContentView(), "奖品领取成功")));
        assertEquals(6, records().getJSONObject(3).getIntValue("type"));
    }

    /** The five word cards held combine into the year card, which is redeemed to an address. */
    @Test
    public void theWordsCombineIntoTheYearCardRedeemedToAnAddress() {
        // This turns on the word-card icon and gives member 10001 one s5 card, which completes the
        // five words the combine step needs.
        Walk.change(() -> {
            JSONObject data = backend().state().data();
            data.getJSONObject("index_popups").getJSONObject("1").put("jizi_card_icon_switch", 1);
            data.getJSONArray("jizi_cards").add(JSONObject.parseObject("{\"member_id\": 10001, \"special_key\": \"s5\", \"num\": 1}"));
        });
        IndexDelegate3 home = openHome("standin-token-1");
        closeAll(home.requireActivity());
        View icon = home.getView().findViewById(R.id.click_jika);
        settle("the year card icon", 15, icon::isShown);
        icon.performClick();
        YearCardActivity year = follow(YearCardActivity.class, 10);
        View ready = year.findViewById(R.id.item_year_h_root);
        settle("the words ready to combine", 15, ready::isShown);
        AppHarness.quiet();
        year.findViewById(R.id.year_h_i).performClick();
        YearCardMixPop mix = popup(year, YearCardMixPop.class);
        // Combining uses up the word cards and gives one s0, the year card. So s0 becomes 1 while
        // s1 and s5 drop to 0.
        settle("the year card combined", 15, () -> card("s0") == 1 && card("s1") == 0 && card("s5") == 0);
        mix.dismiss();
        year.finish();

        // The page is reopened after finish and must show the year card in its redeem state, with
        // 填写收货地址 and the prize 保温杯 500ml.
        icon.performClick();
        YearCardActivity again = follow(YearCardActivity.class, 10);
        View root = again.getWindow().getDecorView();
        settle("the year card to redeem", 15, () -> shows(root, "填写收货地址", "保温杯 500ml"));
        AppHarness.quiet();
        again.findViewById(R.id.item_year_button).performClick();
        int address = claimToFirstAddress(again);
        // Redeeming uses up s0. The page must show 查看奖品状态, and the jizi_records JSON must contain
        // 寄往地址 followed by the chosen id.
        settle("the year card redeemed", 15, () -> card("s0") == 0 && shows(root, "查看奖品状态")
                && jiziRecords().contains("寄往地址" + address));
    }

    /** In the address picker: the member's first address chosen and confirmed; returns its id. */
    private static int claimToFirstAddress(Activity activity) {
        // The test waits for the picker pop-up and for at least one attached row before reading
        // anything.
        RecyclerView list = popup(activity, SignChooseAddressPop.class).findViewById(R.id.recyclerView);
        settle("the addresses", 15, () -> list.getChildCount() > 0);
        AppHarness.quiet();
        // The first entry is read from the adapter data before the click, so the id returned
        // belongs to the row tapped at position 0.
        MultipleItemEntity first = ((SignAddressAdapter) list.getAdapter()).getData().get(0);
        list.getChildAt(0).findViewById(R.id.item_address_content).performClick();
        SignAddressSurePop sure = popup(activity, SignAddressSurePop.class);
        sure.findViewById(R.id.tvAddressSure).performClick();
        return first.getField(CommonOb.MultipleFields.ID);
    }

    private static <T extends BasePopupWindow> T popup(Activity activity, Class<T> type) {
        // A one-slot array lets the lambda store the match. forEach leaves the last matching
        // pop-up in the list.
        Object[] found = new Object[1];
        settle(type.getSimpleName(), 15, () -> {
            popups(activity).stream().filter(type::isInstance).forEach(p -> found[0] = p);
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static String day(RecyclerView days, int position) {
        // TITLE is read from the adapter data, not from a drawn view, so it works even for rows
        // that are not laid out.
        return ((SignHomeSignAdapter) days.getAdapter()).getData().get(position).getField(CommonOb.MultipleFields.TITLE);
    }

    private static JSONArray records() {
        synchronized (backend().state()) {
            // Only the lookup of sign_records happens under the lock. Callers read its size and
            // items afterwards.
            return backend().state().data().getJSONArray("sign_records");
        }
    }

    private static String jiziRecords() {
        synchronized (backend().state()) {
            // The records are turned into one string under the lock, so the caller's contains
            // check searches a single reading.
            return backend().state().data().getJSONArray("jizi_records").toJSONString();
        }
    }

    private static int card(String key) {
        synchronized (backend().state()) {
            // Finds member 10001's card with this key and returns its num. A key with no entry
            // counts as 0, which is how a used-up card reads as well.
            for (Object o : backend().state().data().getJSONArray("jizi_cards")) {
                JSONObject c = (JSONObject) o;
                if (c.getLongValue("member_id") == 10001 && key.equals(c.getString("special_key"))) return c.getIntValue("num");
            }
            return 0;
        }
    }
}
