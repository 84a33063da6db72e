/*
 * Drives the owner's shopping-bag screens under Robolectric against the backend harness, whose
 * "bags" array is both the data the screens load and what the assertions read back through bags().
 * One test goes through the whole flow: list the bags, open a row's detail, try to save a bag
 * without goods, pick a goods on the choose page, save, and delete a bag from its row. The other
 * test shares a bag as images and saves them to the gallery. Each step waits with
 * ShopMenuTest.settle until the expected text is on screen before asserting, because loading and
 * saving finish asynchronously.
 */
package com.qualeza.latte.ec.shop;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.share.ShareShoppingActivity;
import com.qualeza.latte.ec.share.ShareShoppingBagFragment;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Shop menu's 购物袋: the owner's bags, one's detail, a bag made with goods, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingBagTest {

    /**
     * Runs both before and after each test, so every test starts from the seeded bags and leaves
     * none of its own behind.
     */
    @Before
    @After
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void bagsAreListedOpenedMadeAndDeleted() {
        ShoppingBagActivity list = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "购物袋", ShoppingBagActivity.class);
        ShopMenuTest.settle("the bags", 15, () -> texts(list).containsAll(Arrays.asList("秋日囤货清单", "厨房好物")));
        // Checked with startsWith, so the assertion holds whatever follows the count in the same
        // text.
        assertTrue(texts(list).stream().anyMatch(t -> t.startsWith("共3件商品")));

        row(list, "秋日囤货清单").findViewById(R.id.content).performClick();
        ShoppingBagDetailActivity detail = follow(ShoppingBagDetailActivity.class, 10);
        ShopMenuTest.settle("the bag", 15, () -> texts(detail).contains("秋日囤货清单"));
        assertTrue(texts(detail).containsAll(Arrays.asList("小麦", "每日坚果礼盒 30袋", "团购 ¥89", "云南小粒咖啡豆 454g")));
        detail.finish();

        // A title alone must be refused with a toast, and nothing may be stored: the seed holds
        // two bags, so the count stays 2.
        list.findViewById(R.id.layoutAdd).performClick();
        ShoppingBugAddActivity add = follow(ShoppingBugAddActivity.class, 10);
        ((EditText) add.findViewById(R.id.edtTitle)).setText("早餐清单");
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());
        assertEquals(2, bags().size());

        add.findViewById(R.id.layoutAddGood).performClick();
        ShoppingBagChooseGoodActivity choose = follow(ShoppingBagChooseGoodActivity.class, 10);
        // A one-element array lets the lambda hand out the fragment it found; the isResumed check
        // picks the pager page that is actually shown, not an idle neighbour.
        ShoppingBagGoodFrag[] page = new ShoppingBagGoodFrag[1];
        ShopMenuTest.settle("the first category's goods", 20, () -> {
            for (Fragment f : choose.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShoppingBagGoodFrag && f.isResumed() && f.getView() != null) page[0] = (ShoppingBagGoodFrag) f;
            }
            return page[0] != null && texts(page[0].getView()).contains("东北五常大米 5kg");
        });
        View goods = row(page[0].getView(), "东北五常大米 5kg");
        goods.findViewById(R.id.iconSelect).performClick();
        // Confirms that exactly one goods is selected before the choice is sent back to the add
        // page.
        ShopMenuTest.settle("one chosen", 10, () -> texts(choose).stream().anyMatch(t -> t.startsWith("已选中1个商品")));
        choose.findViewById(R.id.layout_good).performClick();
        ShopMenuTest.settle("the goods in the bag", 10, () -> texts(add).contains("东北五常大米 5kg"));
        add.findViewById(R.id.tvSave).performClick();
        // The add page finishing is the only sign the save went through; the backend is read only
        // after that.
        waitUntil("the bag saved", 15, add::isFinishing);

        // The new bag is appended after the two seeded ones, so it sits at index 2, and its
        // goods_ids holds only the single goods picked, 1002.
        JSONObject made = bags().get(2);
        assertEquals("早餐清单", made.getString("title"));
        assertEquals(Arrays.asList(1002L), made.getJSONArray("goods_ids").toJavaList(Long.class));
        // The list must show the new bag above the older 秋日囤货清单. A missing title gives indexOf -1,
        // so the first clause fails before the order is compared.
        ShopMenuTest.settle("the new bag first", 10, () -> texts(list).indexOf("早餐清单") >= 0
                && texts(list).indexOf("早餐清单") < texts(list).indexOf("秋日囤货清单"));

        // The row's right-hand control deletes the bag, which must disappear from the list and
        // from the backend alike.
        row(list, "厨房好物").findViewById(R.id.right).performClick();
        ShopMenuTest.settle("the bag gone", 15, () -> !texts(list).contains("厨房好物"));
        assertFalse(bags().stream().anyMatch(b -> "厨房好物".equals(b.getString("title"))));
    }

    @Test
    public void aBagSharedAsImagesIsSavedToTheGallery() {
        // The storage permission is granted up front, so the save below can write without any
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShoppingBagActivity list = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "购物袋", ShoppingBagActivity.class);
        ShopMenuTest.settle("the bags", 15, () -> texts(list).contains("秋日囤货清单"));
        AppHarness.quiet();
        row(list, "秋日囤货清单").findViewById(R.id.layoutShare).performClick();
        ShareShoppingActivity share = follow(ShareShoppingActivity.class, 10);
        ShareShoppingBagFragment[] overview = new ShareShoppingBagFragment[1];
        // Waits for the overview fragment's bitmap flag and for its text, so the save below runs
        // on a page that is fully drawn.
        ShopMenuTest.settle("the bag's images", 20, () -> {
            for (Fragment f : share.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShareShoppingBagFragment && f.getView() != null) overview[0] = (ShareShoppingBagFragment) f;
            }
            return overview[0] != null && overview[0].isBitmapIsReady()
                    && texts(overview[0].getView()).containsAll(Arrays.asList("小麦的购物袋", "秋日囤货清单", "每日坚果礼盒 30袋"));
        });
        // The share pager holds four pages for this bag.
        assertEquals(4, ((ViewPager2) share.findViewById(R.id.view_page)).getAdapter().getItemCount());

        AppHarness.quiet();
        share.findViewById(R.id.layoutSave).performClick();
        AppHarness.quiet();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast itself is the failure message, and only its prefix is checked, because the
        // path that follows it varies.
        assertTrue(toast, toast != null && toast.startsWith("图片保存成功到：/"));
    }

    // ------------------------------------------------------------ helpers

    /** The list row that shows this text. */
    private static View row(Object where, String text) {
        // Accepts an Activity, which is searched from its decor view, or a View. It climbs from
        // the first matching text until the parent is a RecyclerView, so the result is the whole
        // list item, whose own children can then be found by id.
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no row \"" + text + "\"", found.isEmpty());
        View item = found.get(0);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        return item;
    }

    /**
     * Reads the backend's bags array in stored order, so an index refers to creation order.
     */
    private static List<JSONObject> bags() {
        return backend().state().data().getJSONArray("bags").toJavaList(JSONObject.class);
    }
}
