package com.qualeza.latte.ec.shop;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.MineWithDrawActivityV;
import com.qualeza.latte.ec.mine.delegate.MineWithDrawBalanceDelegate;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;

/** J69: the Shop menu's 店铺资金 shows the owner's funds; income moved to the balance lowers them. */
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
        waitUntil("the figures", 15, () -> "¥356.80".equals(text(funds, R.id.shop_capital_balance)));
        assertEquals("¥12.50", text(funds, R.id.shop_capital_income));
        assertEquals("¥13.20", text(funds, R.id.shop_capital_wait));
        assertEquals("¥0.00", text(funds, R.id.shop_capital_taxes));
        JSONObject owner = backend().state().member("standin-token-1");
        BigDecimal before = new BigDecimal(owner.getString("balance"));

        funds.findViewById(R.id.tvRecharge).performClick();
        MineWithDrawActivityV withdraw = follow(MineWithDrawActivityV.class, 10);
        ArrayList<View> tab = new ArrayList<>();
        waitUntil("the balance tab", 15, () -> {
            withdraw.getWindow().getDecorView().findViewsWithText(tab, "转出到余额", View.FIND_VIEWS_WITH_TEXT);
            return !tab.isEmpty() && tab.get(0).isShown();
        });
        tab.get(0).performClick();
        MineWithDrawBalanceDelegate[] page = new MineWithDrawBalanceDelegate[1];
        waitUntil("the balance page", 15, () -> {
            for (Fragment f : withdraw.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineWithDrawBalanceDelegate && f.getView() != null) page[0] = (MineWithDrawBalanceDelegate) f;
            }
            return page[0] != null && texts(page[0].getView()).toString().contains("356.80");
        });
        AppHarness.quiet();
        ((EditText) page[0].getView().findViewById(R.id.edtMoney)).setText("100");
        page[0].getView().findViewById(R.id.btnSure).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the move", 15, withdraw::isFinishing);

        assertEquals("256.80", backend().state().data().getJSONArray("earnings").getJSONObject(0).getString("balance"));
        assertEquals(before.add(new BigDecimal("100")), new BigDecimal(owner.getString("balance")));

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(funds);
        waitUntil("the figures after the move", 15, () -> "¥256.80".equals(text(funds, R.id.shop_capital_balance)));
        assertEquals("¥12.50", text(funds, R.id.shop_capital_income));
    }

    private static String text(ShopCapitalActivity funds, int id) {
        return ((TextView) funds.findViewById(id)).getText().toString();
    }
}
