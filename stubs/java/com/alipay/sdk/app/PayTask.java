// Billing stand-in for com.alipay.sdk.app.PayTask (the Alipay SDK, not served by any registry).
// It never takes a payment: every order answers unpaid (resultStatus 6001, cancelled by the user),
// unless a test's own call to answerPaidForTest(true) switches it to paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes the following orders answer paid or unpaid. */
    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "unpaid");
        return result;
    }
}
