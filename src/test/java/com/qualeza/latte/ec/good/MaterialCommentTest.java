package com.qualeza.latte.ec.good;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.detail.GoodDetailTest;
import com.qualeza.latte.ec.shop.PlayActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J16: the goods' materials and buyer shows (/good/material) from the detail: list, save recorded, a buyer show added. */
@RunWith(RobolectricTestRunner.class)
public class MaterialCommentTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void quietApp() {
        AppHarness.quiet();
    }

    @Test
    public void theDetailsMaterialsListSaveAndTakeABuyerShow() {
        MainActivity main = Walk.main("standin-token-1");
        GoodDetailDelegate detail = GoodDetailTest.openFromHome(main, 1001);
        RecyclerView rows = detail.findViewById(R.id.recyclerViewMain);
        View[] all = new View[1];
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
        MaterialCommentActivity page = follow(MaterialCommentActivity.class, 10);
        RecyclerView list = page.findViewById(R.id.c_list);
        settle("the goods' materials", 15, () -> list.getAdapter().getItemCount() >= 2
                && texts(page).contains("商城官方"));

        // saving the newest (9001) counts it
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBtnDown).performClick();
        settle("the save counted", 10, () -> material("9001").getIntValue("save_num") == 1);

        // a member adds a buyer show
        page.findViewById(R.id.tvAddComment).performClick();
        MaterialCommentAddActivity add = follow(MaterialCommentAddActivity.class, 10);
        settle("the goods", 10, () -> texts(add).contains("每日坚果礼盒 30袋"));
        ((EditText) add.findViewById(R.id.edtContent)).setText("回购第五次，真香");
        add.findViewById(R.id.tvAddComment).performClick();
        settle("the buyer show kept", 10, () -> add.isFinishing());
        JSONObject show = backend().state().data().getJSONObject("materials").getJSONArray("items").stream()
                .map(o -> (JSONObject) o).filter(m -> "回购第五次，真香".equals(m.getString("content"))).findFirst().get();
        assertEquals("1001", show.getString("source_id"));
        assertEquals(10001, show.getLongValue("member_id"));
    }

    @Test
    public void aMaterialsVideoPlaysFullScreenAndBackReturnsToTheDetail() {
        MainActivity main = Walk.main("standin-token-1");
        GoodDetailDelegate detail = GoodDetailTest.openFromHome(main, 1005);
        RecyclerView rows = detail.findViewById(R.id.recyclerViewMain);
        View[] video = new View[1];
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
        settle("playing", 15, () -> GSYVideoManager.instance().listener() != null
                && GSYVideoManager.instance().listener().getContext() == play
                && GSYVideoManager.instance().listener().getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        play.onBackPressed();
        settle("back on the detail", 10, play::isFinishing);
        assertTrue(!detail.isFinishing() && texts(detail).contains("立即购买"));
    }

    /** A video among the pictures of the detail's materials section (its play mark shows). */
    static View materialVideo(RecyclerView root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View list = root.getChildAt(i).findViewById(R.id.sectionList);
            if (!(list instanceof RecyclerView) || !(((RecyclerView) list).getAdapter() instanceof com.qualeza.latte.ec.detail.GoodDetailMaterialAdapter)) continue;
            for (int j = 0; j < ((RecyclerView) list).getChildCount(); j++) {
                View pictures = ((RecyclerView) list).getChildAt(j).findViewById(R.id.comment_list);
                for (int k = 0; pictures instanceof RecyclerView && k < ((RecyclerView) pictures).getChildCount(); k++) {
                    View mark = ((RecyclerView) pictures).getChildAt(k).findViewById(R.id.ivImage);
                    if (mark != null && mark.getVisibility() == View.VISIBLE) return ((RecyclerView) pictures).getChildAt(k);
                }
            }
        }
        return null;
    }

    /** The link (查看全部) of the detail's materials section's first row, once laid out. */
    static View materialLink(View root) {
        View section = root.findViewById(R.id.sectionList);
        if (!(section instanceof RecyclerView) || ((RecyclerView) section).getChildCount() == 0) return null;
        for (int i = 0; i < ((RecyclerView) root).getChildCount(); i++) {
            View list = ((RecyclerView) root).getChildAt(i).findViewById(R.id.sectionList);
            if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() instanceof com.qualeza.latte.ec.detail.GoodDetailMaterialAdapter
                    && ((RecyclerView) list).getChildCount() > 0) {
                return ((RecyclerView) list).getChildAt(0).findViewById(R.id.tvStandard);
            }
        }
        return null;
    }

    static JSONObject material(String id) {
        synchronized (backend().state()) {
            return backend().state().data().getJSONObject("materials").getJSONArray("items").stream()
                    .map(o -> (JSONObject) o).filter(m -> id.equals(m.getString("id"))).findFirst().get();
        }
    }
}
