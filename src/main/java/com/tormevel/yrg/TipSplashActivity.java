/*
 * Shows the consent text with tappable protocol titles and two buttons. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy, so the popup's refusal reaches it as an
 * event on the main thread. Back goes to the same popup as the disagree button, so the page cannot
 * be dismissed without a choice.
 */
package com.tormevel.yrg;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.ec.mine.delegate.AuthDetailDelegate;
import com.qualeza.latte.ec.sign.SignUpAuthClickSpan;
import com.qualeza.latte.util.storage.LattePreference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First-run privacy consent. Agreeing stores MidCache "tip_argee" and starts the splash again so
 * the normal start runs; disagreeing asks once more (TipPopSurePopWindow), and refusing there
 * ("disable_tip") leaves the app.
 */
public class TipSplashActivity extends AppCompatActivity {

    private static final String REGISTER_PATH = "#/protocol/register?systemType=android&from=app";
    private static final String PRIVACY_PATH = "#/protocol/protocol1?systemType=android&from=app";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so the layout is inflated
        // with AppTheme instead of the theme the activity started with.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_splash);
        EventBus.getDefault().register(this);

        AppCompatTextView tvContent = findViewById(R.id.tvTipContent);
        tvContent.setText(linkProtocols(getString(R.string.tip_splash_content)));
        // LinkMovementMethod lets the click spans from linkProtocols receive taps. The transparent
        // highlight stops a coloured flash behind a tapped title.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));

        findViewById(R.id.tvTipAgree).setOnClickListener(v -> agree());
        findViewById(R.id.tvTipDisagree).setOnClickListener(v -> askAgain());
    }

    /**
     * Makes each 《…》 in the text open its protocol page: the first the user agreement, the second
     * the privacy policy.
     */
    private SpannableString linkProtocols(String text) {
        final SpannableString span = new SpannableString(text);
        final String[] paths = {REGISTER_PATH, PRIVACY_PATH};
        int from = 0;
        for (String path : paths) {
            // Example: "Read 《User Agreement》 and 《Privacy Policy》" links the first pair, brackets
            // included, to REGISTER_PATH. It then resumes after that 》 and links the second pair
            // to PRIVACY_PATH.
            final int start = text.indexOf("《", from);
            final int end = text.indexOf("》", start) + 1;
            // No 《 gives a start of -1, and no closing 》 gives an end of 0; either one stops
            // linking and leaves any later titles plain.
            if (start < 0 || end <= start) {
                break;
            }
            final String name = text.substring(start + 1, end - 1);
            final SignUpAuthClickSpan clickSpan = new SignUpAuthClickSpan();
            // The host is read from the "app_share_host" preference when the title is tapped, not
            // when the span is built. An unset host leaves only the path.
            clickSpan.setOnClickListener(v -> startActivity(AuthDetailDelegate.newInstance(this, name,
                    LattePreference.getAppPreference().getString("app_share_host", "") + path)));
            span.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tip_splash_link)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end;
        }
        return span;
    }

    private void agree() {
        MidCache.putSharedBoolean("tip_argee", true);
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK with NEW_TASK clears this activity's task, so back from the splash cannot
        // return to the consent page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void askAgain() {
        // Its "agree" only closes it, leaving this consent page up.
        new TipPopSurePopWindow(this).showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("disable_tip".equals(event.getAction())) {
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity.
            finishAffinity();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the page directly; it opens the same confirmation as the disagree
        // button.
        askAgain();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
