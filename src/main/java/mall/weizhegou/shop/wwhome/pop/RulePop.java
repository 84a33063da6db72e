/*
 * Shows a rules text with an agree toggle, a commit button and a close button, and reports the
 * user's actions to an OnClickCommit listener rather than closing itself. The label under the
 * rules and the toggle icon both flip the same isSelected flag, and commit goes through only while
 * that flag is set. When the window is dismissed, the OnOkDisMissListener is told whether a commit
 * was accepted first.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.common.WeiWebLinkMethod;

import razerdp.basepopup.BasePopupWindow;

public class RulePop extends BasePopupWindow {
    private Context context;
    private OnClickCommit listener;
    private String desc;
    private String content;
    private boolean isSelected = false;
    /**
     * Set true by an accepted commit and never set back, so any dismissal after that reports true.
     */
    private boolean isOkDisMiss = false;
    private OnOkDisMissListener onOkDisMissListener;

    public interface OnClickCommit {
        //申请及提交
        void onApplyCommit();

        //关闭规则
        void onCloseRule();
    }

    public RulePop(Context context, String content, String desc) {
        super(context);
        setContentView(createPopupById(R.layout.pop_rule_layout));
        this.context = context;
        this.content = content;
        this.desc = desc;
        // Tapping outside does not close this popup, so dismissal has to come from a call to
        // dismiss, for example inside the listener.
        setOutSideDismiss(false);
        IconTextView pop_rule_select = findViewById(R.id.pop_rule_select);
        AppCompatTextView pop_rule_content = findViewById(R.id.pop_rule_content);
        AppCompatTextView pop_rule_desc = findViewById(R.id.pop_rule_desc);
        if (EmptyUtils.isNotEmpty(content)) {
            // The content is rendered as HTML and WeiWebLinkMethod handles taps on its links;
            // empty content leaves the layout's own text.
            pop_rule_content.setText(Html.fromHtml(content));
            pop_rule_content.setMovementMethod(WeiWebLinkMethod.getInstance(context));
        }
        if (EmptyUtils.isNotEmpty(desc)) {
            // desc is wrapped in book-title brackets after a fixed agreement phrase, so the label
            // reads as consent to that named document.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("我已经阅读并同意");
            stringBuffer.append("《" + desc + "》");
            pop_rule_desc.setText(stringBuffer.toString());
        }

        // Same toggle as the icon below: selected shows one icon glyph in the green color,
        // unselected another in the grey color.
        pop_rule_desc.setOnClickListener(v -> {
            if (!isSelected) {
                isSelected = true;
                pop_rule_select.setTextColor(ContextCompat.getColor(context, R.color.ec_color_35c5a0));
                pop_rule_select.setText("{icon-7a7}");
            } else {
                isSelected = false;
                pop_rule_select.setText("{icon-70c}");
                pop_rule_select.setTextColor(ContextCompat.getColor(context, R.color.ec_color_text_b8babf));
            }
        });

        pop_rule_select.setOnClickListener(v -> {
            if (!isSelected) {
                isSelected = true;
                pop_rule_select.setTextColor(ContextCompat.getColor(context, R.color.ec_color_35c5a0));
                pop_rule_select.setText("{icon-7a7}");
            } else {
                isSelected = false;
                pop_rule_select.setText("{icon-70c}");
                pop_rule_select.setTextColor(ContextCompat.getColor(context, R.color.ec_color_text_b8babf));
            }
        });

        findViewById(R.id.pop_rule_commit).setOnClickListener(v -> {
            // Without a listener the tap does nothing even when agreed, and isOkDisMiss stays
            // false. The flag is set before onApplyCommit so a dismiss made inside that call
            // already reports true.
            if (isSelected) {
                if (listener != null) {
                    isOkDisMiss = true;
                    listener.onApplyCommit();
                }
            } else {
                ToastUtils.show("请先阅读并同意协议！");
            }
        });
        // The close button only notifies the listener; the popup stays open unless the listener
        // dismisses it.
        findViewById(R.id.dialog_rule_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseRule();
            }
        });


    }

    @Override
    public void onDismiss() {
        // Reports the flag before the base class runs its own dismissal handling.
        if (onOkDisMissListener != null) {
            onOkDisMissListener.okDisMiss(isOkDisMiss);
        }
        super.onDismiss();
    }

    public void setListener(OnClickCommit listener) {
        this.listener = listener;
    }


    public interface OnOkDisMissListener {
        void okDisMiss(boolean isOk);
    }

    public void setOnOkDisMissListener(OnOkDisMissListener onOkDisMissListener) {
        this.onOkDisMissListener = onOkDisMissListener;
    }
}
