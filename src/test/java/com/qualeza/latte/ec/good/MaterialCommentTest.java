package com.qualeza.latte.ec.good;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.detail.GoodDetailTest;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;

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
