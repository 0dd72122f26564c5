// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry here serves. A
// billing stand-in: it takes no payment and answers unpaid (6001, user cancel).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the next payV2 answers with this resultStatus (for example "9000", paid),
     * then the answer is unpaid again.
     */
    public static void setNextResultStatusForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /** Answers at once, with no loading view; the result holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = nextResultStatus;
        nextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status == null ? "6001" : status);
        result.put("result", "");
        result.put("memo", status == null ? "用户中途取消" : "");
        return result;
    }
}
