package com.qualeza.latte.ec.mine;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.qualeza.latte.ec.mine.MinePaths.layout;
import static com.qualeza.latte.ec.mine.MinePaths.openMine;
import static com.qualeza.latte.ec.mine.MinePaths.start;
import static com.qualeza.latte.ec.mine.MinePaths.tapGrid;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J57: my prescriptions from Mine's grid, one's detail, and an issued one used for a drug order. */
@RunWith(RobolectricTestRunner.class)
public class MedicineTest {

    @After
    public void tearDown() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void prescriptionsShowTheirStateAndAnIssuedOneOrdersItsDrug() {
        tapGrid(openMine("standin-token-1"), "我的处方");
        MinePrescriptionListActivity page = start(MinePrescriptionListActivity.class).get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitUntil("the prescriptions", 10, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        layout(list, 320, 3000);
        List<String> issued = texts(list.getChildAt(0));
        assertTrue(issued.toString(), issued.contains("布洛芬缓释胶囊") && issued.contains("王小麦，女，32岁"));
        assertTrue(texts(list.getChildAt(1)).toString(), texts(list.getChildAt(1)).contains("电子处方单已失效"));

        list.getChildAt(0).findViewById(R.id.tvCommitLeft).performClick();
        PrescriptionDetailActivity detail = start(PrescriptionDetailActivity.class).get();
        TextView notice = detail.findViewById(R.id.tvNotice);
        waitUntil("the detail", 10, () -> "处方有效期内可购药一次".equals(notice.getText().toString()));

        list.getChildAt(0).findViewById(R.id.tvCommitRight).performClick();
        Intent order;
        do {
            order = AppHarness.nextStarted();
        } while (order != null && !OrderSureDelegate.class.getName().equals(order.getComponent().getClassName()));
        assertEquals("WZ1001", order.getBundleExtra("bundle").getString("wz_id"));
        assertEquals("1001", order.getBundleExtra("bundle").getString("good_ids"));
    }
}
