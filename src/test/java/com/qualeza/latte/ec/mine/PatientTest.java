/*
 * Drives the patient list that opens from a prescription's consultation form, under Robolectric: a
 * patient added from two ID card pictures, a rejected picture and a ten-digit phone that keep save
 * disabled, and the seeded patient edited and then deleted. Every test reaches the list through
 * openPatients, which walks Mine's grid, the prescription list and the form, and returns the popup
 * view for the test to query. Results are checked on screen and in the backend's shared data under
 * medicine_patients. setUp and tearDown reset that data, so each test starts with the single
 * seeded patient that openPatients waits for. pick answers the screen's picture picker with a
 * small file, and waitUntil polls until each asynchronous step has landed.
 */
package com.qualeza.latte.ec.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static com.qualeza.latte.ec.mine.MinePaths.layout;
import static com.qualeza.latte.ec.mine.MinePaths.openMine;
import static com.qualeza.latte.ec.mine.MinePaths.start;
import static com.qualeza.latte.ec.mine.MinePaths.tapGrid;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The consultation's patients: from the consultation form's patient list, a patient added with the two pictures of
 * an ID card that the stand-in's OCR reads; a picture it cannot read and a short phone keep save off.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientTest {

    @Before
    public void setUp() {
        // Reset before as well as after, so the list holds exactly one patient even if an earlier
        // test class left data behind; openPatients waits for that count of one.
        backend().state().reset();
    }

    @After
    public void tearDown() {
        // Pending work is settled before windows are closed and the data is reset, so a late
        // response cannot write into the next test's fresh data.
        AppHarness.quiet();
        AppHarness.closeWindows();
        backend().state().reset();
    }

    @Test
    public void aPatientAddedFromTheIdCardShowsInTheList() throws Exception {
        // The popup's list starts with one row, the seeded patient; the same adapter must reach
        // two rows after the save below.
        View pop = openPatients();
        MineDrugIDDelegate add = addPatient(pop);
        // The picked file holds this plain text, not an image; the backend's reading of the front
        // picture must turn it into the name, ID number and sex that the next wait checks.
        pick(add, R.id.layoutPictureFont, "ID card front: 李大山");
        // All three fields are checked in one condition, so the wait ends only when the whole
        // front side has been filled in.
        waitUntil("the card read", 10, () -> "李大山".equals(text(add, R.id.drug_id_name))
                && "110101198005051234".equals(text(add, R.id.drug_id_card)) && "男".equals(text(add, R.id.drug_id_sex)));
        AppHarness.quiet();
        pick(add, R.id.layoutPictureBack, "ID card back: 李大山");
        AppHarness.quiet();
        ((EditText) add.findViewById(R.id.drug_id_phone)).setText("13800001111");
        // Opens the relation picker dialog. The wheel is set by the index of the label "子女" among
        // its displayed values, so the test does not depend on the order of the relations.
        add.findViewById(R.id.drug_id_relation_lly).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(picker, NumberPicker.class);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("子女"));
        Walk.tap(picker, "确定");
        // Save is enabled only once name, card, phone and relation are all filled, so the wait
        // checks the relation label and the button together.
        waitUntil("save on", 10, () -> "子女".equals(text(add, R.id.drug_id_relation)) && add.findViewById(R.id.tvSave).isEnabled());
        add.findViewById(R.id.tvSave).performClick();

        RecyclerView list = pop.findViewById(R.id.recyclerView);
        // The add screen finishing and the count going from one to two together show that the list
        // was reloaded after the save.
        waitUntil("the new patient listed", 10, () -> add.isFinishing() && list.getAdapter().getItemCount() == 2);
        // The list is measured and laid out at 320 by 2000 so its rows exist as child views whose
        // texts can be read.
        layout(list, 320, 2000);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("李大山", "子女", "男", "110101198005051234")));
        // Finds the saved record by name in the backend data; orElseThrow fails the test if no
        // such record exists.
        JSONObject held = (JSONObject) backend().state().data().getJSONArray("medicine_patients").stream()
                .filter(p -> "李大山".equals(((JSONObject) p).getString("name"))).findFirst().orElseThrow();
        // 10001 is the member signed in through the token that openPatients uses, so the patient
        // is stored under that member.
        assertEquals(10001, held.getLongValue("member_id"));
        assertEquals("13800001111", held.getString("phone"));
        // The expiry is not typed on screen; it can only come from the reading of the back
        // picture.
        assertEquals("2038-05-05", held.getString("id_card_end_at"));
        assertTrue(held.getString("id_card_backend").contains("static.shop.example/img/upload"));
    }

    @Test
    public void anUnreadablePictureAndAShortPhoneKeepSaveOff() throws Exception {
        // Same path as the first test, except that the first front picture is one the backend
        // cannot read.
        MineDrugIDDelegate add = addPatient(openPatients());
        pick(add, R.id.layoutPictureFont, "a blurred picture");
        // The refusal shows as this toast, and the name field stays empty.
        waitUntil("the refusal", 10, () -> "获取身份证信息失败，请重新上传清晰图片".equals(ShadowToast.getTextOfLatestToast())
                && text(add, R.id.drug_id_name).isEmpty());

        // A readable picture picked afterwards still fills the form, so one failed read does not
        // block a retry.
        pick(add, R.id.layoutPictureFont, "ID card front: 李大山");
        waitUntil("the card read", 10, () -> "李大山".equals(text(add, R.id.drug_id_name)));
        AppHarness.quiet();
        pick(add, R.id.layoutPictureBack, "ID card back: 李大山");
        AppHarness.quiet();
        EditText phone = add.findViewById(R.id.drug_id_phone);
        // Ten digits, one fewer than the eleven of the valid number below.
        phone.setText("1380000111");
        add.findViewById(R.id.drug_id_relation_lly).performClick();
        // Confirms the picker's starting relation without turning the wheel, so the relation is
        // filled and only the phone can keep save disabled.
        Walk.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppHarness.quiet();
        assertFalse(add.findViewById(R.id.tvSave).isEnabled());
        // The eleventh digit enables save with no wait in between, so the button follows each
        // change of the phone text.
        phone.setText("13800001111");
        assertTrue(add.findViewById(R.id.tvSave).isEnabled());
        // Nothing was stored: the backend still holds only the seeded patient.
        assertEquals(1, backend().state().data().getJSONArray("medicine_patients").size());
    }

    @Test
    public void aPatientEditedIsKeptAndADeletedOneIsGone() {
        View pop = openPatients();
        RecyclerView list = pop.findViewById(R.id.recyclerView);
        layout(list, 320, 2000);
        AppHarness.quiet();
        // Row 0 is the seeded patient; its edit icon opens the same screen that adding uses.
        list.getChildAt(0).findViewById(R.id.iconEdit).performClick();
        MineDrugIDDelegate edit = start(MineDrugIDDelegate.class).get();
        EditText phone = edit.findViewById(R.id.drug_id_phone);
        // Edit mode shows in the title and in the fields prefilled from the seeded patient; save
        // starts enabled because every required field is already filled.
        waitUntil("the patient shown", 10, () -> "编辑就诊人".equals(text(edit, R.id.tvTitle)) && "王小麦".equals(text(edit, R.id.drug_id_name))
                && "13900002222".equals(phone.getText().toString()) && "本人".equals(text(edit, R.id.drug_id_relation))
                && edit.findViewById(R.id.tvSave).isEnabled());
        AppHarness.quiet();
        phone.setText("13900003333");
        edit.findViewById(R.id.drug_id_relation_lly).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(picker, NumberPicker.class);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("配偶"));
        Walk.tap(picker, "确定");
        edit.findViewById(R.id.tvSave).performClick();
        // The count stays at one and the relation is read from the adapter data, which shows the
        // edit replaced the row instead of adding a second one.
        waitUntil("the patient changed", 10, () -> edit.isFinishing() && rows(list).size() == 1
                && "配偶".equals(rows(list).get(0).getField(CommonOb.ExtendFields.EXTEND_3)));
        layout(list, 320, 2000);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("王小麦", "配偶")));
        JSONObject held = (JSONObject) backend().state().data().getJSONArray("medicine_patients").get(0);
        assertEquals(1, backend().state().data().getJSONArray("medicine_patients").size());
        // The id is unchanged, so the save updated record 501 in place.
        assertEquals("501", held.getString("id"));
        assertEquals("13900003333", held.getString("phone"));
        assertEquals("配偶", held.getString("relation"));

        AppHarness.quiet();
        list.getChildAt(0).findViewById(R.id.iconDelete).performClick();
        View[] ask = new View[1];
        // The confirmation is found by scanning every open window for a shown one with this
        // question. The one-element array carries the found window out of the lambda.
        waitUntil("the question", 10, () -> (ask[0] = AppHarness.windows().stream()
                .filter(w -> w.isShown() && texts(w).contains("是否删除该条就诊人？")).findFirst().orElse(null)) != null);
        Walk.tap(ask[0], "删除");
        // Tapping 删除 confirms the question; the adapter data and the backend array must both end
        // empty.
        waitUntil("the patient gone", 10, () -> rows(list).isEmpty());
        assertTrue(backend().state().data().getJSONArray("medicine_patients").isEmpty());
    }

    /** Mine's grid, my prescriptions, the one to amend: its consultation form's patient row opens the patients. */
    private static View openPatients() {
        // Opens Mine signed in with this token and taps the prescriptions cell in its grid.
        tapGrid(openMine("standin-token-1"), "我的处方");
        RecyclerView prescriptions = start(MinePrescriptionListActivity.class).get().findViewById(R.id.recyclerView);
        // At least three rows are needed, because the third row is the one tapped below.
        waitUntil("the prescriptions", 10, () -> prescriptions.getAdapter() != null && prescriptions.getAdapter().getItemCount() >= 3);
        layout(prescriptions, 320, 4000);
        // The third prescription's right-hand button opens its consultation form.
        prescriptions.getChildAt(2).findViewById(R.id.tvCommitRight).performClick();
        MineDrugAqDelegate form = start(MineDrugAqDelegate.class).get();
        // The form has loaded once it shows the seeded patient's name.
        waitUntil("the patient", 10, () -> texts(form).contains("王小麦"));
        AppHarness.quiet();
        // The people row opens the patient list as a popup, which Walk.latestPopup returns.
        form.findViewById(R.id.layerPeople).performClick();
        View[] pop = new View[1];
        // Polls until the popup exists, holds both its list and its add layout, and the list shows
        // exactly the one seeded patient.
        waitUntil("the patients", 10, () -> {
            pop[0] = Walk.latestPopup();
            RecyclerView list = pop[0] == null ? null : pop[0].findViewById(R.id.recyclerView);
            return list != null && pop[0].findViewById(R.id.addLayout) != null && list.getAdapter().getItemCount() == 1;
        });
        return pop[0];
    }

    /**
     * Taps add in the popup and starts the add screen. Storage permission is granted before any
     * picture is tapped, and pending work settles before the screen is returned.
     */
    private static MineDrugIDDelegate addPatient(View pop) {
        AppHarness.quiet();
        pop.findViewById(R.id.tvAdd).performClick();
        MineDrugIDDelegate add = start(MineDrugIDDelegate.class).get();
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHarness.quiet();
        return add;
    }

    /** Taps a picture and answers the picker with a small file of these bytes. */
    private static void pick(Activity add, int id, String content) throws java.io.IOException {
        // nanoTime in the name gives each pick its own file, so the front and back pictures never
        // overwrite each other.
        File picture = new File(add.getCacheDir(), System.nanoTime() + ".jpg");
        Files.write(picture.toPath(), content.getBytes(StandardCharsets.UTF_8));
        add.findViewById(id).performClick();
        // The wait only peeks at the started activity, so the intent stays queued for the next
        // line to take.
        waitUntil("the picker", 5, () -> shadowOf(add).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        // Answers the picker as if the user had chosen the file, with the file's URI as the result
        // data.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @SuppressWarnings("unchecked")
    private static List<MultipleItemEntity> rows(RecyclerView list) {
        // Reads the adapter's backing data rather than child views, so rows can be checked without
        // a layout pass.
        return ((BaseQuickAdapter<MultipleItemEntity, ?>) list.getAdapter()).getData();
    }

    private static String text(Activity a, int id) {
        // Throws if the id is not on this screen or is not a TextView, which fails the test at the
        // point of the lookup.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search that checks the root itself first and returns the first view of the
        // type it meets, or null when there is none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
