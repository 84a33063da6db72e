/*
 * Shows the after-sales phone number stored in app preferences and opens the system dialer with it
 * when the commit button is pressed. initView reads the number once at construction and keeps it
 * in a field that callPhone reuses.
 */
package com.qualeza.latte.ec.cart.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;

import cc.shinichi.library2.tool.ui.ToastUtil;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.shape.view.ShapeTextView;

import razerdp.basepopup.BasePopupWindow;

public class AfterPhonePop  extends BasePopupWindow {
    private Context context;
    TextBoldView phoneTv;
    ShapeTextView commitTv;
    String phone;

    public AfterPhonePop(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.pop_after_layout);
        initView();
    }


    private void initView() {

        phoneTv=findViewById(R.id.return_detail_text);
        commitTv=findViewById(R.id.return_detail_commit);

        TextPaint tp = commitTv.getPaint();
        tp.setFakeBoldText(true);

        // Defaults to an empty string. In that case the label keeps its layout text and the dialer
        // receives a bare tel: URI.
        phone=LattePreference.getAppPreference().getString("after_service_phone","");
        if(EmptyUtils.isNotEmpty(phone)){
            phoneTv.setText(phone);
        }

        RxViewUtil.timeClicks(commitTv,action -> {
            callPhone();
        });

}

    /**
     * ACTION_DIAL only fills in the dialer and does not place the call. If no app handles the
     * intent, the exception is caught and a short toast is shown instead.
     */
    private void callPhone() {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance()._short(context, "对不起，找不到拨号软件");
        }
    }
}
