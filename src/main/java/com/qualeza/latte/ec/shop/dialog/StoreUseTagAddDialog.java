/*
 * Shows a popup with a text field for creating or renaming a tag. Confirming with non-empty text
 * posts tag_name, plus tag_id when one was given, as a raw body. On success the listener gets the
 * ID returned by the server and the popup closes. On error the server message is shown as a toast
 * and the popup stays open for another try.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.widget.EditText;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.hjq.toast.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

public class StoreUseTagAddDialog extends BasePopupWindow {

    UseTagAddListener listener;

    /**
     * An empty tag_id makes the request carry only tag_name; tag_name only pre-fills the field
     * when it is not empty.
     */
    public StoreUseTagAddDialog(Context context, String tag_id, String tag_name, UseTagAddListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_use_tag_add));
        this.listener = listener;
        EditText view = (EditText) findViewById(R.id.edt_content);
        if (!TextUtils.isEmpty(tag_name))
            view.setText(tag_name);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Blank input shows a toast and sends no request, so the popup stays open.
            if (view.getText().length() > 0) {
                addTag(tag_id, view.getText().toString());
            } else {
                ToastUtils.show("请输入标签");
            }
        });
    }

    private void addTag(String tag_id, String tag_name) {
        RestClientBuilder builder = RestClient.builder()
                .url("v2/group-owner/tags-edit");
        // tag_id is added as a parameter only when present, so the same endpoint serves both new
        // and existing tags.
        if (!TextUtils.isEmpty(tag_id))
            builder.params("tag_id", tag_id);
        builder.params("tag_name", tag_name)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response must hold a "data" object with a tag_id. For a new tag,
                        // that is where the ID is learned, and the listener receives it together
                        // with the name that was sent.
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        String tag_id = data.getString("tag_id");
                        if (listener != null)
                            listener.onSuccess(tag_id, tag_name);
                        dismiss();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Errors only surface the message; the popup is not dismissed, so the
                        // entered text is kept.
                        ToastUtils.show(msg);
                    }
                })
                .build()
                .postRaw();
    }

    /**
     * Called once for each successful save, with the server's tag_id and the submitted name.
     */
    public interface UseTagAddListener {
        void onSuccess(String tag_id, String tag_name);
    }
}
