package e70;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;

import d70.ZkSnRequest;
import f70.CardType;
import f70.LogListener;
import f70.ReadCallback;

/**
 * The ID-card reader's interface, as its reader (d70.CardReaderService) implements it: settings,
 * device serial numbers, and card reads from the phone's NFC.
 */
public interface IdCardReader {
    void setLogListener(LogListener listener);

    void setEnabled(boolean enabled);

    void setReadPicture(boolean flag);

    boolean checkDeviceType(int deviceType);

    void setExtendedTimeout(boolean extended);

    void loadDeviceSn(Context context, int deviceType);

    void readIDCardFromIntent(Intent intent, ReadCallback callback);

    void readIDCard(CardType type, ReadCallback callback);

    String getUnionpayVehicleSn();

    void loadUnionpayVehicleSn();

    void setReadLength(int len);

    void setReadCount(int count);

    void readIDCardFromTag(Tag tag, ReadCallback callback);

    void loadUnionpaySn(Context context);

    String getZkSn(ZkSnRequest request);

    void setGetDataFromSdk(boolean needFlag);

    void release();
}
