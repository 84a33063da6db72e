/*
 * Shows a reward popup. The constructor stores the microbean count and inflates dialog_dou_dou.
 * initView then finds the views, writes the count into both text views and makes the commit button
 * close the popup.
 */
package com.qualeza.latte.ec.dou.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.hjq.shape.view.ShapeTextView;

import razerdp.basepopup.BasePopupWindow;

public class DouDouPop extends BasePopupWindow {

    private Context mContext;
    private TextBoldView tvPopTitle;
    private ShapeTextView ivGoodThumb;
    private ImageView ivDou;
    private TextBoldView tvGoodTitle;

    /**
     * Reward amount shown in both texts.
     */
    private int microbean;

    public DouDouPop(Context context, int microbean) {
        super(context);
        this.mContext = context;
        this.microbean = microbean;
        setContentView(createPopupById(R.layout.dialog_dou_dou));
        initView();
    }

    public void initView() {
        tvPopTitle = findViewById(R.id.tv_pop_title);
        ivGoodThumb = findViewById(R.id.iv_good_thumb);
        ivDou = findViewById(R.id.iv_dou);
        tvGoodTitle = findViewById(R.id.tv_good_title);
        tvPopTitle.setText("签到成功,获得" +microbean+ "消费券");
        // For example, microbean 5 produces "+5" followed by the unit text.
        tvGoodTitle.setText("+"+String.valueOf(microbean)+"消费券");
        findViewById(R.id.tv_good_commit).setOnClickListener(v -> {
            if(isShowing()){
                dismiss();
            }
        });

    }
}
