package f7;

import com.didi.hawaii.net.NetUtil;

public class HttpHelper
{
    /**
     * Posts the bytes and returns the raw response body; exceptions from the network layer
     * propagate to the caller.
     */
    public static byte[] doPost(String strUrl, byte[] inputBytes) throws Exception {
        NetUtil.NetResponse response = NetUtil.doPost(strUrl, inputBytes);
        // A null network response yields null rather than an exception, so callers must check for
        // null.
        if (response == null) {
            return null;
        }
        else {
            return response.bytResponse;
        }
    }

    /**
     * Same contract as doPost: null response gives null, errors are rethrown.
     */
    public static byte[] doGet(String strUrl) throws Exception{
        NetUtil.NetResponse response = NetUtil.doGet(strUrl);
        if (response == null) {
            return null;
        }
        else {
            return response.bytResponse;
        }
    }
}
