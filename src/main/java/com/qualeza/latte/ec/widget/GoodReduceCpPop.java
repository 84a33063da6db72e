/*
 * Shows a popup for a repeat-purchase discount rule, given as a JSON string, against the current
 * quantity and unit price. initView parses the rule once, when the popup is built. It shows the
 * unit price after the single_reduce amount and a hint about how many more pieces reach the next
 * step of num pieces. Tapping the step area passes that step size to the listener set with
 * setListener.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;
import com.hjq.shape.view.ShapeTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GoodReduceCpPop extends BaseHeightPopWindow {
    private ShapeTextView reAvTipsTv;
    private OnSetNumberListener listener;
    private TextBoldView rePriceTv;
    private AppCompatTextView reTipsTv, reCpTipsTv;
    private String cycleRule;
    private Context context;
    /**
     * Pieces per discount step, read from the rule's num field. It stays 0 when cycleRule is
     * empty, and the listener then receives 0.
     */
    private int cp_number;
    private String mCurrentPrice;
    private int mCurrentCount;

    public GoodReduceCpPop(Context context, String cycleRule, int number, String oriPrice) {
        super(context);
        this.context = context;
        this.cycleRule = cycleRule;
        this.mCurrentCount = number;
        this.mCurrentPrice = oriPrice;
        setContentView(R.layout.pop_reduce_cp_layout);
        float height = AppUtil.getHeight(context);
        setHeight((int) (height * 0.8));
        initView();
    }

    private void initView() {
        rePriceTv = findViewById(R.id.re_price);
        reTipsTv = findViewById(R.id.re_tips);
        reAvTipsTv = findViewById(R.id.re_av_tips);
        reCpTipsTv = findViewById(R.id.re_cp_tip);

        // With an empty rule, none of the price or step views are filled and only the click
        // handlers are installed.
        if (EmptyUtils.isNotEmpty(cycleRule)) {
            JSONObject cycleRuleRee = JSONObject.parseObject(cycleRule);
            cp_number = cycleRuleRee.getIntValue("num");
            String num_money_desc = cycleRuleRee.getString("num_money_desc");

            if (EmptyUtils.isNotEmpty(num_money_desc)) {
                reTipsTv.setText(num_money_desc);
            } else {
                reTipsTv.setText("");
            }

            String userReduce = cycleRuleRee.getString("single_reduce");
            // Both strings must be plain decimals, because new BigDecimal throws
            // NumberFormatException otherwise. For example, 19.90 minus 5 gives 14.90 at scale 2,
            // and stripping trailing zeros gives 14.9.
            BigDecimal a = new BigDecimal(mCurrentPrice);
            BigDecimal b = new BigDecimal(userReduce);
            BigDecimal bigDecimal = a.subtract(b).setScale(2, RoundingMode.HALF_UP);
            bigDecimal = bigDecimal.stripTrailingZeros();

            double v = bigDecimal.doubleValue();

            v = Double.valueOf(PayUtil.formatToNumber(v, 2));
            rePriceTv.setText(TonnyUtil.doubleTrans(v));

            // Example with num 2 and a current count of 5: avg is 2, so needNumCp is (2+1)*2-5 =
            // 1. With a count of 4 it is (2+1)*2-4 = 2, a full step.
            if (mCurrentCount >= cp_number) {
                int smallNum = mCurrentCount % cp_number;//超出整步长的件数
                int avg = mCurrentCount / cp_number;//当前满足几个步长
                reAvTipsTv.setVisibility(View.VISIBLE);
                int needNumCp = (avg + 1) * cp_number - mCurrentCount;
                StringBuffer stringBuffer = new StringBuffer().append("再买").append(needNumCp).append("件").append("可继续减");
                reCpTipsTv.setText(stringBuffer.toString());
            } else if (mCurrentCount < cp_number) {
                reAvTipsTv.setVisibility(View.GONE);
                StringBuffer stringBuffer = new StringBuffer().append("买").append(cp_number).append("件可享");
                reCpTipsTv.setText(stringBuffer.toString());
            }
        }


        findViewById(R.id.iconClose).setOnClickListener(view -> {
            if (isShowing()) dismiss();
        });

        // Passes the step size so the caller can set its quantity to one full step.
        findViewById(R.id.re_cp_scl).setOnClickListener(view -> {
            if (listener != null) {
                listener.fillStepMixPrice(cp_number);
            }
        });
    }

    public void setListener(OnSetNumberListener listener) {
        this.listener = listener;
    }

    public interface OnSetNumberListener {
        void fillStepMixPrice(int number);
    }
}
