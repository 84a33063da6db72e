package com.qualeza.latte.ec.shop;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J72: the Shop tab's settings icon opens the store's profile; a changed name and description are kept. */
@RunWith(RobolectricTestRunner.class)
public class ShopSettingsTest {

    @Before
    @After
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void theStoresProfileIsShownAndKept() {
        ShopHomeDelegateV2 shop = ShopMenuTest.ownersShopTab();
        shop.getView().findViewById(R.id.ivSetting).performClick();
        ShopManagerDelegate settings = follow(ShopManagerDelegate.class, 10);
        waitUntil("the store's profile", 15, () -> "小麦的好物店".equals(text(settings, R.id.edtNickName)));
        assertEquals("每天精选好物，店主亲测", text(settings, R.id.edtInfo));
        assertTrue(texts(settings).contains("xiaomai_shop"));

        ((EditText) settings.findViewById(R.id.edtNickName)).setText("小麦的零食铺");
        ((EditText) settings.findViewById(R.id.edtInfo)).setText("只卖零食");
        settings.findViewById(R.id.btnSave).performClick();
        waitUntil("the profile saved", 15, settings::isFinishing);
        assertEquals("编辑信息成功", ShadowToast.getTextOfLatestToast());
        JSONObject store = backend().state().member("standin-token-1").getJSONObject("store");
        assertEquals("小麦的零食铺", store.getString("store_name"));
        assertEquals("只卖零食", store.getString("description"));
        assertEquals("xiaomai_shop", store.getString("wechat"));
    }

    private static String text(ShopManagerDelegate settings, int id) {
        return ((EditText) settings.findViewById(id)).getText().toString();
    }
}
