/*
 * Reuses AuthDetailDelegate's titled WebView screen but treats the "content" extra as an HTML
 * fragment instead of a URL. The fragment is wrapped in a full page and loaded straight into the
 * WebView.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Titled page showing an agreement whose text (HTML) is passed in (/activity/main/content/desc,
 * extras title and content).
 */
public class AuthDetailCotentDelegate extends AuthDetailDelegate {

    /**
     * The HTML goes under the same "content" key that the parent's extra() reads, so the parent's
     * onBindView passes it to the show override below.
     */
    public static Intent newInstance(Context context, String title, String content) {
        Intent intent = new Intent(context, AuthDetailCotentDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void show(String content) {
        // The viewport meta fits the page to the device width, and the img rule shrinks wide
        // images so they never overflow it.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + content + "</body></html>";
        mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
