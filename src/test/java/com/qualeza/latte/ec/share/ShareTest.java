/*
 * Drives the running app under Robolectric through three sharing paths: a goods detail's share
 * button, the home screen's left corner, and the Shop tab's share icon. Each test starts the app
 * with the same token and follows the activity that its click opens. Because loading is
 * asynchronous, each test then polls with settle until the expected texts or fragments appear. It
 * then checks the clipboard, the records the backend kept, or the latest toast. Every save is
 * judged only by the toast's prefix, and each save path grants the storage write permission to the
 * application before its save click.
 */
package com.qualeza.latte.ec.share;


import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.detail.GoodDetailTest;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.qualeza.latte.ec.activity.Walk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods detail's share button opens the share platform (/share/platform) with the goods poster; a copied link is on
 * the clipboard and counted (md-stat), and the poster is saved. The home's scan corner opens the invite posters (/share/home) with the stand-in's QR code;
 * one is saved to the gallery, and a cancelled touch leaves them playing on. The Shop tab's share icon opens the store poster (/shop/share), which is saved too.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Resetting before each test keeps entries written by an earlier test, such as share_stats or
     * qr_codes, from meeting this test's settle conditions early.
     */
    @Before
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    /**
     * Closes the windows this test opened and resets the backend again, so the next test starts
     * with no leftover activities or backend writes.
     */
    @After
    public void tearDown() {
        AppHarness.quiet();
        AppHarness.closeWindows();
        backend().state().reset();
    }

    @Test
    public void goodsShareOpensThePosterAndCountsTheCopiedLink() {
        agreed();
        signIn("standin-token-1");
        launch();
        // Opens the first goods (index 0) in the home list through the detail test's helper;
        // detail is kept because its intent's id selects the goods record checked at the end.
        GoodDetailDelegate detail = GoodDetailTest.openFromHome(follow(MainActivity.class, 15), 0);
        AppHarness.quiet();
        detail.findViewById(R.id.iconShareCl).performClick();
        SharePlatformDelegate share = follow(SharePlatformDelegate.class, 10);
        // Waits up to 20 for both button texts and a ShareNewNew1BigImageFragment among the
        // activity's fragments, since the casts and lookups further down need that fragment
        // attached.
        settle("the poster", 20, () -> texts(share).containsAll(List.of("保存图片", "复制链接"))
                && share.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareNewNew1BigImageFragment));

        share.findViewById(R.id.click_link).performClick();
        // share_stats stays null until the copy is recorded by the backend, so its presence marks
        // the count; the reset before each test keeps it absent at the start.
        settle("the copy counted", 10, () -> backend().state().data().getJSONArray("share_stats") != null);
        AppHarness.quiet();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) share.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must be the goods link, recognised by its goodsDetail?id=
        // query rather than by a full address.
        org.junit.Assert.assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("goodsDetail?id="));
        JSONObject stat = backend().state().data().getJSONArray("share_stats").getJSONObject(0);
        // The two-element lists compare member id 10001 and type 4 in one assertion; getLongValue
        // yields a Long and getIntValue an int boxed to Integer, matching the literals 10001L and
        // 4, so writing 10001 without L would never be equal.
        org.junit.Assert.assertEquals(List.of(10001L, 4), List.of(stat.getLongValue("member_id"), stat.getIntValue("type")));

        // the poster shown (the first page) is drawn from its share view, which holds its picture, QR code and close time
        ShareNewNew1BigImageFragment page = (ShareNewNew1BigImageFragment) share.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareNewNew1BigImageFragment).findFirst().get();
        // The poster is measured only after isBitmapIsReady turns true, and it must have a nonzero
        // size with its picture, QR and name views present.
        settle("the QR code", 10, page::isBitmapIsReady);
        android.view.View poster = page.getView().findViewById(R.id.layoutShareContent);
        org.junit.Assert.assertTrue(poster.getWidth() > 0 && poster.getHeight() > 0);
        for (int id : new int[]{R.id.imageView, R.id.ivQr, R.id.tvName}) {
            org.junit.Assert.assertNotNull(poster.findViewById(id));
        }
        // The save writes to external storage, so the permission is granted before the click; the
        // toast names the saved path and is checked only for the prefix ending in a slash.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.findViewById(R.id.click_photo).performClick();
        AppHarness.quiet();
        String toast = ShadowToast.getTextOfLatestToast();
        org.junit.Assert.assertTrue(toast, toast != null && toast.startsWith("图片保存成功到：/"));

        // swiped to the last page, the single poster: its share view holds the goods, the close time and the sharer
        ViewPager2 pager = share.findViewById(R.id.view_page);
        // Swipes one page at a time until the last index (item count minus 1); each pass waits for
        // the new index and an idle scroll so the next swipe never starts mid-animation, e.g. with
        // three pages it swipes 0 to 1, then 1 to 2, and stops.
        while (pager.getCurrentItem() < pager.getAdapter().getItemCount() - 1) {
            int next = pager.getCurrentItem() + 1;
            swipeLeft(pager);
            settle("the next page", 10, () -> pager.getCurrentItem() == next && pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        }
        ShareImageSingleFragment last = (ShareImageSingleFragment) share.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareImageSingleFragment).findFirst().get();
        // The goods record is matched by comparing its long id with the detail's int id extra
        // (default 0), so the expected title and subtitle come from backend data rather than
        // literals.
        JSONObject goods = backend().state().data().getJSONArray("goods").stream().map(o -> (JSONObject) o)
                .filter(g -> g.getLongValue("id") == detail.getIntent().getIntExtra("id", 0)).findFirst().get();
        android.view.View single = last.getView().findViewById(R.id.layoutShare);
        // The single poster must be laid out and show the goods' title and subtitle together with
        // the fixed 结束, 小麦 and shop-name texts.
        settle("the single poster", 10, () -> single.getWidth() > 0 && single.getHeight() > 0 && texts(single).containsAll(
                List.of(goods.getString("title"), goods.getString("subtitle"), "结束", "小麦", "的微折购小店")));
    }

    /** A finger drawn right to left across the pager. */
    private static void swipeLeft(ViewPager2 pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // Eleven events 10 ms apart: DOWN at i 0, UP at i 10, MOVE between; x runs from 0.9 to 0.2
        // of the width (0.9 − 10 × 0.07) at mid-height, a leftward drag across 70% of the pager.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, pager.getWidth() * (0.9f - i * 0.07f), y, 0);
            pager.dispatchTouchEvent(e);
            // Each obtained event is recycled after dispatch, returning it to the MotionEvent
            // pool.
            e.recycle();
        }
    }

    @Test
    public void homeCornerOpensTheInvitePostersAndSavesOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Walk.main("standin-token-1");
        AppHarness.quiet();
        main.findViewById(R.id.layoutLeft).performClick();
        ShareGralleyActivity posters = follow(ShareGralleyActivity.class, 10);
        RecyclerView list = posters.findViewById(R.id.recycler);
        // Three separate conditions must hold together: exactly two posters in the list, 小麦 shown,
        // and a backend QR code whose scene equals ,10001,3.
        settle("the posters", 20, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && texts(posters).contains("小麦") && backend().state().data().getJSONArray("qr_codes").stream()
                .anyMatch(c -> ",10001,3".equals(((JSONObject) c).getString("scene"))));

        posters.findViewById(R.id.tvBitmap).performClick();
        AppHarness.quiet();
        String toast = ShadowToast.getTextOfLatestToast();
        org.junit.Assert.assertTrue(toast, toast != null && toast.startsWith("图片保存成功到：/"));

        // a touch on the posters that is cancelled (a parent taking the gesture) leaves them playing on
        com.qualeza.latte.ui.widget.viewpagerlayout.ScaleLayoutManager pages =
                (com.qualeza.latte.ui.widget.viewpagerlayout.ScaleLayoutManager) list.getLayoutManager();
        // The current position is read only once scrolling is idle, so a scroll still settling
        // cannot move it and pass the final check on its own.
        settle("the posters at rest", 10, () -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        int shown = pages.getCurrentPosition();
        long t = SystemClock.uptimeMillis();
        // DOWN then CANCEL at the same instant and centre point acts as a gesture taken away by a
        // parent; the wait after it expects the posters to advance anyway.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, list.getWidth() / 2f, list.getHeight() / 2f, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        settle("the next poster", 10, () -> pages.getCurrentPosition() != shown && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void shopTabShareSavesTheStorePoster() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Walk.main("standin-token-1");
        com.qualeza.latte.ec.shop.ShopHomeDelegateV2 shop = Walk.tab(main, MainActivity.INDEX_SHOP, com.qualeza.latte.ec.shop.ShopHomeDelegateV2.class);
        settle("the share icon", 15, () -> shop.getView().findViewById(R.id.ivShare).isShown());
        AppHarness.quiet();
        shop.getView().findViewById(R.id.ivShare).performClick();
        com.qualeza.latte.ec.shop.ShopShareActivity poster = follow(com.qualeza.latte.ec.shop.ShopShareActivity.class, 10);
        android.view.View qr = poster.findViewById(R.id.ivQr);
        // The QR view's Glide target tag holds the Request loading it; the wait needs that request
        // complete, not merely present, along with the store name, before the poster is checked
        // and saved.
        settle("the store poster", 20, () -> texts(poster).contains("小麦的好物店")
                && qr.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof com.bumptech.glide.request.Request
                && ((com.bumptech.glide.request.Request) qr.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());
        AppHarness.quiet();
        android.view.View card = poster.findViewById(R.id.layoutRoot);
        org.junit.Assert.assertTrue(card.getWidth() > 0 && card.getHeight() > 0);
        org.junit.Assert.assertTrue(texts(card).toString(), texts(card).containsAll(List.of("小麦的好物店", "已认证", "每天精选好物，店主亲测")));

        // layoutSave must have a height, so it is laid out before Walk.tap is given it with its
        // 保存图片 label.
        org.junit.Assert.assertTrue(poster.findViewById(R.id.layoutSave).getHeight() > 0);
        Walk.tap(poster.findViewById(R.id.layoutSave), "保存图片");
        AppHarness.quiet();
        String toast = ShadowToast.getTextOfLatestToast();
        org.junit.Assert.assertTrue(toast, toast != null && toast.startsWith("图片保存成功到：/"));
    }
}
