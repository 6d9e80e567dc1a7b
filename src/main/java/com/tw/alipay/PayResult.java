/*
 * Splits the reply of an Alipay payment call into its resultStatus and result values. The
 * constructor parses once and the getters return the stored strings. Null or empty input, or a
 * missing key, leaves a value as the empty string.
 */
package com.tw.alipay;

import android.text.TextUtils;

/**
 * 支付宝 PayTask.pay() 的返回串：resultStatus={9000};result={...};memo={...}
 */
public class PayResult {
    private String resultStatus = "";
    private String result = "";

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
    }

    /**
     * key={value} 中的 value；value 以 "};" 或串尾的 "}" 结束，没有该 key 时为空串
     */
    private static String getValue(String rawResult, String key) {
        String prefix = key + "={";
        int start;
        if (rawResult.startsWith(prefix)) {
            start = prefix.length();
        } else {
            int index = rawResult.indexOf(";" + prefix);
            if (index < 0) {
                return "";
            }
            // The +1 skips the ';' before the key. For "a={1};result={ok}" the match is at 5, so
            // start is 5+1+8=14. No "};" follows, so end is the last '}' at 16, giving "ok".
            start = index + 1 + prefix.length();
        }
        int end = rawResult.indexOf("};", start);
        if (end < 0) {
            end = rawResult.lastIndexOf('}');
        }
        return end < start ? "" : rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
