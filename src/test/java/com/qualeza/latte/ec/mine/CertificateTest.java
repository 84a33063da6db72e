/*
 * Opens the member certificate from Mine's header for the token standin-token-1 and checks its
 * fields against the member's ca record in the backend. It then saves the certificate and
 * verifies, through Robolectric's content resolver shadow, that a JPEG was inserted into
 * MediaStore and can be read back. tearDown drains pending work before resetting the backend.
 */
package com.qualeza.latte.ec.mine;

import android.Manifest;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.delegate.PersonCertDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.List;

import static com.qualeza.latte.ec.mine.MinePaths.header;
import static com.qualeza.latte.ec.mine.MinePaths.openMine;
import static com.qualeza.latte.ec.mine.MinePaths.start;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine header's certificate name opens the member certificate, which is saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest {

    @After
    public void tearDown() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void theHeaderOpensTheCertificateAndSavesIt() throws Exception {
        RecyclerView mine = openMine("standin-token-1");
        JSONObject ca = backend().state().member("standin-token-1").getJSONObject("ca");
        View name = header(mine).findViewById(R.id.layoutName);
        TextView caName = header(mine).findViewById(R.id.tvMemberName);
        // Both the name and the click listener are awaited, since a click before the listener is
        // attached does nothing.
        waitUntil("the certificate name", 10, () -> ca.getString("shop_ca_name").equals(caName.getText().toString())
                && name.hasOnClickListeners());
        name.performClick();
        PersonCertDelegate cert = start(PersonCertDelegate.class).get();
        TextView sn = cert.findViewById(R.id.member_sn);
        // The serial is shown as "编号: " followed by ca_sn, and matching it proves the
        // certificate's data has loaded.
        waitUntil("the certificate", 10, () -> ("编号: " + ca.getString("ca_sn")).equals(sn.getText().toString()));
        assertEquals("ID:10001", ((TextView) cert.findViewById(R.id.member_id)).getText().toString());
        assertEquals(ca.getString("shop_ca_name"), ((TextView) cert.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) cert.findViewById(R.id.member_time)).getText().toString().startsWith("有效期:"));

        // The storage permission is granted on the application's shadow before any save is tried.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver resolver = shadowOf(cert.getContentResolver());
        // Each poll taps save, drains the work with AppHarness.quiet, and stops once the resolver
        // has recorded an insert.
        waitUntil("the saved picture", 10, () -> {
            cert.findViewById(R.id.member_load).performClick();
            AppHarness.quiet();
            return !resolver.getInsertStatements().isEmpty();
        });
        List<ShadowContentResolver.InsertStatement> saved = resolver.getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.get(0).getUri());
        assertTrue(saved.get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("图片保存成功到：/"));
        try (InputStream jpeg = cert.getContentResolver().openInputStream(Uri.parse("content://media" + toast.substring(8)))) {
            // A JPEG stream begins with the start-of-image marker 0xFF 0xD8.
            assertTrue(jpeg.read() == 0xFF && jpeg.read() == 0xD8);
        }
    }
}
