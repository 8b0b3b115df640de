package com.kf.universal.pay.sdk.method.alipay;

import android.text.TextUtils;

public class AliPayResult {
    // 返回码
    public String resultStatus;
    // 返回码提示
    public String result;
    // 返回码详细信息
    public String memo;

    public AliPayResult(String rawResult) {

        if (TextUtils.isEmpty(rawResult))
            return;

        // Expects a string such as "resultStatus={9000};memo={...};result={...}". Fields missing
        // from it stay null.
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            // "resultStatus" must be tested before "result", because it also starts with "result"
            // and would otherwise be parsed as the result field.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = parseField(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = parseField(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = parseField(resultParam, "memo");
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public final String parseField(String resultParam, String fieldName) {
        try {
            String limiter = fieldName + "={";
            // Takes the text between "name={" and the last "}". For example, "resultStatus={9000}"
            // gives "9000".
            return resultParam.substring(resultParam.indexOf(limiter) + limiter.length(), resultParam.lastIndexOf("}"));
        } catch (Exception e) {
        }
        // Returns "" when the braces are malformed and substring throws.
        return "";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}
