/*
 * Checks the shop owner's funds screens against a backend that is reset before and after each
 * test. The tests cover the funds figures, moving income to the balance through the withdraw
 * screen, and the records list narrowed by keyword and period. They also cover an income refresh
 * refused after the store is removed, and the tax list under a period confirmed mid-refresh and a
 * repeated first-page request. Screens are reached through ShopMenuTest's owner Shop tab helpers,
 * and each step polls with waitUntil or settle because data arrives asynchronously. Two tests hold
 * the backend state's monitor in synchronized blocks to order backend work against their own
 * steps.
 */
package com.qualeza.latte.ec.shop;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.MineWithDrawActivityV;
import com.qualeza.latte.ec.mine.delegate.MineWithDrawBalanceDelegate;
import com.qualeza.latte.ec.shop.adapter.BudgetAdapter;
import com.qualeza.latte.ec.shop.adapter.TaxesAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Shop menu's 店铺资金 shows the owner's funds; income moved to the balance lowers them; its 明细 lists the
 * income and expense records, narrowed by the filter's keyword and period, and a refused refresh of them still ends; its tax
 * list shows each month once.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFundsTest {

    @Before
    @After
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void movingIncomeToTheBalanceLowersTheFunds() {
        ShopCapitalActivity funds = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "店铺资金", ShopCapitalActivity.class);
        // Only the balance is waited on; the other three figures are then asserted without
        // waiting, which relies on them showing by the time the balance does.
        waitUntil("the figures", 15, () -> "¥356.80".equals(text(funds, R.id.shop_capital_balance)));
        assertEquals("¥12.50", text(funds, R.id.shop_capital_income));
        assertEquals("¥13.20", text(funds, R.id.shop_capital_wait));
        assertEquals("¥0.00", text(funds, R.id.shop_capital_taxes));
        // owner is read again after the move, so the final assertion expects this same object to
        // reflect it; before is a BigDecimal so the sum is exact.
        JSONObject owner = backend().state().member("standin-token-1");
        BigDecimal before = new BigDecimal(owner.getString("balance"));

        funds.findViewById(R.id.tvRecharge).performClick();
        MineWithDrawActivityV withdraw = follow(MineWithDrawActivityV.class, 10);
        ArrayList<View> tab = new ArrayList<>();
        // findViewsWithText appends to tab on every poll; only the first match is used, and it
        // must be shown, not merely present.
        waitUntil("the balance tab", 15, () -> {
            withdraw.getWindow().getDecorView().findViewsWithText(tab, "转出到余额", View.FIND_VIEWS_WITH_TEXT);
            return !tab.isEmpty() && tab.get(0).isShown();
        });
        tab.get(0).performClick();
        // A one-element array lets the lambda record the page it finds, since a lambda can capture
        // only effectively final locals.
        MineWithDrawBalanceDelegate[] page = new MineWithDrawBalanceDelegate[1];
        waitUntil("the balance page", 15, () -> {
            for (Fragment f : withdraw.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineWithDrawBalanceDelegate && f.getView() != null) page[0] = (MineWithDrawBalanceDelegate) f;
            }
            // The page counts only once it has a view and shows the 356.80 available to move.
            return page[0] != null && texts(page[0].getView()).toString().contains("356.80");
        });
        AppHarness.quiet();
        ((EditText) page[0].getView().findViewById(R.id.edtMoney)).setText("100");
        page[0].getView().findViewById(R.id.btnSure).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the move", 15, withdraw::isFinishing);

        // The first earnings record drops by the 100 moved, 356.80 − 100 = 256.80, and the owner's
        // balance rises by 100; BigDecimal equals also compares scale, so the sum keeps the scale
        // of the owner's balance string.
        assertEquals("256.80", backend().state().data().getJSONArray("earnings").getJSONObject(0).getString("balance"));
        assertEquals(before.add(new BigDecimal("100")), new BigDecimal(owner.getString("balance")));

        // Calls onResume on the funds activity directly, and the next wait expects the resumed
        // screen to show the lowered balance while income stays ¥12.50.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(funds);
        waitUntil("the figures after the move", 15, () -> "¥256.80".equals(text(funds, R.id.shop_capital_balance)));
        assertEquals("¥12.50", text(funds, R.id.shop_capital_income));
    }

    @Test
    public void theBudgetListFiltersItsRecords() {
        ShopBudgetActivity budget = openBudget();
        // The income page (type 2) must list SN6003, SN6002, SN6001 in exactly that order.
        waitUntil("the income", 15, () -> orders(budget, 2).equals(Arrays.asList("SN6003", "SN6002", "SN6001")));

        // Keyword 6001 with no period narrows the income to SN6001.
        filter(budget, "6001", null);
        waitUntil("the keyword's income", 15, () -> orders(budget, 2).equals(Arrays.asList("SN6001")));
        // The empty keyword replaces 6001 and 昨日 leaves only SN6003.
        filter(budget, "", "昨日");
        waitUntil("yesterday's income", 15, () -> orders(budget, 2).equals(Arrays.asList("SN6003")));
        AppHarness.quiet();
        ArrayList<View> tab = new ArrayList<>();
        // The 支出 tab is found inside magicIndicator; its expense page (type 3) ignores the income
        // filter and still shows BR3 and WD0001.
        budget.findViewById(R.id.magicIndicator).findViewsWithText(tab, "支出", View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        ShopMenuTest.settle("the expense, not filtered", 15, () -> orders(budget, 3).equals(Arrays.asList("BR3", "WD0001")));
    }

    @Test
    public void anIncomeRefreshTheStandInRefusesStillEnds() {
        ShopBudgetActivity budget = openBudget();
        waitUntil("the income", 15, () -> orders(budget, 2).size() == 3);
        // the store closed meanwhile: the income pulled a moment later is refused and its refresh still ends
        synchronized (backend().state()) {
            backend().state().member("standin-token-1").remove("store");
        }
        // The income page's SmartRefreshLayout is found through the fragment whose type argument
        // is 2, then handed over with the expected refusal text 您还不是店主.
        SmartRefreshLayout refresh = budget.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BudgetListDelegate && f.getArguments().getInt("type") == 2)
                .findFirst().get().getView().findViewById(R.id.smartRefresh);
        ShopMenuTest.refusedRefreshEnds(refresh, "您还不是店主");
    }

    @Test
    public void aPeriodConfirmedWhileTheTaxListRefreshesNarrowsIt() {
        ShopCapitalActivity funds = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "店铺资金", ShopCapitalActivity.class);
        waitUntil("the figures", 15, () -> "¥0.00".equals(text(funds, R.id.shop_capital_taxes)));
        funds.findViewById(R.id.shop_capital_taxes_click).performClick();
        TaxesListActivity taxes = follow(TaxesListActivity.class, 10);
        // list is the adapter itself, so each poll of its data sees later loads too.
        TaxesAdapter list = (TaxesAdapter) ((RecyclerView) taxes.findViewById(R.id.recyclerView)).getAdapter();
        waitUntil("the month of the withdrawal 30 days ago", 15, () -> list.getData().size() == 1);

        // 今日 is picked and confirmed while the list's own refresh has answered but not yet closed its header
        taxes.findViewById(R.id.tvRight).performClick();
        SmartRefreshLayout refresh = taxes.findViewById(R.id.swipeRefreshLayout);
        // Advances the main looper 10 ms per poll so the header is caught in the Refreshing state
        // rather than after it closes.
        waitUntil("the list's own refresh", 15, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return refresh.getState() == RefreshState.Refreshing;
        });
        AppHarness.quiet();
        // Even after quiet the header is still Refreshing, the window in which the period is
        // picked and confirmed.
        assertEquals(RefreshState.Refreshing, refresh.getState());
        View panel = taxes.findViewById(R.id.layoutChoose);
        ArrayList<View> found = new ArrayList<>();
        panel.findViewsWithText(found, "今日", View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        panel.findViewById(R.id.tvSure).performClick();
        // With 今日 confirmed the list must empty, as its only withdrawal is 30 days old.
        waitUntil("no withdrawal today", 15, () -> list.getData().isEmpty());
    }

    @Test
    public void theTaxListAskedTwiceForItsFirstPageShowsItOnce() {
        ShopCapitalActivity funds = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "店铺资金", ShopCapitalActivity.class);
        waitUntil("the figures", 15, () -> "¥0.00".equals(text(funds, R.id.shop_capital_taxes)));
        TaxesListActivity taxes;
        // a slow answer: the list's own refresh asks for the first page again before the first ask is answered
        synchronized (backend().state()) {
            funds.findViewById(R.id.shop_capital_taxes_click).performClick();
            taxes = follow(TaxesListActivity.class, 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        AppHarness.quiet();
        assertEquals(1, ((TaxesAdapter) ((RecyclerView) taxes.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
    }

    /** The Shop menu's 店铺资金, once its figures show, then its 明细. */
    private static ShopBudgetActivity openBudget() {
        ShopCapitalActivity funds = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "店铺资金", ShopCapitalActivity.class);
        // Waiting on the balance makes sure the funds screen has loaded before 明细 is tapped.
        waitUntil("the figures", 15, () -> "¥356.80".equals(text(funds, R.id.shop_capital_balance)));
        AppHarness.quiet();
        funds.findViewById(R.id.shop_capital_mx).performClick();
        return follow(ShopBudgetActivity.class, 10);
    }

    /** Opens the filter panel, types the keyword, picks the quick period (if any) and confirms. */
    private static void filter(ShopBudgetActivity budget, String keyword, String period) {
        AppHarness.quiet();
        budget.findViewById(R.id.tvRight).performClick();
        ((SearchWithClearView) budget.findViewById(R.id.et_search_view)).setText(keyword);
        View panel = budget.findViewById(R.id.fillterWidget);
        if (period != null) {
            ArrayList<View> found = new ArrayList<>();
            // Periods load into the panel, so this polls; found keeps growing across polls and
            // only its first match is used.
            ShopMenuTest.settle("the periods", 10, () -> {
                panel.findViewsWithText(found, period, View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            });
            View item = found.get(0);
            while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
            item.performClick();
        }
        panel.findViewById(R.id.tvSure).performClick();
    }

    /** The order numbers the list of the page of this type (2 income, 3 expense) holds, month by month. */
    private static List<String> orders(ShopBudgetActivity budget, int type) {
        List<String> out = new ArrayList<>();
        for (Fragment f : budget.getSupportFragmentManager().getFragments()) {
            // Fragments without a view or of the other type are skipped, so only the attached page
            // of the asked type counts; if none matches, the list comes back empty.
            if (f instanceof BudgetListDelegate && f.getView() != null && f.getArguments().getInt("type") == type) {
                RecyclerView list = f.getView().findViewById(R.id.recycler);
                // The adapter's entries are month groups; each carries its records under LIST, and
                // a record's order number sits in EXTEND_3, gathered in adapter order.
                for (MultipleItemEntity month : ((BudgetAdapter) list.getAdapter()).getData()) {
                    List<MultipleItemEntity> rows = month.getField(CommonOb.MultipleFields.LIST);
                    for (MultipleItemEntity row : rows) out.add(row.getField(CommonOb.ExtendFields.EXTEND_3));
                }
            }
        }
        return out;
    }

    /**
     * Returns a funds figure's shown text, currency sign included, e.g. ¥356.80.
     */
    private static String text(ShopCapitalActivity funds, int id) {
        return ((TextView) funds.findViewById(id)).getText().toString();
    }
}
