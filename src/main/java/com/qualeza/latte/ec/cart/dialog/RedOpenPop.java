/*
 * Popup shown when a red envelope opens successfully. It displays a title and an amount and offers
 * an underlined link to a web page. The link URL is built once at construction by
 * ShareUtil.shareLink and opened through the webview route when tapped. Tapping the root closes
 * the popup.
 */
package com.qualeza.latte.ec.cart.dialog;

import android.content.Context;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ShareUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description:红包开启 成功时弹窗
 */
public class RedOpenPop extends BasePopupWindow {
    private     UserProfile profile;
    private String token;
    private Context context;

    public RedOpenPop(Context context, String title, String money) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_red_open_list));
        this.context = context;

        AppCompatTextView dialog_red_watch = (AppCompatTextView) findViewById(R.id.dialog_open_red_watch);
        // setFlags replaces all of the paint's existing flags with the underline flag alone.
        dialog_red_watch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        String aDouble = (String)Latte.getConfiguration("double_red");
        String linkUrl = ShareUtil.shareLink(1, "h5/index.html#/allowanceDetail");
        dialog_red_watch.setOnClickListener(view -> {
            ARouter.getInstance().build("/ui/webview/newpeople").withString("api_param", linkUrl).withString("title","好物汇双11狂欢").navigation();
        });

        // The isShowing check skips the dismiss call when the popup is already closed.
        findViewById(R.id.dialog_open_root).setOnClickListener(view -> {
            if(isShowing()){
                dismiss();
            }
        });


        AppCompatTextView tvTitle= (AppCompatTextView) findViewById(R.id.dialog_open_red_title);
        // An empty title or amount keeps the layout's default text in that view.
        if(EmptyUtils.isNotEmpty(title)){
            tvTitle.setText(title);
        }

        AppCompatTextView moneyTv= (AppCompatTextView) findViewById(R.id.dialog_open_red_money);

        if(EmptyUtils.isNotEmpty(money)){
            moneyTv.setText(money);
        }
    }
}
