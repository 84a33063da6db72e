/*
 * Shows a notice popup with a title and a description. Tapping outside or pressing OK closes it.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.EmptyUtils;

import razerdp.basepopup.BasePopupWindow;

public class ReturnMITipPopWindow extends BasePopupWindow {
    private Context context;
    /**
     * Only the constructor reads these fields.
     */
    private String title,desc;
    public ReturnMITipPopWindow(Context context,String title,String desc){
        super(context);
        setContentView(createPopupById(R.layout.pop_return_money_info_layout));
        this.context=context;
        this.title=title;
        this.desc=desc;
        setOutSideDismiss(true);
        AppCompatTextView showTitle=findViewById(R.id.pop_return_mi_title);
        AppCompatTextView showDesc=findViewById(R.id.pop_return_mi_desc);
        // A null or empty title or description leaves the layout's default text.
        if(EmptyUtils.isNotEmpty(title)){
        showTitle.setText(title);
        }
        if(EmptyUtils.isNotEmpty(desc)) {
            showDesc.setText(desc);
        }
        // The isShowing check makes a repeated tap harmless.
        findViewById(R.id.pop_return_mi_ok).setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }

}
