// Stand-in for the UnionPay terminal's device-info service (its serial number as JSON): this is no UnionPay terminal, so there is no answer.
package d70;

import android.content.Context;

public final class UnionpaySnReader {
    private UnionpaySnReader() {
    }

    public static String read(Context context) {
        return null;
    }
}
