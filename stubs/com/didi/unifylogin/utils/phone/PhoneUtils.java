// Stand-in for the sign-in SDK's phone formatter: an 11-digit number is shown as 3-4-4 digits.
package com.didi.unifylogin.utils.phone;

public final class PhoneUtils {
    private PhoneUtils() {
    }

    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
