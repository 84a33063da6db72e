/*
 * Lets the user choose how many coupons to send, up to a remaining count, and then asks the server
 * for a send link for them. The constructor shows the count with the number in bold, and wires
 * minus and plus buttons and a text watcher around the quantity field. The commit button passes
 * the field's text to createLink. On success createLink closes the popup and gives the returned
 * link JSON to the caller's listener through the tag of a throwaway TextView.
 */
package com.qualeza.latte.ec.coupon;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.hjq.toast.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

public class CouponSendCreatePop extends BasePopupWindow {

    /**
     * Kept for createLink, which needs it for the loader dialog and to build the TextView that
     * carries the link.
     */
    Context context;

    public CouponSendCreatePop(Context context, String cid, int number, View.OnClickListener listener) {
        super(context);
        this.context = context;
        setContentView(createPopupById(R.layout.ec_pop_coupon_send_create));
        TextView tvRemainNumber = findViewById(R.id.tvRemainNumber);
        EditText etNumber = findViewById(R.id.tv_item_shop_cart_count);
        String string = "剩余 " + number + "张优惠券";
        SpannableString textSpannable = new SpannableString(string);
        // Bolds from index 3, just after "剩余 " (two characters and a space), to 3 plus the digit
        // count; for number 12 that is indices 3 to 5, covering "12".
        textSpannable.setSpan(new StyleSpan(Typeface.BOLD), 3, String.valueOf(number).length() + 3, Spannable.SPAN_MARK_MARK);
        tvRemainNumber.setText(textSpannable);
        View tvMinus = findViewById(R.id.icon_item_minus);
        View tvPlus = findViewById(R.id.icon_item_plus);
        tvMinus.setOnClickListener((view) -> {
            try {
                String etNum = etNumber.getText().toString();
                if (!TextUtils.isEmpty(etNum)) {
                    // Integer.valueOf throws on text that is not a number; the catch below only
                    // logs it, and the field is left as it was.
                    int cartNum = Integer.valueOf(etNum);
                    // Minus stops at 1, and an empty field is left empty.
                    if (cartNum == 1) {
                        ToastUtils.show("已经是最低数量了");
                    }else {
                        cartNum--;
                        etNumber.setText(String.valueOf(cartNum));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        tvPlus.setOnClickListener((view) -> {
            try {
                String etNum = etNumber.getText().toString();
                if (!TextUtils.isEmpty(etNum)) {
                    int cartNum = Integer.valueOf(etNum);
                    cartNum++;
                    // The raised value is checked against the remaining count; with number 5 and
                    // the field at 5, 6 is over the cap, so a toast shows and the field stays at
                    // 5.
                    if (cartNum > number) {
                        ToastUtils.show("赠送张数不能大于剩余张数");
                    } else {
                        etNumber.setText(String.valueOf(cartNum));
                    }
                } else {
                    // Plus on an empty field starts the quantity at 1.
                    etNumber.setText("1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        findViewById(R.id.tvCommit).setOnClickListener((view) -> {
            String etNum = etNumber.getText().toString();
            // Passes the field text unchanged as num.
            createLink(cid, etNum, listener);
        });

        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                if (!TextUtils.isEmpty(string)) {
                    int i = Integer.valueOf(string);
                    // Only shows a warning when the typed value is over the remaining count; the
                    // text is kept as typed.
                    if (i > number) {
                        ToastUtils.show("赠送张数不能大于剩余张数");
                    }
                }
            }
        });
    }

    /**
     * GET request with a loader dialog; errors go to GlobleError and the popup stays open.
     */
    private void createLink(String cid, String num, View.OnClickListener listener) {
        RestClient.builder()
                .url("v1/store/coupon/send-link")
                .loader(context)
                .params("cid", cid)
                .params("num", num)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Closes the popup before parsing the response, so a malformed response
                        // still leaves it closed.
                        dismiss();
                        // Expects the response to hold a data object with a link object inside.
                        JSONObject dataObject = JSON.parseObject(response).getJSONObject("data");
                        JSONObject linkObject = dataObject.getJSONObject("link");
                        // 使用View作为跳板，把link对象保存在tag中
                        TextView textView = new TextView(context);
                        // The link is turned back into a JSON string, which CouponHomeListFrag
                        // reads with getTag and URL-encodes.
                        textView.setTag(linkObject.toJSONString());
                        listener.onClick(textView);
                    }
                }).error(new GlobleError())
                .build()
                .get();
    }
}
