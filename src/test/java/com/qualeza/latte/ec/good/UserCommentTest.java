/*
 * Walks from the home tab's repurchase entry to one goods' buyer reviews and checks what each
 * review row shows. Backend data is edited first so the repurchase list holds a single goods. The
 * test then signs in, taps through two screens to `UserCommentActivity`, and waits for all three
 * rows before reading them by position. `text` and `pictures` read a row's views, and `reset` runs
 * after every test.
 */
package com.qualeza.latte.ec.good;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.ec.good.goodscomment.CommentPictureView;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.mine.delegate.FtDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.qualeza.latte.ec.activity.Walk.change;
import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.reset;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;

/**
 * The goods' buyer reviews (/good/user_comment), opened by a repurchase goods' review button:
 * each review with its pictures, a video with its duration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class UserCommentTest {

    /**
     * JUnit runs this even when the test fails, so the edit made through `change` is always
     * followed by `reset` before the next test.
     */
    @After
    public void tearDown() {
        reset();
    }

    @Test
    public void aReviewShowsItsPicturesAndItsVideosDuration() {
        change(() -> {
            // Clearing before adding drops any seeded ids, so the repurchase list opened by the
            // quick icon holds goods 1005 only.
            JSONArray ids = backend().state().data().getJSONObject("repurchase").getJSONArray("goods_ids");
            ids.clear();
            ids.add(1005);
        });
        MainActivity main = main("standin-token-1");
        IndexDelegate3 home = tab(main, MainActivity.INDEX_INDEX, IndexDelegate3.class);
        // The tap needs the quick icon's text on screen, so its presence is the condition given to
        // `settle` first.
        settle("the quick icons", 20, () -> shows(home.getView(), "申请复团"));
        AppHarness.quiet();
        tap(home.getView(), "申请复团");
        FtDelegate ft = follow(FtDelegate.class, 10);
        View root = ft.getWindow().getDecorView();
        // The goods row's label carries its count of applicants, here zero.
        settle("the goods 1005", 20, () -> shows(root, "0人申请复团"));
        AppHarness.quiet();
        tap(root, "0人申请复团");

        UserCommentActivity reviews = follow(UserCommentActivity.class, 10);
        RecyclerView list = reviews.findViewById(R.id.c_list);
        // the goods' three reviews, newest first: 9011 (a picture), 9003 (a video of 15 s and a picture), 9016
        settle("the reviews", 20, () -> list.getChildCount() == 3 && pictures(list.getChildAt(2)).size() == 1);
        // Row 0 is read only after the wait above, which required all three rows and a picture in
        // row 2, so every position used here is already bound.
        assertEquals("柔韧不掉屑，母婴可用。", text(list.getChildAt(0), R.id.tv_review_content));
        List<CommentPictureView> first = pictures(list.getChildAt(0));
        assertEquals(1, first.size());
        // The first review's only picture is a still image, so its play icon stays hidden.
        assertEquals(View.GONE, first.get(0).findViewById(R.id.iv_play).getVisibility());

        assertEquals("家里纸巾快用完的赶紧囤。", text(list.getChildAt(1), R.id.tv_review_content));
        List<CommentPictureView> second = pictures(list.getChildAt(1));
        assertEquals(2, second.size());
        // Position 0 in the second review's grid is the video: only there is the duration text
        // visible, showing "15"; the picture after it hides that field.
        TextView duration = second.get(0).findViewById(R.id.tv_video_time);
        assertEquals(View.VISIBLE, duration.getVisibility());
        assertEquals("15", duration.getText().toString());
        assertEquals(View.GONE, second.get(1).findViewById(R.id.tv_video_time).getVisibility());
        // The label is counted across every text on the screen, and three matches equal the number
        // of review rows.
        assertEquals(3, texts(reviews).stream().filter("商城官方"::equals).count());
    }

    /**
     * Throws if the id is missing or is not a `TextView`, which fails the assertion that called
     * it.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The review row's picture grid: its picture views, in order. */
    private static List<CommentPictureView> pictures(View view) {
        // Depth-first search that collects each `CommentPictureView` in child order. It does not
        // look inside a match, so nested picture views are never counted twice. For example, a row
        // whose grid holds two picture views yields those two views in order.
        List<CommentPictureView> out = new ArrayList<>();
        if (view instanceof CommentPictureView) {
            out.add((CommentPictureView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(pictures(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
