// Stand-in for the Alipay SDK, written from this app's callers; it takes no payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers every order with resultStatus (default "6001", not paid; "9000" would mean paid).
 */
public class PayTask {
    /**
     * The status payV2 answers. Only tests change it.
     */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once with the keys resultStatus, result ("") and memo ("").
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
