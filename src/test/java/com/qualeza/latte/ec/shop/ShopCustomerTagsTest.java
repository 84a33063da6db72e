/*
 * Exercises the owner's customer screens: the customer list, a customer's detail with remark and
 * tags, the tag picker and the tag manager. Each test first edits the store JSON inside
 * Walk.change, then walks the UI through ShopMenuTest.screen and follow. It checks both the shown
 * texts and what the backend kept under remarks, customer_tag_list and customer_tags, the last two
 * keyed by the member id as a string. Pop-ups go through popupConfirm and list rows through tap.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The owner remarks on a customer and gives them a new tag, from the Shop menu's 我的客户; a tag deleted on the tag manager. */
@RunWith(RobolectricTestRunner.class)
public class ShopCustomerTagsTest {

    @Before
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    /**
     * Teardown differs from setup only by closeWindows, run before the reset, since these tests
     * open pop-up windows.
     */
    @After
    public void tearDown() {
        AppHarness.quiet();
        AppHarness.closeWindows();
        backend().state().reset();
    }

    @Test
    public void ownerRemarksOnACustomerAndTagsThem() {
        // 阿青 joined the team on 2025-12-12 and has looked at a goods once since, the next day
        com.qualeza.latte.ec.activity.Walk.change(() -> {
            // The first team join gets a fixed timestamp, and member 10002's footprints are
            // replaced by one later visit to goods 1001. The detail's registration and visit times
            // then have known values to assert.
            store().getJSONArray("team_joins").getJSONObject(0).put("ts", 1765500000L);
            backend().state().data().getJSONArray("footprints").removeIf(f -> ((JSONObject) f).getLongValue("member_id") == 10002);
            backend().state().data().getJSONArray("footprints").add(JSONObject.parseObject("{\"member_id\":10002,\"goods_id\":1001,\"ts\":1765600000}"));
        });
        ShopFanActivity fans = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "我的客户", ShopFanActivity.class);
        ShopMenuTest.settle("customers", 15, () -> texts(fans).contains("阿青"));
        tap(fans.getWindow().getDecorView(), "阿青");
        ShopUserDetailActivityV detail = follow(ShopUserDetailActivityV.class, 10);
        ShopMenuTest.settle("customer detail", 15, () -> texts(detail).containsAll(java.util.Arrays.asList("ID:10002", "添加备注",
                "注册时间：2025-12-12 08:40:00", "2025-12-13 12:26:40")));

        // layout_remark opens the remark pop-up; the confirmed text is kept in the store's remarks
        // under the key "10002".
        detail.findViewById(R.id.layout_remark).performClick();
        popupConfirm("老同学");
        ShopMenuTest.settle("remark shown", 10, () -> texts(detail).contains("备注：老同学"));
        assertEquals("老同学", store().getJSONObject("remarks").getString("10002"));

        detail.findViewById(R.id.tvAddTag).performClick();
        StoreUserTagAddActivity tags = follow(StoreUserTagAddActivity.class, 10);
        ShopMenuTest.settle("tag list", 10, () -> texts(tags).contains("+ 新建标签"));
        // recyclerView2 holds the store's other tags plus the create entry, and recyclerView1
        // holds those chosen for this customer, as the later checks read them.
        tap(tags.findViewById(R.id.recyclerView2), "+ 新建标签");
        // An empty name only raises the 请输入标签 toast; the next call fills the latest pop-up again
        // with a real name.
        popupConfirm("");
        assertTrue(ShadowToast.showedToast("请输入标签"));
        popupConfirm("回头客");
        RecyclerView others = tags.findViewById(R.id.recyclerView2);
        ShopMenuTest.settle("new tag listed", 10, () -> texts(others).contains("回头客"));

        // Tapping the new tag in the other list moves it into recyclerView1, the chosen list.
        tap(others, "回头客");
        ShopMenuTest.settle("tag chosen", 10, () -> texts(tags.findViewById(R.id.recyclerView1)).contains("回头客"));
        // tvRight saves the choice. The new tag's id is read from the first customer_tag_list
        // entry and must be the only id under 10002.
        tags.findViewById(R.id.tvRight).performClick();
        AppHarness.quiet();
        String id = store().getJSONArray("customer_tag_list").getJSONObject(0).getString("tag_id");
        assertEquals(java.util.List.of(id), store().getJSONObject("customer_tags").getJSONArray("10002"));
    }

    @Test
    public void ownerDeletesATagTheCustomerCarries() {
        // Two tags, 71 and 72, are seeded, and member 10002 carries only 71, so the manager should
        // show the counts 1 and 0.
        com.qualeza.latte.ec.activity.Walk.change(() -> {
            store().put("customer_tag_list", com.alibaba.fastjson.JSON.parseArray("[{\"tag_id\":\"71\",\"tag_name\":\"回头客\"},{\"tag_id\":\"72\",\"tag_name\":\"新客\"}]"));
            store().put("customer_tags", com.alibaba.fastjson.JSON.parseObject("{\"10002\":[\"71\"]}"));
        });
        ShopFanActivity fans = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "我的客户", ShopFanActivity.class);
        ShopMenuTest.settle("customers", 15, () -> texts(fans).contains("阿青"));
        tap(fans.getWindow().getDecorView(), "阿青");
        ShopUserDetailActivityV detail = follow(ShopUserDetailActivityV.class, 10);
        ShopMenuTest.settle("customer detail", 15, () -> texts(detail).contains("ID:10002"));
        detail.findViewById(R.id.tvAddTag).performClick();
        StoreUserTagAddActivity tags = follow(StoreUserTagAddActivity.class, 10);
        ShopMenuTest.settle("tag list", 10, () -> texts(tags).contains("管理"));
        tags.findViewById(R.id.tv_manager).performClick();

        StoreUserTagManagerActivity manager = follow(StoreUserTagManagerActivity.class, 10);
        RecyclerView rows = manager.findViewById(R.id.recyclerView);
        // Each manager row reads name(count), the count being how many customers carry the tag.
        ShopMenuTest.settle("the store's tags", 10, () -> texts(rows).containsAll(java.util.List.of("回头客(1)", "新客(0)")));
        AppHarness.quiet();
        ArrayList<View> found = new ArrayList<>();
        // The row's selection icon is reached through the label's parent, so the label must sit
        // directly in the row.
        rows.findViewsWithText(found, "回头客(1)", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).findViewById(R.id.icon_selected).performClick();
        manager.findViewById(R.id.tv_delete).performClick();
        // Deletion must drop the row and also update the backend. One tag must remain, and 10002's
        // list must be left as an empty array; a removed key would throw here instead of passing.
        ShopMenuTest.settle("tag deleted", 10, () -> texts(rows).contains("新客(0)") && !texts(rows).contains("回头客(1)")
                && store().getJSONArray("customer_tag_list").size() == 1
                && store().getJSONObject("customer_tags").getJSONArray("10002").isEmpty());
    }

    // ------------------------------------------------------------ helpers

    /** Types into the latest pop-up's box and taps its confirm. */
    private static void popupConfirm(String text) {
        // Reads the newest pop-up window from the harness, so it must come after the tap that
        // opens it.
        View pop = AppHarness.latestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.edt_content)).setText(text);
        pop.findViewById(R.id.tv_sure).performClick();
        AppHarness.quiet();
    }

    /** Taps the list row that shows the text. */
    private static void tap(View root, String text) {
        // Climbs from the matching text view up to the direct child of the nearest RecyclerView,
        // which is the row that takes the click; an absent text fails the assert first.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no \"" + text + "\"", !found.isEmpty());
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    /**
     * Reads the store afresh on every call from the owner member found by the sign-in token, so it
     * reflects writes made since the last reset.
     */
    private static JSONObject store() {
        return backend().state().member("standin-token-1").getJSONObject("store");
    }
}
