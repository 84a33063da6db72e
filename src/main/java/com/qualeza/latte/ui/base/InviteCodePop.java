/*
 * Popup that asks for an invite code and posts it to the member bind-superior endpoint, or lets
 * the user exit. Either path reports through OnDismissListener, and the popup's own code never
 * dismisses it, so the owner must. Success stores is_bing_generalize as true, which stops
 * BaseEcFragment from offering the popup again. In default mode, exiting also signs the user out.
 */
package com.qualeza.latte.ui.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class InviteCodePop extends BasePopupWindow implements View.OnClickListener {
    private OnDismissListener listener;
    private Context mContext;
    /**
     * True turns exit into a plain close without sign-out, and it is also the value a successful
     * binding reports to the listener.
     */
    private boolean isShopApply = false;

    public interface OnDismissListener {
        void onDisMiss(boolean isSubmit);
    }

    public InviteCodePop(Context context) {
        super(context);
        init(context);
    }

    public InviteCodePop(Context context, boolean isShopApply) {
        super(context);
        this.isShopApply = isShopApply;
        init(context);
    }

    public void init(Context context) {
        setContentView(createPopupById(R.layout.dialog_layout_invite_code));
        mContext = context;
        AppCompatEditText edtText=(AppCompatEditText) findViewById(R.id.edtText);
        AppCompatTextView tvSure=(AppCompatTextView) findViewById(R.id.tvSure);
        AppCompatTextView tvExit=(AppCompatTextView) findViewById(R.id.tvExit);
        tvExit.setOnClickListener(this);
        // Sure uses its own handler, while onClick only reacts to the exit button. Blank or
        // whitespace-only input shows a toast and sends nothing.
        tvSure.setOnClickListener(v -> {
            if (TextUtils.isEmpty(edtText.getText().toString().trim())) {
                ToastUtils.show("邀请码输入有误，请检查后重新输入");
            } else {
                bindSuperior(edtText.getText().toString().trim());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvExit) {
            if (!isShopApply) {
                // Clears the sign-in state and all local database rows, then broadcasts a logout
                // event.
                AccountManager.setSignState(false);
                DatabaseManager.getInstance().getDao().deleteAll();
                EventBus.getDefault().post(new MessageEvent<String>("logout", "退出登录"));
            }
            if (listener != null) {
                listener.onDisMiss(false);
            }
        }
    }

    private void bindSuperior(String referrer_uid) {
        RestClient.builder()
                .url("v1/member/bind-superior")
                .loader(mContext)
                .params("referrer_uid", referrer_uid)
                .raw()
                .success(response -> {
                    LattePreference.addCustomAppProfile("is_bing_generalize", String.valueOf(true));
                    EventBus.getDefault().post(new MessageEvent<>("BING_GENERALIZE", null));
                    ToastUtils.show("绑定邀请码成功");
                    if (listener != null) {
                        // In default mode this passes false, so BaseEcFragment's listener
                        // dismisses the popup.
                        listener.onDisMiss(isShopApply);
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }
}
