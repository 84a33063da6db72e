/*
 * Popup shown after payment that tells the user how many lucky-draw chances they have and opens
 * the draw game on request. The count fills both a formatted tip string and a separate number
 * label. The try button navigates using the content URL given to the constructor.
 */
package com.qualeza.latte.ec.cart.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.util.EmptyUtils;

import razerdp.basepopup.BasePopupWindow;

public class PayLuckyDrawPop extends BasePopupWindow {

    private Context context;
    private int number;
    private String contentUrl;

    public PayLuckyDrawPop(Context context, int popnumber, String contentUrl) {
        super(context);

        setContentView(createPopupById(R.layout.pop_pay_sucess_luck_draw));

        this.context = context;
        this.number = popnumber;
        this.contentUrl = contentUrl;

        AppCompatTextView descView = findViewById(R.id.pop_lucky_desc);
        AppCompatTextView numberView= findViewById(R.id.pop_lucky_number);

        // The count is passed as a String, so the resource's placeholder must accept a string; for
        // example, 3 is passed as "3".
        String xx = String.format(context.getResources().getString(R.string.ec_string_pop_luck_tips), popnumber + "");

        if (EmptyUtils.isNotEmpty(xx)) {
            descView.setText(xx);
        }
        numberView.setText(popnumber+"");

        // Navigating from the try button does not dismiss this popup.
        findViewById(R.id.pop_lucky_try).setOnClickListener(v -> {
            NavigationUtil.goToLuckyDrawGame("",contentUrl,"");
        });

    }


}
