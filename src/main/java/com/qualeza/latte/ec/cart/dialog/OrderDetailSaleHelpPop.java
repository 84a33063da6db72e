/*
 * Popups that render HTML text in a WebView, with a single button that dismisses. The
 * three-argument constructor sizes the popup to 90% of the screen height, lets outside taps
 * dismiss it, and wraps the text with getHtmlData before loading it. The two-argument constructor
 * uses a different layout and loads the text unchanged. It also blocks dismissal by outside taps,
 * so only its button closes it.
 */
package com.qualeza.latte.ec.cart.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description:订单详情  客服协助确认
 */
public class OrderDetailSaleHelpPop extends BasePopupWindow {

    public OrderDetailSaleHelpPop(Context context, String str,String s) {
        super(context);
        setContentView(createPopupById(R.layout.item_test_layout));
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // Example: a screen 2000 pixels tall gives a height of 1800; the int cast truncates any
        // fraction.
        setHeight((int) (screenHeight*0.9));
        setOutSideDismiss(true);

        WebView webView = (WebView) findViewById(R.id.tip_content);
        webView.loadDataWithBaseURL(null, getHtmlData(str), "text/html", "utf-8", null);
        findViewById(R.id.tip_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    /**
     * Wraps a fragment in a full document whose viewport and styles set a 13px font and fit images
     * and videos to the width. Example: abc becomes the head, then <p>abc</p>, then
     * </body></html>. The body is not escaped, so any markup in it is rendered.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<style>*,body,html,div,p{border:0;margin:0;padding:0;font-size:13px;line-height: 1.3 !important;} img{border:0;margin:0 !important;padding:0;line-height: 1.3 !important;width:100% !important;height:auto !important;float:none !important} video{width:100% !important;}</style></head><body>";
        String end = "</body></html>";
        StringBuilder com = new StringBuilder("<p>");
        com.append(bodyHTML);
        com.append("</p>");
        return head + com + end;
    }

    public OrderDetailSaleHelpPop(Context context, String proFileInf) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_order_detail_sale_help));
        setOutSideDismiss(false);

        WebView tvContent = findViewById(R.id.tvContent);
        // The text is loaded exactly as given, so any styling must already be in the caller's
        // HTML.
        tvContent.loadDataWithBaseURL(null, proFileInf, "text/html", "utf-8", null);

        findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
