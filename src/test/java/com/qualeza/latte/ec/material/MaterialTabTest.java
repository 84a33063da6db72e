/*
 * Exercises the material tab of MainActivity under Robolectric: each test calls openMaterialTab to
 * sign in, launch and open the tab, then drives the list and checks its data and the backend's
 * records. Assertions read the CmMaterialAdapter's entity list through data, ids and dataSize
 * rather than the views. Save and share clicks are confirmed through the backend's
 * materials.transmits entries, filtered by material id and type. tap idles the main looper after
 * each click so queued work runs before the next step. The After hook quiets the harness and
 * resets the backend, so no test sees another's records.
 */
package com.qualeza.latte.ec.material;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.material.adapter.CmMaterialAdapter;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.MainActivity;

import razerdp.basepopup.BasePopupInitializer;
import razerdp.basepopup.BasePopupSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.tormevel.yrg.AppHarness;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The material circle (tab 1) of a type-3 member: categories, list paging, save and share. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTabTest {

    @After
    public void resetBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void shopOwnerBrowsesPagesSavesAndSharesMaterials() {
        MainActivity main = openMaterialTab("standin-token-1");
        RecyclerView list = main.findViewById(R.id.cm_m_list);
        List<String> screen = texts(main.findViewById(R.id.header_collapse_layout));
        // The header must name all four categories, matching the four strip tabs that
        // openMaterialTab waits for.
        assertTrue(screen.toString(), screen.containsAll(List.of("全部", "每日必发", "新品推荐", "活动素材")));
        assertTrue(screen.toString(), screen.containsAll(List.of("每日坚果 回购第三次了", "早餐配一袋，孩子也爱吃。", "赚¥10.0")));
        // The first page holds 10 materials; the wait below scrolls to the last row to ask for
        // more, and a total of 16 means page 2 added 6.
        assertEquals(10, dataSize(list));

        waitUntil("page 2 appended", 10, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return dataSize(list) == 16;
        });
        // Position 15 is the sixteenth and last material, so seeing its text shows the appended
        // page is bound and displayed.
        list.scrollToPosition(15);
        waitUntil("last material shown", 5, () -> texts(list).contains("竹纤维抽纸 老款"));

        list.scrollToPosition(0);
        // The storage permission is granted before the save click, since saving writes pictures
        // out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(list, 0, R.id.item_save_photo_text);
        // A save of material 9001 is recorded as a transmit of type 1; exactly one entry means the
        // single click was counted once.
        waitUntil("save recorded", 10, () -> transmits("9001", 1).size() == 1);
        // The copied text ends with the goods link, whose referrer_uid is 10001, the signed-in
        // member.
        waitUntil("text and link copied", 10, () -> clipboard().contains("goods/detail?id=1001&referrer_uid=10001"));
        assertTrue(clipboard(), clipboard().startsWith("早餐配一袋，孩子也爱吃[爱心]"));

        // After the share button and the pop-up tap, the wait expects two type-2 transmits for
        // 9001, and the second one must carry sub_type 2.
        click(list, 0, R.id.item_save_share_text);
        // The pop-up is read straight after the click with no wait, so it must already be showing
        // once tap has idled the looper.
        PopupWindow share = AppHarness.latestPopupWindow();
        tap(share.getContentView().findViewById(R.id.click_wx_f));
        waitUntil("share recorded", 10, () -> transmits("9001", 2).size() == 2);
        assertEquals(2, transmits("9001", 2).get(1).getIntValue("sub_type"));
    }

    @Test
    public void categoryStripAndGoodsFilterNarrowTheList() {
        MainActivity main = openMaterialTab("standin-token-1");
        RecyclerView list = main.findViewById(R.id.cm_m_list);
        RecyclerView strip = main.findViewById(R.id.mMagicIndicator);
        // Strip position 2 is the third category; the expected ids are its four materials in list
        // order.
        tap(strip.findViewHolderForAdapterPosition(2).itemView);
        waitUntil("新品推荐 only", 10, () -> ids(list).equals(List.of("9005", "9002", "9009", "9013")));

        tap(main.findViewById(R.id.cm_m_select_clly));
        ViewGroup goods = main.findViewById(R.id.tag_goods_flowlayout);
        // The filter panel holds five goods tags; tapping child 4, the last, and confirming
        // narrows the category's four materials to two.
        waitUntil("goods tags", 10, () -> goods.getChildCount() == 5);
        tap(goods.getChildAt(4));
        tap(main.findViewById(R.id.tvSure));
        waitUntil("新品推荐 and 厨具家电", 10, () -> ids(list).equals(List.of("9009", "9013")));

        tap(main.findViewById(R.id.cm_m_select_clly));
        // Reset then confirm brings back the first page of all materials, ten rows starting with
        // 9001, so the category choice is cleared as well as the goods tag.
        tap(main.findViewById(R.id.tvReset));
        tap(main.findViewById(R.id.tvSure));
        waitUntil("all materials again", 10, () -> ids(list).size() == 10 && ids(list).get(0).equals("9001"));
    }

    @Test
    public void atlasModeListsEveryPictureAndVideoInAGrid() {
        MainActivity main = openMaterialTab("standin-token-1");
        RecyclerView list = main.findViewById(R.id.cm_m_list);
        // cm_m_view_text opens the view switcher and cm_m_tj_text picks atlas mode, whose 18
        // entries are of item type 3 and are laid out in a grid.
        tap(main.findViewById(R.id.cm_m_view_text));
        tap(main.findViewById(R.id.cm_m_tj_text));
        waitUntil("pictures", 10, () -> dataSize(list) == 18 && ((MultipleItemEntity) item(list, 0)).getItemType() == 3);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("图集", ((android.widget.TextView) main.findViewById(R.id.cm_m_view_text)).getText().toString());
        // Counts entries whose TYPE field is video; exactly one of the 18 atlas entries is a
        // video.
        long videos = data(list).stream().filter(e -> "video".equals(e.getField(
                MultipleFields.TYPE))).count();
        assertEquals(1, videos);
    }

    @Test
    public void atlasModeCategoryShowsThatCategorysPicturesAndVideos() {
        MainActivity main = openMaterialTab("standin-token-1");
        RecyclerView list = main.findViewById(R.id.cm_m_list);
        tap(main.findViewById(R.id.cm_m_view_text));
        tap(main.findViewById(R.id.cm_m_tj_text));
        waitUntil("all pictures", 10, () -> dataSize(list) == 18 && ((MultipleItemEntity) item(list, 0)).getItemType() == 3);
        RecyclerView strip = main.findViewById(R.id.mMagicIndicator);
        // Strip position 3 is the fourth category; its 6 entries come from 5 distinct material
        // ids, so one material supplies more than one picture or video.
        tap(strip.findViewHolderForAdapterPosition(3).itemView);
        waitUntil("活动素材's 6 pictures and videos", 10, () -> dataSize(list) == 6);
        assertEquals(Set.of("9003", "9007", "9011", "9015", "9016"), new HashSet<>(ids(list)));
        assertEquals(1, data(list).stream().filter(e -> "video".equals(e.getField(MultipleFields.TYPE))).count());
    }

    @Test
    public void listModeMarksEachNewYearRightBeforeItsFirstMaterial() {
        MainActivity main = openMaterialTab("standin-token-1");
        RecyclerView list = main.findViewById(R.id.cm_m_list);
        tap(main.findViewById(R.id.cm_m_view_text));
        // cm_m_lb_text picks list mode, where materials are type 2 rows and year markers are type
        // 4 rows; the wait keeps scrolling to the end until all 16 materials are loaded.
        tap(main.findViewById(R.id.cm_m_lb_text));
        waitUntil("all pages in list mode", 10, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return data(list).stream().filter(e -> e.getItemType() == 2).count() == 16;
        });
        List<MultipleItemEntity> rows = data(list);
        // The running year starts as the current one, so rows of this year need no marker; a
        // marker is required before the first row of any other year.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        int markers = 0;
        for (int i = 0; i < rows.size(); i++) {
            MultipleItemEntity row = rows.get(i);
            // A marker's TEXT must equal EXTEND_99 of the row right after it, so a marker can
            // never be the last row.
            if (row.getItemType() == 4) {
                markers++;
                assertEquals("year of the material after marker " + i, (Object) row.getField(MultipleFields.TEXT),
                        rows.get(i + 1).getField(ExtendFields.EXTEND_99));
            } else if (!year.equals(row.getField(ExtendFields.EXTEND_99))) {
                // A material whose EXTEND_99 differs from the running year must come right after a
                // marker; the running year then moves on, so later rows of that year need none.
                year = row.getField(ExtendFields.EXTEND_99);
                assertEquals("marker before row " + i, 4, rows.get(i - 1).getItemType());
            }
        }
        // Two or more markers mean the list crosses at least two year changes, so the checks above
        // ran more than once.
        assertTrue(markers >= 2);
    }

    @Test
    public void aListModeMaterialOpensItsDetailWhoseSaveIsCounted() {
        MainActivity main = openMaterialTab("standin-token-1");
        RecyclerView list = main.findViewById(R.id.cm_m_list);
        tap(main.findViewById(R.id.cm_m_view_text));
        tap(main.findViewById(R.id.cm_m_lb_text));
        waitUntil("list mode", 10, () -> data(list).stream().anyMatch(e -> e.getItemType() == 2));
        // Skips leading rows, such as a year marker, until the first type 2 material row; the wait
        // above guarantees that one exists.
        int row = 0;
        while (data(list).get(row).getItemType() != 2) row++;
        String id = ids(list).get(row);
        click(list, row, R.id.item_text);
        CmMaterialDetailActivity detail = follow(CmMaterialDetailActivity.class, 10);
        RecyclerView one = detail.findViewById(R.id.mRecyclerView);
        // The detail screen's list must hold only the tapped material, matched by its id.
        waitUntil("the material's detail", 10, () -> ids(one).equals(List.of(id)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(one, 0, R.id.item_save_photo_text);
        waitUntil("save recorded", 10, () -> transmits(id, 1).size() == 1);
    }

    @Test
    public void miniProgramShareTypeSavesAPosterWithTheMembersQrCode() throws Exception {
        // share_type 2 in the member's material settings selects the poster path; it is set before
        // openMaterialTab launches the app.
        backend().state().member("standin-token-1").getJSONObject("material_settings").put("share_type", 2);
        MainActivity main = openMaterialTab("standin-token-1");
        RecyclerView list = main.findViewById(R.id.cm_m_list);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(list, 0, R.id.item_save_photo_text);
        // The QR code's scene joins goods id 1001, member 10001 and 3, and its page is the goods
        // detail page; qr_codes may be absent until the first code is made, hence the null check.
        waitUntil("QR code made for the goods page", 10, () -> {
            JSONArray codes = backend().state().data().getJSONArray("qr_codes");
            return codes != null && codes.stream().anyMatch(c -> "1001,10001,3".equals(((JSONObject) c).getString("scene"))
                    && "pages/goodsDetail/goodsDetail".equals(((JSONObject) c).getString("page")));
        });
        waitUntil("poster shown", 10, () -> {
            PopupWindow pop = AppHarness.latestPopupWindow();
            return pop != null && pop.getContentView().findViewById(R.id.ivQr) != null;
        });
        View poster = AppHarness.latestPopupWindow().getContentView().findViewById(R.id.layoutShareContent);

        // a second after the picture and the QR code are in, the poster is drawn and saved: the user waits
        ShadowContentResolver gallery = shadowOf(main.getContentResolver());
        // Each poll advances the main looper's clock by 500 ms, so the delayed drawing runs within
        // a few polls; the gallery insert signals that saving has finished.
        waitUntil("poster saved to the gallery", 10, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !gallery.getInsertStatements().isEmpty();
        });
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getInsertStatements().get(0).getUri());
        assertTrue(poster.getWidth() > 0 && poster.getHeight() > 0);
        assertTrue(((ImageView) poster.findViewById(R.id.imageView)).getDrawable() != null);
        assertTrue(((ImageView) poster.findViewById(R.id.ivQr)).getDrawable() != null);
        // Row 1 is read back as the first insert; its decoded size must equal the poster view's
        // laid-out size, which ties the saved picture to that view.
        try (InputStream jpeg = main.getContentResolver().openInputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"))) {
            Bitmap saved = BitmapFactory.decodeStream(jpeg);
            assertEquals(List.of(poster.getWidth(), poster.getHeight()), List.of(saved.getWidth(), saved.getHeight()));
        }
    }

    /** Launches signed in, clicks the tab bar's material item and waits for the first page. */
    static MainActivity openMaterialTab(String token) {
        // BasePopup is set up before launch, so pop-ups opened while the app starts already have
        // their activity.
        startBasePopup();
        agreed();
        signIn(token);
        launch();
        MainActivity main = follow(MainActivity.class, 15);
        ViewGroup bar = main.findViewById(com.tormevel.yrg.R.id.navigationBottom);
        // Child 1 of the bottom bar is the material item; it may not be visible at once, so the
        // tap waits for it.
        waitUntil("material tab shown", 10, () -> bar.getChildAt(1).getVisibility() == View.VISIBLE);
        tap(bar.getChildAt(1));
        // Ready means the list has data and bound children and the category strip shows four tabs;
        // the tests rely on those four strip positions.
        waitUntil("first page", 10, () -> {
            RecyclerView list = main.findViewById(R.id.cm_m_list);
            RecyclerView strip = main.findViewById(R.id.mMagicIndicator);
            return list != null && dataSize(list) > 0 && list.getChildCount() > 0 && strip.getChildCount() == 4;
        });
        return main;
    }

    /**
     * What the system does at start with the provider of BasePopup's manifest (Robolectric starts no
     * providers): BasePopupSDK then follows the activities, so pop-ups made with the app context
     * (the share loader) find theirs. The SDK keeps its first application in a static field, which
     * outlives the test's application in Robolectric's shared sandbox.
     */
    static void startBasePopup() {
        try {
            Field app = BasePopupSDK.class.getDeclaredField("mApplicationContext");
            app.setAccessible(true);
            // Clearing the static field first lets the provider's start register this test's
            // application instead of keeping the one an earlier test left behind.
            app.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field becomes a test failure at once.
            throw new AssertionError(e);
        }
        // setupContentProvider creates and attaches the initializer under the given authority, as
        // the system would when the app starts.
        Robolectric.setupContentProvider(BasePopupInitializer.class, "com.github.razerdp.com.tormevel.yrg.BasePopupInitializer");
    }

    /** A user's tap: the click, then the frame it was made in (ButterKnife drops taps within one frame). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // wait gives the row 5 to appear before tapping inside it.
        waitUntil("row " + position, 5, () -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    @SuppressWarnings("unchecked")
    static List<MultipleItemEntity> data(RecyclerView list) {
        // Every list passed here must use a CmMaterialAdapter, or the cast throws.
        return ((CmMaterialAdapter) list.getAdapter()).getData();
    }

    static Object item(RecyclerView list, int i) {
        return data(list).get(i);
    }

    static int dataSize(RecyclerView list) {
        return data(list).size();
    }

    static List<String> ids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (MultipleItemEntity e : data(list)) {
            // The id goes through the Object overload of valueOf, so numeric and text ids compare
            // the same way and a missing id becomes "null".
            out.add(String.valueOf((Object) e.getField(MultipleFields.ID)));
        }
        return out;
    }

    static List<JSONObject> transmits(String materialId, int type) {
        List<JSONObject> out = new ArrayList<>();
        // Keeps the transmits of one material and type in backend order, so index 1 is the second
        // one recorded; the tests count type 1 for saves and type 2 for shares.
        for (Object o : backend().state().data().getJSONObject("materials").getJSONArray("transmits")) {
            JSONObject t = (JSONObject) o;
            if (materialId.equals(t.getString("material_id")) && t.getIntValue("type") == type) {
                out.add(t);
            }
        }
        return out;
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty clipboard yields an empty string, so contains and startsWith just fail the wait
        // instead of throwing.
        return cm.hasPrimaryClip() ? String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()) : "";
    }
}
