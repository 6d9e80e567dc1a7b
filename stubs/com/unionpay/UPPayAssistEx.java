// Stand-in for UnionPay's payment plugin (com.unionpay.UPPayAssistEx, a vendor jar no registry
// serves). It can't pay here: no plugin is installed, so it starts nothing, delivers no pay result
// and answers PLUGIN_NOT_FOUND; the order stays unpaid.
package com.unionpay;

import android.app.Activity;
import android.util.Log;

public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String tn, String mode) {
        Log.i("UPPayAssistEx", "UnionPay plugin not available, order " + tn + " not paid");
        return PLUGIN_NOT_FOUND;
    }
}
