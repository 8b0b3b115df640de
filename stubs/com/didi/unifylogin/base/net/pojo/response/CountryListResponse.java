// Stand-in for the sign-in SDK's country list: each country's id and calling code.
package com.didi.unifylogin.base.net.pojo.response;

public class CountryListResponse {

    public static class CountryRule {
        public final int countryId;
        public final String callingCode;

        public CountryRule(int countryId, String callingCode) {
            this.countryId = countryId;
            this.callingCode = callingCode;
        }
    }
}
