/*
 * Walks Mine's prescription list to one prescription's detail, to a drug order, and to the
 * consultation form and its conversation, checking the screens against the backend's prescriptions
 * and medicine_conversations data. Each screen is reached by a tap, and MinePaths.start then takes
 * the activity or delegate that tap started. Lists are given a fixed layout first, so their rows
 * exist as child views when texts() reads them. The amend path is shared through openFormToAmend,
 * which returns the form once its patient and disease have loaded. Every test begins and ends with
 * reset backend state.
 */
package com.qualeza.latte.ec.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

/**
 * My prescriptions from Mine's grid, one's detail, an issued one used for a drug order, and
 * one to amend sent back to the doctor through the consultation form and its conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        AppHarness.quiet();
        // Also resets after the test, so state changed here is cleared even before a following
        // test that does not reset first.
        backend().state().reset();
    }

    @Test
    public void prescriptionsShowTheirStateAndAnIssuedOneOrdersItsDrug() {
        // Opens Mine signed in and taps the prescriptions grid cell; start(...).get() returns the
        // activity that tap started.
        tapGrid(openMine("standin-token-1"), "我的处方");
        MinePrescriptionListActivity page = start(MinePrescriptionListActivity.class).get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // At least two rows are needed: the issued one at index 0 and the expired one at index 1.
        waitUntil("the prescriptions", 10, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Lays the list out 320 by 3000 so both rows exist as children for getChildAt; an unlaid
        // list has no child views.
        layout(list, 320, 3000);
        List<String> issued = texts(list.getChildAt(0));
        assertTrue(issued.toString(), issued.contains("布洛芬缓释胶囊") && issued.contains("王小麦，女，32岁"));
        assertTrue(texts(list.getChildAt(1)).toString(), texts(list.getChildAt(1)).contains("电子处方单已失效"));

        // The issued row's left button opens its detail, whose notice is polled rather than read
        // at once.
        list.getChildAt(0).findViewById(R.id.tvCommitLeft).performClick();
        PrescriptionDetailActivity detail = start(PrescriptionDetailActivity.class).get();
        TextView notice = detail.findViewById(R.id.tvNotice);
        waitUntil("the detail", 10, () -> "处方有效期内可购药一次".equals(notice.getText().toString()));

        // The same row's right button starts the drug order.
        list.getChildAt(0).findViewById(R.id.tvCommitRight).performClick();
        Intent order;
        // Takes started intents in order, dropping any before OrderSureDelegate; if none matches,
        // order ends null and the next line throws.
        do {
            order = AppHarness.nextStarted();
        } while (order != null && !OrderSureDelegate.class.getName().equals(order.getComponent().getClassName()));
        // The order's bundle carries the prescription's wz_id and the drug's good_ids.
        assertEquals("WZ1001", order.getBundleExtra("bundle").getString("wz_id"));
        assertEquals("1001", order.getBundleExtra("bundle").getString("good_ids"));
    }

    @Test
    public void aPrescriptionToAmendGoesBackToTheDoctorAndItsConversationTakesAMessage() {
        MineDrugAqDelegate form = openFormToAmend();
        // Ticks the agreement before submitting; without it the form only shows a toast, as the
        // last test checks.
        form.findViewById(R.id.drug_commit_icon).performClick();
        AppHarness.quiet();
        form.findViewById(R.id.drug_commit_info).performClick();

        MineDrugVDelegate talk = start(MineDrugVDelegate.class).get();
        RecyclerView messages = talk.findViewById(R.id.fg_drug_list);
        // One message means the submitted consultation opened its conversation.
        waitUntil("the consultation", 10, () -> messages.getAdapter().getItemCount() == 1);
        layout(messages, 320, 2000);
        assertTrue(texts(messages).toString(), texts(messages).contains("已提交问诊：慢性胃炎"));
        // The submitted consultation is the first prescriptions record: status 0, patient id 501
        // and disease tag 12 must match what the form showed.
        JSONObject asked = backend().state().data().getJSONArray("prescriptions").getJSONObject(0);
        assertEquals(0, asked.getIntValue("status"));
        assertEquals("501", asked.getString("member_info_id"));
        assertEquals("慢性胃炎", asked.getJSONObject("disease_tag").getString("12"));

        ((EditText) talk.findViewById(R.id.edtContent)).setText("饭后胃痛两周");
        AppHarness.quiet();
        talk.findViewById(R.id.tvShow).performClick();
        // held is fetched once, so the poll below sees the new message only if the backend appends
        // to this same messages array rather than replacing it.
        JSONArray held = backend().state().data().getJSONArray("medicine_conversations").getJSONObject(0).getJSONArray("messages");
        // Waits on both the screen and the backend: two rows, two stored messages, and the second
        // stored one matching the text sent.
        waitUntil("the message in the conversation", 10, () -> messages.getAdapter().getItemCount() == 2
                && held.size() == 2 && "饭后胃痛两周".equals(held.getJSONObject(1).getString("content")));
        layout(messages, 320, 2000);
        assertTrue(texts(messages).toString(), texts(messages).contains("饭后胃痛两周"));
    }

    /** The consultation form sends nothing before its agreement is ticked. */
    @Test
    public void theConsultationFormSendsNothingWithoutTheAgreement() {
        MineDrugAqDelegate form = openFormToAmend();
        // The count before the tap is the baseline; comparing it after quiet proves no
        // prescription was added.
        int asked = backend().state().data().getJSONArray("prescriptions").size();
        form.findViewById(R.id.drug_commit_info).performClick();
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        AppHarness.quiet();
        assertEquals(asked, backend().state().data().getJSONArray("prescriptions").size());
    }

    /** Mine's grid, my prescriptions, the one to amend (去修改): its consultation form, with its patient and confirmed disease. */
    private static MineDrugAqDelegate openFormToAmend() {
        tapGrid(openMine("standin-token-1"), "我的处方");
        RecyclerView list = start(MinePrescriptionListActivity.class).get().findViewById(R.id.recyclerView);
        // Three rows are needed because the one to amend is at index 2.
        waitUntil("the prescriptions", 10, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        // A taller layout than in the first test, so the third row is also a child view.
        layout(list, 320, 4000);
        View toAmend = list.getChildAt(2);
        // Fails early, showing the row's texts, if index 2 is not the 去修改 row.
        assertTrue(texts(toAmend).toString(), texts(toAmend).contains("去修改"));
        toAmend.findViewById(R.id.tvCommitRight).performClick();
        MineDrugAqDelegate form = start(MineDrugAqDelegate.class).get();
        // Returns the form only after it shows the patient's name and the confirmed disease.
        waitUntil("the patient and the confirmed disease", 10,
                () -> texts(form).contains("王小麦") && texts(form).contains("慢性胃炎"));
        AppHarness.quiet();
        return form;
    }
}
