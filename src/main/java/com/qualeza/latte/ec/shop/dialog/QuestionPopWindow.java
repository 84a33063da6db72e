/*
 * A popup bubble that shows a title, a subtitle and a single confirm button that closes it. Both
 * constructors store the texts and build the content at once, and the four-argument form also sets
 * the button label.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.EmptyUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description:文字气泡,提示用户相关用法
 */

public class QuestionPopWindow extends BasePopupWindow {

    private Context mContext;
    private String title;
    private String subTitle;
    private String okTitle;

    public QuestionPopWindow(Context context, String title, String subTitle){
        super(context);
        this.mContext = context;
        this.title = title;
        this.subTitle = subTitle;
        // Passing -1 keeps the layout's own subtitle color.
        initView(-1);
    }

    public QuestionPopWindow(Context context, String title, String subTitle, String okTitle) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.subTitle = subTitle;
        this.okTitle = okTitle;
        initView(-1);
    }

    private void initView(int color) {
        // The content view must be set before the findViewById calls below can find anything.
        setContentView(createPopupById(R.layout.dialog_question_pop));

        AppCompatTextView dialogQuestionTitle = findViewById(R.id.dialog_question_title);
        AppCompatTextView dialogQuestionSubTitle = findViewById(R.id.dialog_question_subTitle);
        AppCompatTextView dialogQuestionOkTitle = findViewById(R.id.dialog_question_ok);


        dialogQuestionTitle.setText(title);
        dialogQuestionSubTitle.setText(subTitle);
        // A null or empty okTitle, as the three-argument constructor leaves it, falls back to the
        // default label.
        if (EmptyUtils.isNotEmpty(okTitle))
            dialogQuestionOkTitle.setText(okTitle);
        else dialogQuestionOkTitle.setText("我知道了");
        // Only a value other than -1 overrides the subtitle color, and both constructors pass -1.
        if (color!=-1) dialogQuestionSubTitle.setTextColor(color);
        // The button dismisses only while the popup is showing.
        dialogQuestionOkTitle.setOnClickListener(v -> {
            if (isShowing()) dismiss();
        });
    }
}
