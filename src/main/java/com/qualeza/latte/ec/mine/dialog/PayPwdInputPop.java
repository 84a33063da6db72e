/*
 * Shows a password entry popup in one of three modes chosen by the type argument: enabling
 * password-free payment, disabling it, or confirming a balance payment. The constructor sets the
 * title and subtitle, chooses the InputListener given to the PasswordInputView, and wires the
 * forget and close buttons. In enable and disable mode the entered password goes to open, which
 * posts it to v1/member/is-secret-free and on success caches and broadcasts the new switch value.
 * In pay mode the caller's listener handles the password, and the open-free link replaces this
 * popup with a nested enable-mode one. isControl and OnDismissControlListener tell the host screen
 * whether to hide its own layout when the popup closes.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.PasswordInputView;
import com.qualeza.latte.ui.PasswordInputView.InputListener;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class PayPwdInputPop extends BasePopupWindow {
    /**
     * Called on close-icon taps and when the nested enable popup is dismissed; it may be null.
     */
    private OnDismissControlListener listener;
    PasswordInputView inputView;
    /**
     * True asks the host to hide its layout along with this popup. It is set false only while
     * switching to the nested popup.
     */
    private boolean isControl = true;

    public interface OnDismissControlListener {
        void onControlDismiss(boolean isControl);
    }

    /**
     * These are the values accepted for type. Any other value leaves both titles empty and gives
     * the input view a null listener.
     */
    public @interface PwdType {
        int TYPE_OPEN = 1;
        int TYPE_CLOSE = 2;
        int TYPE_PAY = 3;
    }

    public PayPwdInputPop(Context context, int type, String netPayMoney, InputListener payInputListener) {
        super(context);
        setContentView(createPopupById(R.layout.pop_pay_pwd_input));
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvSubTitle = findViewById(R.id.tvSubTitle);

        String title = "";
        String subTitle = "";
        InputListener inputListener = null;
        switch (type) {
            case PwdType.TYPE_OPEN:
                findViewById(R.id.tvOpenFree).setVisibility(View.GONE);
                title = "开通免密支付";
                subTitle = "请输入密码确认开通免密支付服务";
                // Enable passes switch value 1 to open, and close passes 0.
                inputListener = pwd -> {
                    open(1, pwd);
                };
                break;
            case PwdType.TYPE_CLOSE:
                findViewById(R.id.tvOpenFree).setVisibility(View.GONE);
                title = "关闭免密支付";
                subTitle = "请输入密码确认关闭免密支付服务";
                inputListener = pwd -> {
                    open(0, pwd);
                };
                break;
            case PwdType.TYPE_PAY:
                title = "请输入支付密码";
                subTitle = "将通过余额支付¥" + netPayMoney;
                TextView tvOpenFree = findViewById(R.id.tvOpenFree);
                tvOpenFree.setVisibility(View.VISIBLE);
                // If the caller passes null in pay mode, the input view gets no listener and a
                // typed password triggers nothing from this class.
                if (payInputListener != null) {
                    inputListener = payInputListener;
                }

                tvOpenFree.setOnClickListener(v -> {
                    //主界面不隐藏布局
                    isControl = false;
                    // isControl is cleared and posted under play_no_dismiss before dismissing, so
                    // the host keeps its layout while this popup is replaced.
                    EventBus.getDefault().post(new MessageEvent<>("play_no_dismiss", isControl));
                    dismiss();
                    //开通
                    PayPwdInputPop inputPop = new PayPwdInputPop(context,PwdType.TYPE_OPEN,"",null);
                    inputPop.setOutSideDismiss(false);
                    inputPop.setKeyboardAdaptive(true);
                    // The nested popup reuses this popup's control listener, and its dismiss
                    // listener reads this instance's isControl only when it fires.
                    inputPop.setListener(listener);
                    inputPop.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if(null != listener){
                                listener.onControlDismiss(isControl);
                            }
                        }
                    });
                    inputPop.setKeyboardAdaptionMode(131072);
                    inputPop.showPopupWindow();
                    //主界面自动隐藏整个布局
                    isControl = true;
                });
                break;
        }

        findViewById(R.id.tvForget).setOnClickListener(v -> {
            // ARouter resolves this path string at runtime, so it must match a registered route.
            ARouter.getInstance().build("/mine/new/pay/pwd/forget").navigation();
        });

        findViewById(R.id.iconClose).setOnClickListener(v -> {
            if(null != listener){
                // The close icon always reports true, so the host hides its layout as well.
                listener.onControlDismiss(true);
            }
            isControl = true;
            dismiss();
        });

        tvSubTitle.setText(subTitle);
        tvTitle.setText(title);

        inputView = findViewById(R.id.pwdInput);
        setAutoShowKeyboard(inputView,true);
        inputView.setInputListener(inputListener);

    }

    public void setListener(OnDismissControlListener listener) {
        this.listener = listener;
    }

    /**
     * isSwitch is 1 to enable and 0 to disable. On success the toast, the is_secret_fee cache and
     * the secret_fee event all carry that value before the popup dismisses. On error GlobleError
     * handles the code and message first, and then the input is cleared for another try.
     */
    private void open(final int isSwitch, String pwd) {
        RestClient.builder()
                .url("v1/member/is-secret-free")
                .params("switch", isSwitch)
                .params("pay_pwd", pwd)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show(isSwitch == 1 ? "开通免密支付成功" : "关闭免密支付成功");
                        MidCache.putSharedInt("is_secret_fee", isSwitch);
                        EventBus.getDefault().post(new MessageEvent<>("secret_fee", isSwitch));
                        dismiss();
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        clearText();
                    }
                })
                .build()
                .postRaw();
    }

    public void clearText() {
        // Clearing is skipped when the popup is not showing or the input view is not bound.
        if (isShowing()) {
            if (inputView != null) {
                inputView.setText("");
            }
        }
    }

    public boolean isControl() {
        return isControl;
    }
}
