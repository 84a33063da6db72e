/*
 * Shows a text box for adding or editing a remark about one user, filled in with any remark passed
 * in. Confirm with empty text shows a toast and keeps the dialog open. Otherwise the remark and
 * the user id are posted to the remark-edit endpoint. Only a successful response notifies
 * UseTagAddListener with the id and text and closes the dialog.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.utils.TextUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.hjq.toast.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

public class StoreRemarkAddDialog extends BasePopupWindow {

    UseTagAddListener listener;
    public StoreRemarkAddDialog(Context context,String uId,String content,UseTagAddListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_user_remark_add));
        this.listener = listener;
        EditText editText = findViewById(R.id.edt_content);
        // The box is filled only for a non-empty remark, so a new remark starts blank.
        if (!TextUtils.isEmpty(content)){
            editText.setText(content);
        }
        View tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View tv_confirm = findViewById(R.id.tv_sure);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length check counts raw characters, so text made only of spaces still passes
                // and is sent.
                if (editText.getText().length() <= 0){
                    ToastUtils.show("请输入备注");
                }else {
                    addTag(uId,editText.getText().toString());
                }
            }
        });
    }

    /**
     * Posts remark and to_uid as a raw body to the relative path v2/group-owner/remark-edit. The
     * dialog stays open until the success callback runs.
     */
    private void addTag(String uId,String content) {
        RestClientBuilder restClientBuilder = RestClient.builder()
                .url("v2/group-owner/remark-edit");
        restClientBuilder.params("remark", content);
        restClientBuilder.params("to_uid", uId);
        restClientBuilder.raw().success(new ISuccess() {
            @Override
            public void onSuccess(String resp) {
                if (listener != null){
                    // Passes back the same uid and text that were sent, not anything read from
                    // resp.
                    listener.onSuccess(uId,content);
                }
                dismiss();
            }
        }).build().postRaw();
    }


    public interface UseTagAddListener{
        void onSuccess(String uid,String content);
    }
}
