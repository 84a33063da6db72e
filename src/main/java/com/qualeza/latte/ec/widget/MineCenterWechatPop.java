/*
 * Asks for a WeChat id in a popup, pre-filled with the current value when there is one. The
 * confirm view's selected state works as its enabled flag. It turns on only while the trimmed
 * input is 6 to 20 characters long, for example "  abc123  ", which trims to 6 characters. Tapping
 * confirm while it is selected passes the trimmed text to the listener. The popup does not dismiss
 * itself.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class MineCenterWechatPop extends BasePopupWindow {

    public MineCenterWechatPop(Context context, String wechat, OnWechatSureClickLisenter listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_mine_center_wechat));

        AppCompatEditText editText = findViewById(R.id.edtWechat);
        AppCompatTextView tvSure = findViewById(R.id.tvSure);

        if (!TextUtils.isEmpty(wechat)) {
            editText.setText(wechat);
            // A pre-filled value marks confirm as selected without checking its length; the length
            // rule applies only once the text is edited.
            tvSure.setSelected(true);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String wechat = s.toString().trim();
                if (!TextUtils.isEmpty(wechat) && wechat.length() >=6&&wechat.length() <= 20) {
                    tvSure.setSelected(true);
                } else {
                    tvSure.setSelected(false);
                }
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps while confirm is unselected, or with no listener, do nothing.
                if (tvSure.isSelected()) {
                    if (listener != null) {
                        String s = editText.getText().toString().trim();
                        listener.onWechatSure(s);
                    }
                }

            }
        });

    }

    public interface OnWechatSureClickLisenter {
        void onWechatSure(String wechat);
    }
}
