/*
 * Sets the payment password in a popup with two fields. Each field's watcher toggles that field's
 * eye icon and calls canCommit, which submits as soon as both fields hold exactly six characters.
 * commit compares the two entries and posts them to v1/member/set-pay-pwd when they match;
 * otherwise it shows the mismatch notice. On success it caches is_setting_pwd as 1 and posts a
 * set_pay_pwd event. Each eye icon keeps its masked or plain state in its view tag, and onDismiss
 * closes the keyboard before the base class dismiss runs.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class PayPwdSettingPop extends BasePopupWindow {
    /**
     * The mismatch message is made INVISIBLE rather than GONE whenever either field is not six
     * characters, so it keeps its space in the layout.
     */
    TextView tvNotice;
    EditWithClearWidget edtPayPwd1;
    EditWithClearWidget edtPayPwd2;

    public PayPwdSettingPop(Context context) {
        super(context);

        setContentView(createPopupById(R.layout.pop_pay_pwd_setting));

        findViewById(R.id.iconClose).setOnClickListener(v -> {
            dismiss();
        });

        edtPayPwd1 = findViewById(R.id.edtPayPwd1);
        edtPayPwd2 = findViewById(R.id.edtPayPwd2);

        tvNotice = findViewById(R.id.tvNotice);

        IconTextView iconPayPwd1 = findViewById(R.id.iconPayPwd1);
        IconTextView iconPayPwd2 = findViewById(R.id.iconPayPwd2);

        // Only the first field gets focus and the keyboard when the popup shows.
        setAutoShowKeyboard(edtPayPwd1, true);

        edtPayPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                // The eye icon is visible only while its field has text.
                iconPayPwd1.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
                canCommit();
            }
        });

        edtPayPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                iconPayPwd2.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
                // Editing the second field re-runs the same check, so finishing either field can
                // trigger the submit.
                canCommit();
            }
        });

        // A false tag means the text is masked. Each click reads the tag, switches the
        // transformation method and icon text, then stores the flipped value.
        iconPayPwd2.setTag(false);
        iconPayPwd2.setOnClickListener(v -> {
            boolean showPwd = (boolean) iconPayPwd2.getTag();
            if (showPwd) {//隐藏
                edtPayPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                iconPayPwd2.setText("{icon-7a3}");
            } else {
                edtPayPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                iconPayPwd2.setText("{icon-7a2}");
            }
            // After the switch the cursor is moved to the end of the current text. This is skipped
            // when the field is empty.
            String pwd = edtPayPwd2.getText().toString();
            if (!TextUtils.isEmpty(pwd)) {
                edtPayPwd2.setSelection(pwd.length());
            }
            iconPayPwd2.setTag(!showPwd);
        });

        // The first field has the same toggle with its own tag, so the two fields are shown or
        // masked independently.
        iconPayPwd1.setTag(false);
        iconPayPwd1.setOnClickListener(v -> {
            boolean showPwd = (boolean) iconPayPwd1.getTag();
            if (showPwd) {//隐藏
                edtPayPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                iconPayPwd1.setText("{icon-7a3}");
            } else {
                edtPayPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                iconPayPwd1.setText("{icon-7a2}");
            }
            String pwd = edtPayPwd1.getText().toString();
            if (!TextUtils.isEmpty(pwd)) {
                edtPayPwd1.setSelection(pwd.length());
            }
            iconPayPwd1.setTag(!showPwd);
        });
    }

    /**
     * This runs after every edit in either field, so typing the sixth character of the second
     * entry, for example 123456 in both, sends the request at once without a confirm button. A
     * field shorter or longer than six hides the notice again.
     */
    private void canCommit() {
        String pwd1 = edtPayPwd1.getText().toString();
        String pwd2 = edtPayPwd2.getText().toString();
        if (TextUtils.isEmpty(pwd1) || pwd1.length() != 6 || TextUtils.isEmpty(pwd2) || pwd2.length() != 6) {
            tvNotice.setVisibility(View.INVISIBLE);
        } else {
            commit(pwd1, pwd2);
        }
    }

    private void commit(String pwd1, String pwd2) {
        // On a mismatch such as 123456 against 123465, no request is sent, and the notice stays
        // until a field no longer has six characters.
        if (pwd1.equals(pwd2)) {
            RestClient.builder()
                    .url("v1/member/set-pay-pwd")
                    .params("pay_pwd", pwd1)
                    .params("re_pay_pwd", pwd2)
                    .raw()
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // The popup is dismissed first. The toast, the cached flag and the
                            // set_pay_pwd event then tell the rest of the app that a password now
                            // exists.
                            dismiss();
                            ToastUtils.show("设置支付密码成功");
                            MidCache.putSharedInt("is_setting_pwd", 1);
                            EventBus.getDefault().post(new MessageEvent<>("set_pay_pwd", ""));
                        }
                    })
                    .build()
                    .postRaw();
        } else {
            tvNotice.setText("两次密码输入不一致，请重新确认");
            tvNotice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDismiss() {
        // The keyboard is closed through the first field before the base class completes the
        // dismiss.
        razerdp.util.KeyboardUtils.close(edtPayPwd1);
        super.onDismiss();
    }
}
