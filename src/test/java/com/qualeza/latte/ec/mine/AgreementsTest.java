/*
 * Runs the Mine area's agreement flows under Robolectric, driving real views and the backend
 * reached through AppHarness.backend(). Each test opens Mine either signed in with a token or as a
 * guest (null). It taps through the pages and uses waitUntil to poll until the backend's answers
 * reach the UI. Assertions then read both the views and the backend's JSON records. codePage
 * brings a guest to the SMS code page, signInByCode finishes a sign-in there, and protocolPopup
 * picks out the shop-owner pop-up. tearDown drains pending work before resetting the backend for
 * the next test.
 */
package com.qualeza.latte.ec.mine;

import android.text.Spanned;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.ec.mine.delegate.SettingsDelegate;
import com.qualeza.latte.ec.sign.SignInActivity1;
import com.qualeza.latte.ec.sign.SignInCodeActivity;
import com.qualeza.latte.ec.sign.SignInPopActivity;
import com.qualeza.latte.ec.sign.SignUpAuthClickSpan;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.qualeza.latte.ec.mine.MinePaths.header;
import static com.qualeza.latte.ec.mine.MinePaths.layout;
import static com.qualeza.latte.ec.mine.MinePaths.openMine;
import static com.qualeza.latte.ec.mine.MinePaths.start;
import static com.qualeza.latte.ec.mine.MinePaths.tapGrid;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings' 协议 lists the stand-in's protocols and opens each; a sign-in agreement with a
 * summary opens its pop-up (/mine/sign/pop), then its whole text; a shop owner who has not agreed
 * to the shop-owner protocol gets Home's pop-up on signing in, and agreeing is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementsTest {
    @After
    public void tearDown() {
        // Pending work is drained first, so nothing this test started runs against the freshly
        // reset backend state.
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void settingsListsTheProtocolsAndOpensOne() {
        RecyclerView mine = openMine("standin-token-2");
        tapGrid(mine, "设置");
        start(SettingsDelegate.class).get().findViewById(R.id.layoutAuth).performClick();
        ProtocolListDeleagate page = start(ProtocolListDeleagate.class).get();
        RecyclerView list = page.findViewById(R.id.protocol_list);
        // The expected count comes from the backend's protocols array, so the test follows
        // whatever protocols the backend holds rather than a fixed number.
        int all = backend().state().data().getJSONArray("protocols").size();
        // The adapter fills asynchronously, and waiting for the full count keeps the text checks
        // from seeing a partly loaded list.
        waitUntil("the protocols", 10, () -> list.getAdapter().getItemCount() == all);
        // The list gets a 1080x1920 size so it binds rows to child views that texts and getChildAt
        // can see.
        layout(list, 1080, 1920);
        assertTrue(texts(list).containsAll(Arrays.asList("店主服务协议", "隐私政策")));

        // Only bound children are scanned. The row whose texts include 隐私政策 gets its item_protocol
        // view clicked, and no match means no click.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("隐私政策")) {
                list.getChildAt(i).findViewById(R.id.item_protocol).performClick();
            }
        }
        AuthDetailCotentDelegate detail = start(AuthDetailCotentDelegate.class).get();
        assertEquals("隐私政策", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        WebView web = detail.findViewById(R.id.webView);
        // The shadow records the last loadDataWithBaseURL call, so this checks the HTML body
        // handed to the WebView, not what it rendered.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>隐私政策正文</p>"));
    }

    @Test
    public void aShopOwnerSigningInAgreesToTheShopOwnerProtocol() {
        // owner is the backend's live record for the member, which is why the wait below can see
        // the agreement written into it.
        JSONObject owner = backend().state().member("standin-token-1");
        // Removing index_page leaves the member without that agreement, and that is the condition
        // for Home's pop-up on sign-in.
        owner.getJSONObject("agreements").remove("index_page");
        // Mine opens as a guest (null token), so the sign-in goes through the code page.
        RecyclerView mine = openMine(null);
        signInByCode(mine, owner.getString("phone"));

        // protocolPopup returns null until the pop-up is both created and showing.
        waitUntil("the shop-owner protocol", 10, () -> protocolPopup() != null);
        PopupWindow pop = protocolPopup();
        TextView content = pop.getContentView().findViewById(R.id.tip_content);
        // The content text is the failure message, so a mismatch shows what the pop-up actually
        // said.
        assertTrue(content.getText().toString(), content.getText().toString().contains("店主服务协议"));
        pop.getContentView().findViewById(R.id.tip_agree).performClick();
        // Agreeing is kept when the backend sets agreements.index_page to 1 for this member.
        waitUntil("the agreement kept", 10, () -> owner.getJSONObject("agreements").getIntValue("index_page") == 1);
        waitUntil("the pop-up gone", 10, () -> !pop.isShowing());
        assertTrue(AccountManager.isSignIn());
    }

    @Test
    public void aSignInAgreementWithASummaryOpensItsPopUpThenTheWholeText() {
        SignInCodeActivity page = codePage(openMine(null));
        TextView links = page.findViewById(R.id.tvAuth);
        // The sign-in agreements arrive asynchronously, and the spans only exist once the link
        // text has been built.
        waitUntil("the sign-in agreements", 10, () -> links.getText().toString().contains("《隐私政策》"));
        Spanned text = (Spanned) links.getText();
        // Every SignUpAuthClickSpan over the whole text is checked. Only the one whose object
        // names 隐私政策 is fired, calling onClick as a tap would.
        for (SignUpAuthClickSpan link : text.getSpans(0, text.length(), SignUpAuthClickSpan.class)) {
            if ("隐私政策".equals(link.getObject().getString("protocol_name"))) {
                link.onClick(links);
            }
        }
        SignInPopActivity pop = start(SignInPopActivity.class).get();
        assertEquals("隐私政策", ((TextView) pop.findViewById(R.id.tvPopTitle)).getText().toString());
        assertEquals("请阅读并同意隐私政策", ((TextView) pop.findViewById(R.id.tvPopContent)).getText().toString());
        // The left button opens the whole text, and the right button must then finish the pop-up
        // activity.
        pop.findViewById(R.id.tvPopLeft).performClick();
        AuthDetailCotentDelegate detail = start(AuthDetailCotentDelegate.class).get();
        WebView web = detail.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>隐私政策正文</p>"));
        pop.findViewById(R.id.tvPopRight).performClick();
        assertTrue(pop.isFinishing());
    }

    /** Mine's guest header and the SMS code page (one-tap fails). */
    private static SignInCodeActivity codePage(RecyclerView mine) {
        TextView name = header(mine).findViewById(R.id.tvNickName);
        // The header fills after loading, so the click waits until the guest label 未登录 is shown.
        waitUntil("the guest header", 10, () -> "未登录".equals(name.getText().toString()));
        name.performClick();
        // The one-tap page SignInActivity1 comes first and then gives way to the SMS code page.
        follow(SignInActivity1.class, 10);
        return follow(SignInCodeActivity.class, 10);
    }

    /** The SMS code page signs in with the stand-in's code. */
    private static void signInByCode(RecyclerView mine, String phone) {
        SignInCodeActivity page = codePage(mine);
        ((EditText) page.findViewById(R.id.etPhone)).setText(phone);
        page.findViewById(R.id.tvSend).performClick();
        // A one-element array lets the polling lambda hand the code out. The loop keeps the last
        // unused code for this phone.
        String[] code = new String[1];
        waitUntil("the stand-in's code", 10, () -> {
            for (Object o : backend().state().data().getJSONArray("sms_codes")) {
                JSONObject c = (JSONObject) o;
                if (phone.equals(c.getString("phone")) && !c.getBooleanValue("used")) {
                    code[0] = c.getString("code");
                }
            }
            return code[0] != null;
        });
        ((EditText) page.findViewById(R.id.etCode)).setText(code[0]);
        page.findViewById(R.id.iconSelect).performClick();
        page.findViewById(R.id.tvLogin).performClick();
        // The code page finishing is taken as the sign-in having completed.
        waitUntil("signed in", 10, page::isFinishing);
    }

    /** The shop-owner protocol's pop-up while it shows. */
    private static PopupWindow protocolPopup() {
        // The latest pop-up may be some other window, so it counts only while showing and only if
        // its content has tip_content.
        PopupWindow pop = AppHarness.latestPopupWindow();
        return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.tip_content) != null ? pop : null;
    }
}
