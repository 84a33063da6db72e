// Stand-in for the Alipay SDK's PayTask. There is no Alipay client or server here, so a payment
// never goes through: payV2 answers resultStatus 4000 (failed) unless a test has set a result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> sTestResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the result the next payV2 calls give (null restores the failure). */
    public static void setTestResult(Map<String, String> result) {
        sTestResult = result;
    }

    /**
     * Both arguments are ignored in this stub, whereas the Alipay SDK shows a loading view while
     * paying when isShowPayLoading is true.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if (sTestResult != null) {
            return new HashMap<>(sTestResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝不可用");
        result.put("result", "");
        return result;
    }
}
