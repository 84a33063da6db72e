/*
 * Popup that lets the user pick between two ways of applying a price difference, shown as a
 * formatted saving. The constructor inflates the layout, marks the initial choice with
 * changeUiByUse, and fills in the amount. A tap on either row moves the highlight and reports the
 * choice through OnDiffListener as a boolean, true for the money row. Without a listener, taps
 * only change the highlight.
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

public class DiffOrderJbPopWindow extends BasePopupWindow {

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
         * true when the money row is chosen, false when the use row is chosen.
         */
        void diffExchange(boolean isMoney);

    }

    public DiffOrderJbPopWindow(Context context, double diffPrice, boolean isUse) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_diff_jb_layout));
        mContext = context;
        diffMoney = diffPrice;
        dialogDiffShowTv = findViewById(R.id.dialog_diff_show);
        useSelect = findViewById(R.id.dialog_exchange_use_select);
        moneySelect = findViewById(R.id.dialog_exchange_money_select);
        // PayUtil formats the amount with NUMBER_COUT as its second argument; an empty result
        // leaves the label with its layout text.
        String result = PayUtil.formatToNumber(diffMoney, PayUtil.NUMBER_COUT);
        // Runs after both icon views are found, because it writes to them.
        changeUiByUse(isUse);
        if (EmptyUtils.isNotEmpty(result)) {
            dialogDiffShowTv.setText("立省¥" + result);
        }

        // Selecting the use row gives it the "{icon-648}" glyph in red and returns the money row
        // to "{icon-647}" in gray, then reports false.
        findViewById(R.id.dialog_user_cly).setOnClickListener(v -> {
            useSelect.setText("{icon-648}");
            useSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            moneySelect.setText("{icon-647}");
            moneySelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));

            if (listener != null) {
                listener.diffExchange(false);
            }
        });

        // The mirror of the use-row handler: the money row becomes the highlighted one and true is
        // reported.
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
     * The same highlight rule as the click handlers: isUse true marks the money row, false marks
     * the use row, and the listener is not notified.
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
