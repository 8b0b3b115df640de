// Stand-in for the third-party login SDK's fetched number: the masked phone, its operator and the operator's terms.
package com.didi.thirdpartylogin.base.onekey;

public class OneKeyPhoneModel {
    public static final int OPERATOR_UNKNOWN = 0;
    public static final int OPERATOR_MOBILE = 1;
    public static final int OPERATOR_UNICOM = 2;
    public static final int OPERATOR_TELECOM = 3;

    public final String phone;
    public final int operator;
    public final String protocolName;
    public final String protocolUrl;
    public final String vendor;

    public OneKeyPhoneModel(String phone, int operator, String protocolName, String protocolUrl, String vendor) {
        this.phone = phone;
        this.operator = operator;
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
        this.vendor = vendor;
    }

    /** The operator named in the vendor string ("CMCC", "CUCC", "CTCC"), else unknown. */
    public static int parseOperator(String vendor) {
        if (vendor == null) {
            return OPERATOR_UNKNOWN;
        }
        String v = vendor.toUpperCase(java.util.Locale.ROOT);
        if (v.contains("CMCC")) {
            return OPERATOR_MOBILE;
        }
        if (v.contains("CUCC")) {
            return OPERATOR_UNICOM;
        }
        if (v.contains("CTCC")) {
            return OPERATOR_TELECOM;
        }
        return OPERATOR_UNKNOWN;
    }
}
