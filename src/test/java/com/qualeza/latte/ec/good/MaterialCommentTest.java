/*
 * Robolectric tests that walk from the signed-in main screen into a goods detail and on to its
 * materials screens: the list with paging, saving and sharing, adding a buyer show with pictures,
 * the order receipt, the large picture viewer and the video player. Each test starts from a reset
 * backend state. Some tests edit that state first through Walk.change. They then drive the screens
 * with clicks, wait on labelled conditions with settle, and pick up each newly opened activity
 * with follow. The asserts check both the text on screen and what the backend state recorded.
 * openMaterials, materialLink and materialVideo find the materials section among the detail's
 * laid-out rows, and material reads one stored material under the state's lock.
 */
package com.qualeza.latte.ec.good;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.delegate.OrderFlow;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.detail.GoodDetailTest;
import com.qualeza.latte.ec.shop.PlayActivity;
import com.qualeza.latte.ec.share.MaterialBigImageActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods' materials and buyer shows (/good/material) from the detail: list and its pages, a picture large, save recorded, a buyer show added. */
@RunWith(RobolectricTestRunner.class)
public class MaterialCommentTest {

    @Before
    public void setUp() {
        // Resetting before every test keeps counters from earlier tests out of this one, so the
        // save and share counts below can be expected to be exactly 1.
        backend().state().reset();
    }

    @After
    public void quietApp() {
        // JUnit runs this after every test, including one that failed.
        AppHarness.quiet();
    }

    @Test
    public void theDetailsMaterialsListSaveAndTakeABuyerShow() {
        MaterialCommentActivity page = openMaterials(1001);
        RecyclerView list = page.findViewById(R.id.c_list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list must hold at least two rows before position 0 is clicked.
        settle("the goods' materials", 15, () -> list.getAdapter().getItemCount() >= 2
                && texts(page).contains("商城官方"));

        // saving the newest (9001) counts it
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBtnDown).performClick();
        // Row 0 is the newest material, 9001, so its save must show up on that material's save_num
        // in the backend.
        settle("the save counted", 10, () -> material("9001").getIntValue("save_num") == 1);
        // its pop-up's 去微信分享 counts the share
        View[] share = new View[1];
        // The assignment inside the condition stores each poll's result, and the wait ends as soon
        // as a pop-up is returned.
        settle("the share pop-up", 10, () -> (share[0] = OrderFlow.popUp("去微信分享")) != null);
        OrderFlow.viewWithId(share[0], R.id.tvGoWx).performClick();
        settle("the share counted", 10, () -> material("9001").getIntValue("share_num") == 1);

        // a member adds a buyer show
        page.findViewById(R.id.tvAddComment).performClick();
        MaterialCommentAddActivity add = follow(MaterialCommentAddActivity.class, 10);
        // The goods name shows that the add screen has loaded goods 1001, so the text typed next
        // belongs to that goods.
        settle("the goods", 10, () -> texts(add).contains("每日坚果礼盒 30袋"));
        ((EditText) add.findViewById(R.id.edtContent)).setText("回购第五次，真香");
        add.findViewById(R.id.tvAddComment).performClick();
        // The screen finishing is taken as the sign that the submit succeeded.
        settle("the buyer show kept", 10, () -> add.isFinishing());
        // The show is found by its unique content; get() throws if nothing matches, which fails
        // the test.
        JSONObject show = backend().state().data().getJSONObject("materials").getJSONArray("items").stream()
                .map(o -> (JSONObject) o).filter(m -> "回购第五次，真香".equals(m.getString("content"))).findFirst().get();
        // The stored show records the goods id as a string and the signed-in member 10001 as a
        // number.
        assertEquals("1001", show.getString("source_id"));
        assertEquals(10001, show.getLongValue("member_id"));
    }

    @Test
    public void aPictureDeletedFromTheBuyerShowIsNotSent() throws Exception {
        MaterialCommentActivity page = openMaterials(1001);
        // The add button is clicked only once it is visible.
        settle("the add button", 15, () -> page.findViewById(R.id.tvAddComment).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.tvAddComment).performClick();
        MaterialCommentAddActivity add = follow(MaterialCommentAddActivity.class, 10);
        settle("the goods", 10, () -> texts(add).contains("每日坚果礼盒 30袋"));

        // two pictures picked at once, then the first one's delete mark
        File first = new File(add.getCacheDir(), "nuts-a.png");
        // Both are real 40×40 PNG files in the cache directory, so the URIs handed back by the
        // picker point at readable images.
        File second = new File(add.getCacheDir(), "nuts-b.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", first);
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", second);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        add.findViewById(R.id.iconRight).performClick();
        // The tap on iconRight must already have started the picker. Its intent is sent back with
        // the result so the activity can match the request.
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        // ClipData holding two items is the shape of a multi-select result: the first URI comes
        // from newRawUri and the second is added as another item.
        ClipData both = ClipData.newRawUri("pictures", Uri.fromFile(first));
        both.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent picked = new Intent();
        picked.setClipData(both);
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        RecyclerView grid = add.findViewById(R.id.recyclerPicture);
        settle("the two pictures", 10, () -> grid.getAdapter().getItemCount() == 2);
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // below needs this fixed 480×400 pass.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 400);
        grid.getChildAt(0).findViewById(R.id.iconDelete).performClick();
        // Deleting the first picture drops the adapter from 2 items to 1 at once, with no wait.
        assertEquals(1, grid.getAdapter().getItemCount());

        ((EditText) add.findViewById(R.id.edtContent)).setText("两张里留一张");
        add.findViewById(R.id.tvAddComment).performClick();
        settle("the buyer show kept", 10, () -> add.isFinishing());
        JSONObject show = backend().state().data().getJSONObject("materials").getJSONArray("items").stream()
                .map(o -> (JSONObject) o).filter(m -> "两张里留一张".equals(m.getString("content"))).findFirst().get();
        // Only the picture left after the deletion is attached to the show.
        assertEquals(1, show.getJSONArray("attach").size());
        // the pictures went up in the order picked (v1/index/upload-files); the second one's address is sent
        List<String> uploaded = new ArrayList<>(backend().state().data().getJSONObject("uploaded_pictures").keySet());
        assertEquals(2, uploaded.size());
        assertEquals(uploaded.get(1), show.getJSONArray("attach").getJSONObject(0).getString("src"));
    }

    @Test
    public void theReceiptButtonSharesTheMembersOrderOfTheGoods() {
        // the shop owner's received order 7003 of goods 1005 (/order/share)
        MaterialCommentActivity page = openMaterials(1005);
        View receipt = page.findViewById(R.id.tvRight_down);
        settle("the receipt button", 15, () -> receipt.getVisibility() == View.VISIBLE);
        // Quieting first leaves no earlier work running when the receipt is tapped.
        AppHarness.quiet();
        receipt.performClick();
        ShareOrderReceiptActivity share = follow(ShareOrderReceiptActivity.class, 10);
        // List.containsAll compares whole strings, so each of these must be one complete text on
        // the card, not part of a longer one.
        settle("the order's receipt card", 15, () -> texts(share).containsAll(List.of("竹纤维抽纸 24包", "订单编号  SO202401010003", "x1", "¥39.90")));
        // opened with no orders given, it shows no card
        share.finish();
        // Navigating by the bare route passes no order extras, and the pager of this second
        // instance must be empty.
        ARouter.getInstance().build("/order/share").navigation();
        assertEquals(0, ((ViewPager2) follow(ShareOrderReceiptActivity.class, 10).findViewById(R.id.view_page)).getAdapter().getItemCount());
    }

    @Test
    public void theMaterialsPageOnAndAPictureOpensLarge() {
        // goods 1001 has materials 9001 and 9012; nine older ones make a second page (ten a page)
        Walk.change(() -> {
            JSONObject last = material("9012");
            for (int i = 1; i <= 9; i++) {
                JSONObject m = JSONObject.parseObject(last.toJSONString());
                m.put("id", "9900" + i);
                m.put("content", "老顾客素材" + i);
                m.put("ts", last.getLongValue("ts") - 86400L * i);
                backend().state().data().getJSONObject("materials").getJSONArray("items").add(m);
            }
        });
        MaterialCommentActivity page = openMaterials(1001);
        RecyclerView list = page.findViewById(R.id.c_list);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        settle("the first page", 15, () -> rows.getData().size() == 10);
        AppHarness.quiet();
        // Scrolling to the last item asks for the next page. The checks use getData().size(),
        // which counts only loaded materials.
        list.scrollToPosition(rows.getItemCount() - 1);
        settle("the second page", 15, () -> rows.getData().size() == 11);

        // the newest material's second picture opens the pictures large, on that picture
        list.scrollToPosition(0);
        // Two children in the nine-grid means both pictures of material 9001 are laid out.
        settle("the first material's pictures", 10, () -> list.findViewHolderForAdapterPosition(0) != null
                && ((RecyclerView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_nine_grid)).getChildCount() == 2);
        RecyclerView pictures = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_nine_grid);
        // The click goes to the second picture (index 1), so the viewer must open on page 1 and
        // show 2/2.
        pictures.getChildAt(1).findViewById(R.id.ivImage).performClick();
        MaterialBigImageActivity large = follow(MaterialBigImageActivity.class, 10);
        ViewPager2 pager = large.findViewById(R.id.viewPager);
        settle("the second of two pictures", 10, () -> pager.getCurrentItem() == 1 && texts(large).contains("2/2"));
    }

    @Test
    public void aMaterialsVideoPlaysFullScreenAndBackReturnsToTheDetail() {
        MainActivity main = Walk.main("standin-token-1");
        GoodDetailDelegate detail = GoodDetailTest.openFromHome(main, 1005);
        RecyclerView rows = detail.findViewById(R.id.recyclerViewMain);
        View[] video = new View[1];
        // Each pass scrolls to one row and lays the list out again at 480×800, so that row's views
        // exist for materialVideo. The loop stops at the first video found.
        settle("the material's video", 20, () -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount() && video[0] == null; i++) {
                rows.scrollToPosition(i);
                rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 480, 800);
                video[0] = materialVideo(rows);
            }
            return video[0] != null;
        });
        // material 9003's first attachment is its video: the player opens full screen and plays it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        video[0].performClick();
        PlayActivity play = follow(PlayActivity.class, 10);
        assertEquals("https://static.shop.example/video/mat-9003.mp4", play.getIntent().getStringExtra("url"));
        // Checking that the listener's context is this PlayActivity ties the playing state to the
        // full-screen player it opened.
        settle("playing", 15, () -> GSYVideoManager.instance().listener() != null
                && GSYVideoManager.instance().listener().getContext() == play
                && GSYVideoManager.instance().listener().getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        play.onBackPressed();
        settle("back on the detail", 10, play::isFinishing);
        // After back, the detail is still alive and still shows its buy button.
        assertTrue(!detail.isFinishing() && texts(detail).contains("立即购买"));
    }

    /** From the shop owner's detail of this goods, its materials section's link to all its materials. */
    static MaterialCommentActivity openMaterials(long goods) {
        MainActivity main = Walk.main("standin-token-1");
        GoodDetailDelegate detail = GoodDetailTest.openFromHome(main, goods);
        RecyclerView rows = detail.findViewById(R.id.recyclerViewMain);
        View[] all = new View[1];
        // The same scroll and layout pass as in the video test, ending at the first row whose
        // materials section has a laid-out row.
        settle("the materials' link", 20, () -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount() && all[0] == null; i++) {
                rows.scrollToPosition(i);
                rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 480, 800);
                all[0] = materialLink(rows);
            }
            return all[0] != null;
        });
        all[0].performClick();
        // The link's click is expected to open the materials list activity.
        return follow(MaterialCommentActivity.class, 10);
    }

    /** A video among the pictures of the detail's materials section (its play mark shows). */
    static View materialVideo(RecyclerView root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View list = root.getChildAt(i).findViewById(R.id.sectionList);
            // Only rows whose section list uses GoodDetailMaterialAdapter are searched; every
            // other row is skipped.
            if (!(list instanceof RecyclerView) || !(((RecyclerView) list).getAdapter() instanceof com.qualeza.latte.ec.detail.GoodDetailMaterialAdapter)) continue;
            for (int j = 0; j < ((RecyclerView) list).getChildCount(); j++) {
                View pictures = ((RecyclerView) list).getChildAt(j).findViewById(R.id.comment_list);
                // The instanceof check sits in the loop condition, so a material row without a
                // picture list ends this inner loop at once.
                for (int k = 0; pictures instanceof RecyclerView && k < ((RecyclerView) pictures).getChildCount(); k++) {
                    View mark = ((RecyclerView) pictures).getChildAt(k).findViewById(R.id.ivImage);
                    // The returned view is the picture's item, the one the test clicks; a visible
                    // ivImage inside it marks the item as a video.
                    if (mark != null && mark.getVisibility() == View.VISIBLE) return ((RecyclerView) pictures).getChildAt(k);
                }
            }
        }
        return null;
    }

    /** The link (查看全部) of the detail's materials section's first row, once laid out. */
    static View materialLink(View root) {
        View section = root.findViewById(R.id.sectionList);
        // This finds the first sectionList anywhere in the tree. If there is none, or it has no
        // laid-out rows, the caller's loop simply tries the next position.
        if (!(section instanceof RecyclerView) || ((RecyclerView) section).getChildCount() == 0) return null;
        for (int i = 0; i < ((RecyclerView) root).getChildCount(); i++) {
            View list = ((RecyclerView) root).getChildAt(i).findViewById(R.id.sectionList);
            if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() instanceof com.qualeza.latte.ec.detail.GoodDetailMaterialAdapter
                    && ((RecyclerView) list).getChildCount() > 0) {
                // The link is tvStandard in the first row of the materials section.
                return ((RecyclerView) list).getChildAt(0).findViewById(R.id.tvStandard);
            }
        }
        return null;
    }

    static JSONObject material(String id) {
        // Reads are taken under the state object's lock. get() throws when no material has this
        // id.
        synchronized (backend().state()) {
            return backend().state().data().getJSONObject("materials").getJSONArray("items").stream()
                    .map(o -> (JSONObject) o).filter(m -> id.equals(m.getString("id"))).findFirst().get();
        }
    }
}
