/*
 * Popup for choosing how a price difference is applied, with the saving shown as a formatted
 * amount. It is built from dialog_diff_order_layout; the constructor looks up the text and two
 * icon views, marks the initial choice, and sets the amount label. Each row tap swaps which icon
 * is highlighted and reports the choice to OnDiffListener. Reporting happens only on taps, never
 * for the initial state.
 */
package com.qualeza.latte.ec.cart.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;
import com.joanzapata.iconify.widget.IconTextView;

import razerdp.basepopup.BasePopupWindow;

public class DiffOrderPopWindow extends BasePopupWindow {

    private Context mContext;
    private AppCompatTextView dialogDiffShowTv;
    private IconTextView useSelect;
    private IconTextView moneySelect;
    private double diffMoney;
    private OnDiffListener listener;

    public void setListener(OnDiffListener listener) {
        this.listener = listener;
    }

    public interface OnDiffListener {

        /**
         * The argument is true for the money row and false for the use row.
         */
        void diffExchange(boolean isMoney);

    }

    public DiffOrderPopWindow(Context context, double diffPrice, boolean isUse) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_diff_order_layout));
        mContext = context;
        diffMoney = diffPrice;
        dialogDiffShowTv = findViewById(R.id.dialog_diff_show);
        useSelect = findViewById(R.id.dialog_exchange_use_select);
        moneySelect = findViewById(R.id.dialog_exchange_money_select);
        // The formatted amount is shown after the fixed prefix only when it is non-empty;
        // otherwise the label keeps its layout text.
        String result = PayUtil.formatToNumber(diffMoney, PayUtil.NUMBER_COUT);
        // The highlight is set before any tap, so the popup opens on the caller's choice.
        changeUiByUse(isUse);
        if (EmptyUtils.isNotEmpty(result)) {
            dialogDiffShowTv.setText("立省¥" + result);
        }

        // The use row takes the "{icon-648}" glyph in red, the money row reverts to "{icon-647}"
        // in gray, and false is reported.
        findViewById(R.id.dialog_user_cly).setOnClickListener(v -> {
            useSelect.setText("{icon-648}");
            useSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            moneySelect.setText("{icon-647}");
            moneySelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));

            if (listener != null) {
                listener.diffExchange(false);
            }
        });

        // Same swap the other way round, reporting true.
        findViewById(R.id.dialog_money_cly).setOnClickListener(v -> {
            moneySelect.setText("{icon-648}");
            moneySelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            useSelect.setText("{icon-647}");
            useSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));

            if (listener != null) {
                listener.diffExchange(true);
            }
        });
    }

    /**
     * isUse true highlights the money row and isUse false the use row, which matches the value
     * each click handler later reports.
     */
    private void changeUiByUse(boolean isUse) {
        if (isUse) {
            moneySelect.setText("{icon-648}");
            moneySelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            useSelect.setText("{icon-647}");
            useSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
        } else {
            useSelect.setText("{icon-648}");
            useSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            moneySelect.setText("{icon-647}");
            moneySelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
        }
    }

}
