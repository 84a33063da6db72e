/*
 * Exercises the mine section's address screens and its cross-border ID screens under Robolectric,
 * checking each action against the backend's member_addresses and cross_borders data. openList and
 * openAdd reach the screens through openMine and tapGrid. mine, address and byPhone read member
 * 10001's address records under the state's monitor, while find, row and shows search the view
 * tree by text. Each test starts from reset backend data and ends with the harness quieted, and
 * every step waits with waitUntil or Walk.settle because the backend answers asynchronously.
 */
package com.qualeza.latte.ec.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.adapter.AddressManngerNAdapter;
import com.qualeza.latte.ec.cart.delegate.AddressAddDelegate;
import com.qualeza.latte.ec.cart.delegate.AddressManagerDelegateV;
import com.qualeza.latte.ec.cart.delegate.CrossBorderListActivity;
import com.qualeza.latte.ec.cart.delegate.IdcardAddActivity;
import com.qualeza.latte.ec.mine.delegate.SettingsDelegate;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.qualeza.latte.ec.mine.MinePaths.openMine;
import static com.qualeza.latte.ec.mine.MinePaths.tapGrid;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine's 收货地址 lists standin-token-1's addresses (801 小麦 default, 802 王大麦), finds one by search, makes one the default,
 * edits and deletes them; smart paste or the area picker fills a new one. The settings' cross-border IDs (901 小麦).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")  // a tall screen: both of the member's address rows are laid out
public class AddressesTest {
    @Before
    public void setUp() {
        // The reset data provides the two seeded address rows that openList waits for and the ids
        // 801, 802 and 901 that the tests look up.
        backend().state().reset();
    }

    @After
    public void settle() {
        AppHarness.quiet();
    }

    @Test
    public void smartPasteFillsANewAddressThatTheListThenHolds() {
        AddressAddDelegate add = openAdd();
        // typeAndParse fills the smart paste field and waits until the phone has been split out;
        // the name then lands in edtName, and the district and street line end up in the saved
        // record.
        typeAndParse(add, "李小麦 13800001111 浙江省杭州市余杭区 五常大道1号");
        assertEquals("李小麦", ((EditText) add.findViewById(R.id.edtName)).getText().toString());
        // The wait polls the backend until a record with the pasted phone appears.
        add.findViewById(R.id.btnSave).performClick();
        waitUntil("saved", 10, () -> byPhone("13800001111") != null);
        JSONObject saved = byPhone("13800001111");
        assertEquals("余杭区", saved.getString("district"));
        assertEquals("五常大道1号", saved.getString("address"));
    }

    @Test
    public void theAreaPickerGoesDownToTheStreet() {
        AddressAddDelegate add = openAdd();
        add.findViewById(R.id.tvArea).performClick();
        waitUntil("the area picker", 5, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.view.View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Levels are tapped in order, each after its row shows, because a level's rows load only
        // once the previous choice is made.
        for (String area : new String[]{"浙江省", "杭州市", "西湖区", "西溪街道"}) {
            waitUntil(area, 10, () -> find(picker, area) != null);
            find(picker, area).performClick();
        }
        android.widget.TextView chosen = add.findViewById(R.id.tvArea);
        waitUntil("the chosen area", 10, () -> "浙江省杭州市西湖区西溪街道".equals(chosen.getText().toString()));
        ((EditText) add.findViewById(R.id.edtName)).setText("李小麦");
        ((EditText) add.findViewById(R.id.edtPhone)).setText("13800001111");
        ((EditText) add.findViewById(R.id.edtDetailAddress)).setText("文一路2号");
        add.findViewById(R.id.btnSave).performClick();
        waitUntil("saved", 10, () -> byPhone("13800001111") != null);
        // The saved record must carry the street_id of the street row tapped last.
        assertEquals(330106002, byPhone("13800001111").getIntValue("street_id"));
    }

    @Test
    public void aQuickTapInTheAreaPickerTakesTheNextLevelsRow() throws Exception {
        AddressAddDelegate add = openAdd();
        add.findViewById(R.id.tvArea).performClick();
        waitUntil("the area picker", 5, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.view.View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil("the provinces", 10, () -> find(picker, "浙江省") != null);
        // Rows are searched inside the province row's parent, so a tab label with the same text is
        // never matched instead.
        android.view.View list = (android.view.View) find(picker, "浙江省").getParent();  // the rows, below the tabs
        // 上海市 is both the province and its city; the user taps each row as soon as it shows, not waiting for more
        for (String area : new String[]{"上海市", "上海市", "浦东新区", "陆家嘴街道"}) {
            // Polls by the wall clock for up to 10 s, idling the looper and sleeping 20 ms between
            // tries, and clicks a row the moment it is found rather than waiting for the list to
            // settle.
            long end = System.currentTimeMillis() + 10000;
            while (find(list, area) == null) {
                assertTrue("no row " + area + " in " + texts(list), System.currentTimeMillis() < end);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The second 上海市 tap must land on the city row and not on the province row tapped just
            // before it; the saved city_id below checks this.
            find(list, area).performClick();
        }
        android.widget.TextView chosen = add.findViewById(R.id.tvArea);
        waitUntil("the chosen area", 10, () -> "上海市上海市浦东新区陆家嘴街道".equals(chosen.getText().toString()));
        ((EditText) add.findViewById(R.id.edtName)).setText("李小麦");
        ((EditText) add.findViewById(R.id.edtPhone)).setText("13800001111");
        ((EditText) add.findViewById(R.id.edtDetailAddress)).setText("世纪大道100号");
        add.findViewById(R.id.btnSave).performClick();
        waitUntil("saved", 10, () -> byPhone("13800001111") != null);
        // city_id 310100 and the street id show that each quick tap took the next level's row.
        assertEquals(310100, byPhone("13800001111").getIntValue("city_id"));
        assertEquals(310115001, byPhone("13800001111").getIntValue("street_id"));
    }

    @Test
    public void anEmptyNameOrAPhoneOfTheWrongFormIsRefused() {
        AddressAddDelegate add = openAdd();
        typeAndParse(add, "李小麦 13800001111 浙江省杭州市余杭区 五常大道1号");
        ((EditText) add.findViewById(R.id.edtName)).setText("");
        // The tap time is kept so the wait below can let the two-second guard pass before the
        // second save.
        long tapped = System.currentTimeMillis();
        add.findViewById(R.id.btnSave).performClick();
        // With the name cleared, the save is refused by a toast; String.valueOf makes a missing
        // toast compare as "null" instead of throwing.
        waitUntil("the name's refusal", 10, () -> "请填写收货人姓名".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((EditText) add.findViewById(R.id.edtName)).setText("李小麦");
        ((EditText) add.findViewById(R.id.edtPhone)).setText("1380000");
        // The save button takes one tap in 2 seconds by the wall clock (the app's own), a refused one included.
        waitUntil("the save button's next tap", 10, () -> System.currentTimeMillis() - tapped > 2100);
        AppHarness.quiet();
        add.findViewById(R.id.btnSave).performClick();
        waitUntil("refusal", 10, () -> "请填写正确格式的收货人电话".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Both refusals left the member with only its two seeded addresses, so nothing was
        // written.
        assertEquals(2, mine().size());
    }

    @Test
    public void aCrossBorderIdIsListedAndDeletedFromTheSettings() {
        tapGrid(openMine("standin-token-1"), "设置");
        SettingsDelegate settings = follow(SettingsDelegate.class, 10);
        AppHarness.quiet();
        settings.findViewById(R.id.layoutCrossBorder).performClick();
        CrossBorderListActivity ids = follow(CrossBorderListActivity.class, 10);
        RecyclerView list = ids.findViewById(R.id.recyclerView);
        // The first child is the ID record's row; its delete icon asks for confirmation before the
        // backend removes record 901.
        waitUntil("the ID record", 10, () -> list.getChildCount() > 0 && shows(list, "小麦"));
        list.getChildAt(0).findViewById(R.id.icDelete).performClick();
        waitUntil("confirm", 5, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both the backend and the list are checked, so the delete must reach the backend and the
        // list must refresh.
        waitUntil("deleted", 10, () -> backend().state().data().getJSONArray("cross_borders").stream()
                .noneMatch(c -> ((JSONObject) c).getLongValue("id") == 901));
        waitUntil("gone from the list", 10, () -> !shows(list, "小麦"));
    }

    @Test
    public void aCrossBorderIdIsAddedFromItsRecognisedPictures() throws Exception {
        tapGrid(openMine("standin-token-2"), "设置");  // member 10002 has no ID record
        SettingsDelegate settings = follow(SettingsDelegate.class, 10);
        AppHarness.quiet();
        settings.findViewById(R.id.layoutCrossBorder).performClick();
        follow(CrossBorderListActivity.class, 10).findViewById(R.id.tvAdd).performClick();
        IdcardAddActivity add = follow(IdcardAddActivity.class, 10);
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TextView name = add.findViewById(R.id.cross_info_name_desc);
        // Recognising the front picture fills the name and ID number fields; the back picture is
        // picked before saving, so the saved record gets id_card_back.
        pickPicture(add, R.id.ivFront, "front.jpg");
        waitUntil("the recognised name", 10, () -> "阿青".equals(name.getText().toString()));
        assertEquals("440305199202022345", ((TextView) add.findViewById(R.id.cross_info_id_desc)).getText().toString());
        pickPicture(add, R.id.ivBack, "back.jpg");
        AppHarness.quiet();
        add.findViewById(R.id.layoutSure).performClick();
        // isFinishing marks the save as accepted; the record is then found by member 10002 and
        // must hold the recognised name and an uploaded back picture path.
        waitUntil("saved", 10, () -> add.isFinishing());
        JSONObject saved = (JSONObject) backend().state().data().getJSONArray("cross_borders").stream()
                .filter(c -> ((JSONObject) c).getLongValue("member_id") == 10002).findFirst().orElseThrow();
        assertEquals("阿青", saved.getString("real_name"));
        assertTrue(saved.getString("id_card_back").contains("static.shop.example/img/upload"));
    }

    /** Taps the picture and answers the picker with a small picture file. */
    private static void pickPicture(IdcardAddActivity add, int id, String file) throws java.io.IOException {
        java.io.File picture = new java.io.File(add.getCacheDir(), file);
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        add.findViewById(id).performClick();
        // Waits for the for-result start that the click makes, then answers that same intent with
        // RESULT_OK and the file's URI, as a picker would.
        waitUntil("the picker", 5, () -> shadowOf(add).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void anAddressIsMadeDefaultEditedAndDeleted() {
        RecyclerView list = openList().findViewById(R.id.recyclerView);
        // Setting 802 as default must both flag it in the backend and relabel its row, while 801
        // loses its flag.
        row(list, "王大麦").findViewById(R.id.item_address_setting).performClick();
        waitUntil("the new default", 10, () -> address(802).getIntValue("is_default") == 1
                && texts(row(list, "王大麦")).contains("已设为默认"));
        assertEquals(0, address(801).getIntValue("is_default"));
        // Address 801's row is matched by name plus phone, with four spaces between them, so it
        // stays unique once 802 is renamed to a name containing the same characters.
        assertTrue(texts(row(list, "小麦    13800000001")).contains("设为默认"));

        row(list, "王大麦").findViewById(R.id.item_address_edited).performClick();
        AddressAddDelegate edit = follow(AddressAddDelegate.class, 10);
        EditText name = edit.findViewById(R.id.edtName);
        // The name is changed only after the loaded address has filled the fields, so the edit
        // starts from 802's own data.
        waitUntil("the address's details", 10, () -> "王大麦".equals(name.getText().toString()));
        name.setText("王小麦");
        edit.findViewById(R.id.btnSave).performClick();
        waitUntil("saved", 10, () -> "王小麦".equals(address(802).getString("name")) && edit.isFinishing());
        // Only the name changed, so the address line and district_id must keep 802's values,
        // showing that the save sends the untouched fields back.
        assertEquals("世纪大道8号", address(802).getString("address"));
        assertEquals(310115, address(802).getIntValue("district_id"));

        row(list, "小麦    13800000001").findViewById(R.id.item_address_delete).performClick();
        waitUntil("confirm", 5, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The deleted address must leave both the backend and the list, where its street line no
        // longer shows.
        waitUntil("deleted", 10, () -> address(801) == null && !shows(list, "文三路100号"));
        assertEquals(1, mine().size());
    }

    @Test
    public void aSearchKeepsTheMatchingAddresses() {
        AddressManagerDelegateV screen = openList();
        SearchWithClearView search = screen.findViewById(R.id.et_search_view);
        search.getEditText().setText("世纪大道");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);  // the keyboard's search key
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The search keeps 802, whose address holds 世纪大道, and drops 801.
        waitUntil("the match alone", 10, () -> shows(list, "王大麦") && !shows(list, "小麦    13800000001"));
    }

    @Test
    public void aNextPageThatTimesOutIsLoadedByTheRetryTap() {
        addAddresses();
        AddressManagerDelegateV screen = openList();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        synchronized (backend().state()) {  // the stand-in stalls: the next page's request times out (30 s)
            // Scrolling to the end asks for the next page while the state's monitor is held, so
            // the request waits; settle's 40 allows for the 30 s timeout.
            Walk.settle("the next page asked for", 10, () -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return texts(screen).contains("正在加载中...");
            });
            Walk.settle("the retry offered", 40, () -> texts(screen).contains("加载失败，请点我重试"));
        }
        // The monitor was released once the retry text showed, so the request sent by the retry
        // tap gets its answer.
        Walk.tap(screen.getWindow().getDecorView(), "加载失败，请点我重试");
        // 22 rows are the first page's 20 plus the last two of the 20 added addresses.
        Walk.settle("the next page", 10, () -> ((AddressManngerNAdapter) list.getAdapter()).getData().size() == 22);
    }

    /** Twenty more addresses of standin-token-1 (1801 to 1820, 收件人1 to 收件人20): the list's second page holds the last two. */
    static void addAddresses() {
        // Walk.change wraps the edits; from i, ids run from 1801 to 1820 and phones from
        // 13700000011 to 13700000030, all for member 10001.
        Walk.change(() -> {
            for (int i = 1; i <= 20; i++) {
                backend().state().data().getJSONArray("member_addresses").add(JSONObject.parseObject("{\"id\": " + (1800 + i)
                        + ", \"member_id\": 10001, \"name\": \"收件人" + i + "\", \"phone\": \"137000000" + (10 + i) + "\","
                        + "\"province\": \"浙江省\", \"province_id\": 330000, \"city\": \"杭州市\", \"city_id\": 330100, \"district\": \"西湖区\","
                        + "\"district_id\": 330106, \"street\": \"西溪街道\", \"street_id\": 330106002, \"address\": \"文二路" + i + "号\","
                        + "\"is_default\": 0, \"address_tag\": 1, \"relation_tag\": 0, \"id_card\": \"\", \"real_name\": \"\"}"));
            }
        });
    }

    private static AddressManagerDelegateV openList() {
        // Opening the list waits for both of member 10001's seeded rows, which the tall-screen
        // qualifier keeps laid out together.
        tapGrid(openMine("standin-token-1"), "收货地址");
        AddressManagerDelegateV list = follow(AddressManagerDelegateV.class, 10);
        waitUntil("the addresses", 10, () -> shows(list, "王大麦") && shows(list, "小麦    13800000001"));
        return list;
    }

    /** The shown text view with exactly this text. */
    private static android.view.View find(android.view.View v, String text) {
        // Views that are not VISIBLE are skipped along with everything under them; the search is
        // depth first and returns the first exact match.
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown row with this text. */
    private static android.view.View row(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row scrolled off screen ends in the
        // AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static AddressAddDelegate openAdd() {
        AddressManagerDelegateV list = openList();
        list.findViewById(R.id.addLayout).performClick();
        AddressAddDelegate add = follow(AddressAddDelegate.class, 10);
        AppHarness.quiet();
        return add;
    }

    private static void typeAndParse(AddressAddDelegate add, String text) {
        ((EditText) add.findViewById(R.id.edtAddress)).setText(text);
        // layoutWatch starts the parse; the wait ends only when the phone field holds 13800001111,
        // so callers must paste text containing that number.
        add.findViewById(R.id.layoutWatch).performClick();
        waitUntil("parsed", 10, () -> "13800001111".equals(((EditText) add.findViewById(R.id.edtPhone)).getText().toString()));
    }

    private static boolean shows(Object where, String text) {
        // An Activity is searched through all of its texts, and anything else is cast to a View; a
        // match is a substring, unlike find's exact equality.
        List<String> all = where instanceof android.app.Activity ? texts((android.app.Activity) where) : texts((android.view.View) where);
        return all.stream().anyMatch(t -> t.contains(text));
    }

    private static List<JSONObject> mine() {
        List<JSONObject> out = new ArrayList<>();
        synchronized (backend().state()) {  // read while the stand-in, on its own thread, may be adding one
            for (Object o : backend().state().data().getJSONArray("member_addresses")) {
                // Keeps member 10001's records, copying the matches into a new list before the
                // monitor is released; the JSON objects themselves stay shared with the backend.
                if (((JSONObject) o).getLongValue("member_id") == 10001) out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static JSONObject address(long id) {
        for (JSONObject a : mine()) {
            // Returns null once the id is gone, which the delete wait relies on.
            if (a.getLongValue("id") == id) return a;
        }
        return null;
    }

    private static JSONObject byPhone(String phone) {
        for (JSONObject a : mine()) {
            // Returns the first record with that phone, or null until the save lands.
            if (phone.equals(a.getString("phone"))) return a;
        }
        return null;
    }
}
