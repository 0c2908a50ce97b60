// Stand-in for the UnionPay payment SDK, written from this app's callers; it takes no payment.
package com.unionpay;

import android.content.Context;

/**
 * The UnionPay payment entry; nothing is paid.
 */
public class UPPayAssistEx {

    /**
     * Starts nothing and returns -1 (no payment plugin); no pay result ever comes back.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }
}
