/*
 * Shows an after-sales customer-service popup with an online row and a phone row, each starting
 * with a highlighted label drawn by KefuSpan. The constructor starts a GET for the service-hours
 * text, then inflates the layout; a successful reply replaces the title text. Clicking either row
 * calls the matching OnClickTools method, if one was set through setOnClickTools, and then
 * dismisses the popup. Cancel only dismisses.
 */
package com.qualeza.latte.ui.navigation;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.storage.LattePreference;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class KefuPopSalePopWindow extends BasePopupWindow {
    private Context context;
    TextView sale_kefu_title;
    public KefuPopSalePopWindow(Context ctx) {
        super(ctx);
        context=ctx;
        // The request starts before sale_kefu_title is looked up below, which is why the success
        // callback checks the field for null.
        getServiceTime();
        //设置弹窗的内容view
        setContentView(createPopupById(R.layout.dialog_kefu_sale_layout));
        AppCompatTextView phoneContent = findViewById(R.id.sale_kefu_phone_content);
        AppCompatTextView onlineContent = findViewById(R.id.sale_kefu_online_content);
        sale_kefu_title = findViewById(R.id.sale_kefu_title);
        mixTextKefu(ctx, " 我们将全心全意为您提供满意周到的咨询服务，即将跳转微信为您服务", "立即咨询", onlineContent);
        mixTextKefu(ctx, " 售后客服电话，咨询人数较多，建议优先选择在线客服", "当前预计等待5分钟", phoneContent);
        findViewById(R.id.sale_kefu_online_cl).setOnClickListener(v -> {
            if (onClickTools != null) onClickTools.onOnlineClick();
            if (isShowing()) dismiss();
        });
        findViewById(R.id.sale_kefu_phone_cl).setOnClickListener(v -> {
            if (onClickTools != null) onClickTools.onPhoneClick();
            if (isShowing()) dismiss();
        });
        findViewById(R.id.sale_kefu_cancel).setOnClickListener(v -> {
            if (isShowing()) dismiss();
        });
    }

    /**
     * Builds text followed by content and spans the first text.length() characters. For example,
     * "立即咨询" covers characters 0 to 4 and the sentence follows. If content is empty, the view
     * keeps its layout text. The span fills its background at alpha 26 of 255, so the label text,
     * which uses the same colour, stays readable.
     */
    private void mixTextKefu(Context ctx, String content, String text, AppCompatTextView onlineContent) {
        KefuSpan onlineSpan = new KefuSpan(AutoSizeUtils.pt2px(ctx, 9), 5, AutoSizeUtils.pt2px(ctx, 2), ContextCompat.getColor(ctx, R.color.ec_color_00a0e9), Color.parseColor("#00a0e9"), 26, ContextCompat.getColor(ctx, R.color.ec_color_00a0e9));

        if (EmptyUtils.isNotEmpty(content)) {
            SpannableString spannableString = new SpannableString(text + content);
            spannableString.setSpan(onlineSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            onlineContent.setText(spannableString);
        }
    }

    /**
     * Without a listener, both rows just dismiss the popup.
     */
    public void setOnClickTools(OnClickTools onClickTools) {
        this.onClickTools = onClickTools;
    }

    private OnClickTools onClickTools;

    public interface OnClickTools {
        void onOnlineClick();

        void onPhoneClick();
    }

    private void getServiceTime() {
        // The base URL comes from the "app_im_chat" preference. If it is missing, the default ""
        // leaves only the relative path "/api/v1/service/work-time".
        String imUrl = LattePreference.getAppPreference().getString("app_im_chat", "");
        RestClient.builder()
                .url(imUrl + "/api/v1/service/work-time")
                .params("company_id", 6)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Reads data.work_time_words from the JSON reply. A parse failure or a
                            // missing field is swallowed and the title stays unchanged; the error
                            // callback does nothing as well.
                            String string = JSON.parseObject(response).getJSONObject("data").getString("work_time_words");
                            if (sale_kefu_title != null) {
                                sale_kefu_title.setText(string);
                            }
                        } catch (Exception e) {

                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .build()
                .get();

    }
}
