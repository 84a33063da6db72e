/*
 * Review dialog for a member store upgrade request: the user picks approve or reject, gives a
 * reason when rejecting, and submits. Two flags record the choice and drive the icons; on commit
 * they become status 3 for approve or 4 for reject, which is posted with the request id and the
 * text field as remark. A successful post shows a toast and calls the optional OnCommitListener;
 * the popup itself stays open.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cc.shinichi.library2.tool.ui.ToastUtil;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

public class MemberReasonPop extends BaseHeightPopWindow {
    /**
     * isSelect marks approve and isSelect_1 marks reject; the click handlers always set exactly
     * one of them, starting with approve.
     */
    private boolean isSelect = true;
    private boolean isSelect_1 = false;
    private Context context;
    private AppCompatEditText dialogEdiText;
    /**
     * Defaults to 3 to match the initial approve choice; rewritten on each commit.
     */
    private int status = 3;
    private String id_2;
    private OnCommitListener listener;

    public MemberReasonPop(Context context, String id) {
        super(context);
        this.context = context;
        this.id_2 = id;
        setContentView(R.layout.dialog_member_reason_layout);
        TextBoldView dialogTitle = findViewById(R.id.dialog_title);
        TonnyUtil.tonnyColorStyle(context, dialogTitle, "审核", "#01A1EA");

        IconTextView dialogIcon = (IconTextView) findViewById(R.id.iconSelect);
        IconTextView dialogIcon_no = (IconTextView) findViewById(R.id.iconSelect_no);
        dialogEdiText = (AppCompatEditText) findViewById(R.id.dialog_editext);
        // Draws the initial icon state; the same logic runs again in changeUiSelect after each
        // choice.
        if (isSelect) {
            dialogIcon.setText("{icon-70b}");
            dialogIcon.setTextColor(ContextCompat.getColor(context, R.color.ec_text_red_c20114));
        } else {
            dialogIcon.setText("{icon-70c}");
            dialogIcon.setTextColor(ContextCompat.getColor(context, R.color.ec_text_999999));
        }
        if (isSelect_1) {
            dialogIcon_no.setText("{icon-70b}");
            dialogIcon_no.setTextColor(ContextCompat.getColor(context, R.color.ec_text_red_c20114));
        } else {
            dialogIcon_no.setText("{icon-70c}");
            dialogIcon_no.setTextColor(ContextCompat.getColor(context, R.color.ec_text_999999));
        }
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            isSelect_1 = false;
            isSelect = true;
            dialogEdiText.setHint("请输入通过原因");
            // INVISIBLE rather than GONE keeps the field's space, and checkReason treats an
            // invisible field as needing no reason.
            dialogEdiText.setVisibility(View.INVISIBLE);
            changeUiSelect(dialogIcon, dialogIcon_no);
        });

        findViewById(R.id.dialog_no).setOnClickListener(v -> {
            isSelect_1 = true;
            isSelect = false;
            dialogEdiText.setHint("请输入拒绝原因");
            dialogEdiText.setVisibility(View.VISIBLE);
            changeUiSelect(dialogIcon, dialogIcon_no);
        });

        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            if (isShowing())
                dismiss();
        });
        // The status is set before validation, so a failed check still leaves status at the latest
        // choice.
        findViewById(R.id.dialog_commit).setOnClickListener(v -> {
            if (isSelect) {
                status = 3;
            } else if (isSelect_1) {
                status = 4;
            }
            if (checkReason()) {
                commitBySystem();
            }

        });
    }

    //检查是否填写了理由
    private boolean checkReason() {
        // A reason is required only while the field is visible, i.e. after reject was chosen; the
        // toast reuses the hint as its message, e.g. 请输入拒绝原因.
        if (EmptyUtils.isEmpty(dialogEdiText.getText().toString()) && dialogEdiText.getVisibility() == View.VISIBLE) {
            ToastUtil.getInstance()._short(context,dialogEdiText.getHint().toString());
            return false;
        } else {
            return true;
        }
    }

    private void commitBySystem() {
        // Posts raw params id, status and remark; remark is the field's current text for either
        // choice and may be empty on approve.
        Call call = RestClient.builder()
                .url("v1/member-store/audit-upg-apply")
                .params("id", id_2)
                .params("status", status)
                .params("remark", dialogEdiText.getText().toString())
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtil.getInstance()._short(context, "提交成功");
                        // The listener is optional; without one, success only shows the toast.
                        if (listener!=null)
                            listener.onCommit();
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        // The call is added to mCalls, inherited from BaseHeightPopWindow.
        mCalls.add(call);

    }

    /**
     * Selected options show icon-70b in red, unselected ones icon-70c in grey.
     */
    private void changeUiSelect(IconTextView dialogIcon, IconTextView dialogIcon_no) {
        if (isSelect) {
            dialogIcon.setText("{icon-70b}");
            dialogIcon.setTextColor(ContextCompat.getColor(context, R.color.ec_text_red_c20114));
        } else {
            dialogIcon.setText("{icon-70c}");
            dialogIcon.setTextColor(ContextCompat.getColor(context, R.color.ec_text_999999));
        }
        if (isSelect_1) {
            dialogIcon_no.setText("{icon-70b}");
            dialogIcon_no.setTextColor(ContextCompat.getColor(context, R.color.ec_text_red_c20114));
        } else {
            dialogIcon_no.setText("{icon-70c}");
            dialogIcon_no.setTextColor(ContextCompat.getColor(context, R.color.ec_text_999999));
        }

    }

    public interface OnCommitListener{
        void onCommit();
    }

    public void setListener(OnCommitListener listener) {
        this.listener = listener;
    }
}
