package utils;

import android.content.Context;
import android.nfc.NfcAdapter;

public class NfcUtils {

    public static volatile Boolean nfcSupported;


    /**
     * 检测设备是否支持nfc硬件
     *
     * @param context 上下文
     * @return true 支持
     */
    public static boolean isNfcSupported(Context context) {
        // Double-checked locking on a volatile field, so the adapter lookup runs once per process
        // and the result is cached.
        if (nfcSupported == null) {
            synchronized (NfcUtils.class) {
                if (nfcSupported == null) {
                    nfcSupported = NfcAdapter.getDefaultAdapter(context) != null;
                }
            }
        }
        return nfcSupported;
    }

    /**
     * 检测Nfc设备是否开启
     *
     * @param context 上下文
     * @return true 开启
     */
    public static boolean isNfcEnabled(Context context) {
        // The support check first keeps getDefaultAdapter from returning null here.
        return isNfcSupported(context) && NfcAdapter.getDefaultAdapter(context).isEnabled();
    }
}
