package d70;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;
import com.peltelin.driver.util.ServiceUtils;

import org.json.JSONObject;

import e70.IdCardReader;
import f70.CardType;
import f70.InitCallback;
import f70.LogListener;
import f70.ReadCallback;
import g70.VehicleSnProvider;
import z50.DeviceInfo;

public class CardReaderService extends CardReaderBase {

    public static CardReaderService instance;

    /**
     * This is lazy double-checked creation. The field is not volatile and is public, so other code
     * can replace it.
     */
    public static CardReaderService getInstance() {
        if (instance == null) {
            synchronized (CardReaderService.class) {
                if (instance == null) {
                    instance = new CardReaderService();
                }
            }
        }
        return instance;
    }

    @Override
    public void setLogListener(LogListener listener) {
        // 获取日志
        EidLog.log("getEidLog", EidLog.TAG);
        EidLog.listening = true;
        EidLog.listener = listener;
    }

    public IdCardReader init(
            EidlinkInitParams params, InitCallback callback) {
        EidLog.log(" init", EidLog.TAG);
        initReader(
                params.getContext(), params.getAppId(), params.getIp(), params.getPort(), params.getEnvCode(),
                callback);
        // This returns the singleton field, not a new reader, so it is null if getInstance() was
        // never called.
        return instance;
    }

    public final void setDeviceSn(String sn) {
        EidLog.log("setDeviceSn" + sn, EidLog.DEBUG_TAG);
        // Serial numbers are limited to 17 characters to match the card-number width. A rejected
        // value clears any earlier deviceSn and records -13004.
        if (TextUtils.isEmpty(sn) || sn.length() > 17) {
            //SN为空或超过17位时记录错误
            setErrorCode(-13004);
            EidParams.deviceSn = null;
            return;
        }
        EidParams.deviceSn = sn;
        // Accepting a serial also resets deviceType to 0.
        EidParams.deviceType = 0;
    }

    @Override
    public void setEnabled(boolean enabled) {
        EidParams.enabled = enabled;
    }

    @Override
    public void setReadPicture(boolean flag) {
        EidLog.log("setReadPicture", EidLog.TAG);
        EidParams.readPicture = flag;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public boolean checkDeviceType(int deviceType) {
        EidLog.log("setDeviceType:" + deviceType, EidLog.TAG);
        // This clears deviceSn first, so a serial set earlier is lost even when the check fails;
        // -1 always passes.
        EidParams.deviceType = deviceType;
        EidParams.deviceSn = null;
        switch (deviceType) {
            case -1: {
                return true;
            }
            case 1: {
                String model = DeviceInfo.getModel();
                return !TextUtils.isEmpty(model)
                        && !model.contains("unknown")
                        && !model.toUpperCase().equals("UNKNOWN");
            }
            case 0: {
                if (EidParams.context == null) {
                    return false;
                }
                TelephonyManager tm =
                        (TelephonyManager) ServiceUtils.getSystemService(EidParams.context, Context.TELEPHONY_SERVICE);
                if (tm == null) {
                    return false;
                }
                String deviceId = "";
                try {
                    // deviceId is always empty here, so type 0 always returns false once the
                    // context and TelephonyManager checks pass.
                    deviceId = "";
                    if (!TextUtils.isEmpty(deviceId)) {
                        return true;
                    }
                } catch (Exception ignored) {
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void setExtendedTimeout(boolean extended) {
        if (extended) {
            // Extended mode gives 18 and normal mode gives 8, in whatever unit readTimeout is
            // used.
            EidParams.readTimeout = 2 * 9;
        } else {
            EidParams.readTimeout = 8;
        }
    }

    @Override
    public void loadDeviceSn(Context context, int deviceType) {
        EidLog.log("setDeviceSn", EidLog.TAG);
        try {
            String sn = LabelProvider.create().getLabel();
            if (TextUtils.isEmpty(sn)) {
                setDeviceSn(sn);
            } else {
                // Serials longer than 17 characters keep their last 17, so setDeviceSn accepts
                // them; an empty value is passed through so that setDeviceSn records the error.
                if (sn.length() > 17) {
                    sn = sn.substring(sn.length() - 17);
                }
                setDeviceSn(sn);
            }
        } catch (Exception e) {
            setErrorCode(-13004);
            EidParams.deviceSn = null;
        }
    }

    @Override
    public void readIDCardFromIntent(Intent intent, ReadCallback callback) {
        EidLog.log("readIDCard--type--intent", EidLog.TAG);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        readIDCardFromTag(tag, callback);
    }

    @Override
    public void readIDCard(CardType type, ReadCallback callback) {
        EidLog.log("readIDCard--type", EidLog.TAG);
        if (callback == null) {
            notifyError(-13008);
            return;
        }
        registerCallback(callback);
        // The callback must be registered before reading starts so results have somewhere to go.
        CardReaderManager.getInstance().startRead(1, type);
    }

    @Override
    public String getUnionpayVehicleSn() {
        EidLog.log("getUnionpay_vehicle_sn", EidLog.TAG);
        try {
            return VehicleSnProvider.getSn();
        } catch (Exception e) {
            EidLog.logError(e);
            return null;
        }
    }

    @Override
    public void loadUnionpayVehicleSn() {
        EidLog.log("setUnionpay_vehicle_sn", EidLog.TAG);
        try {

            String sn = VehicleSnProvider.getSn();
            if (TextUtils.isEmpty(sn)) {
                setDeviceSn(sn);
            } else {
                if (sn.length() > 17) {
                    sn = sn.substring(sn.length() - 17);
                }
                setDeviceSn(sn);
            }
        } catch (Exception e) {
            setErrorCode(-13004);
            EidParams.deviceSn = null;
        }
    }

    @Override
    public void setReadLength(int len) {
        EidLog.log("setReadLength--length", EidLog.TAG);
        // Lengths outside 20 to 250 fall back to 128 and record -13009, instead of keeping the
        // previous value.
        if (len < 20 || len > 250) {
            EidParams.readLength = 128;
            setErrorCode(-13009);
            return;
        }

        EidParams.readLength = len;

    }

    @Override
    public void setReadCount(int count) {
        EidLog.log("setReadCount--count", EidLog.TAG);
        // Negative counts are ignored without an error, and zero is accepted.
        if (count < 0) {
            return;
        }
        EidParams.readCount = count;
    }

    @Override
    public void readIDCardFromTag(Tag tag, ReadCallback callback) {
        EidLog.log("readIDCard--type--tag", EidLog.TAG);
        // A tag that arrives within 500 ms of the last read is dropped silently, and the callback
        // is not registered. A lastReadTime of 0 means nothing has been read yet.
        if (EidParams.lastReadTime != 0
                && (System.currentTimeMillis() - EidParams.lastReadTime) < 500L) {
            return;
        }
        if (callback == null) {
            notifyError(-13008);
            return;
        }
        registerCallback(callback);
        NfcReader.getInstance().readTag(null, tag);
    }

    @Override
    public void loadUnionpaySn(Context context) {
        EidLog.log("setUnionpaySn", EidLog.TAG);
        try {

            String jsonStr = UnionpaySnReader.read(context);
            JSONObject jsonObj = new JSONObject(jsonStr);
            // getString throws if "SN" is absent, and the catch below maps that to -13004.
            String sn = jsonObj.getString("SN");
            if (TextUtils.isEmpty(sn)) {
                setDeviceSn(sn);
            } else {
                if (sn.length() > 17) {
                    sn = sn.substring(sn.length() - 17);
                }
                setDeviceSn(sn);
            }
        } catch (Exception e) {
            setErrorCode(-13004);
            EidParams.deviceSn = null;
        }
    }

    @Override
    public String getZkSn(ZkSnRequest request) {
        EidLog.log("setZKSn", EidLog.TAG);
        if (request == null) {
            setErrorCode(-13004);
            EidParams.deviceSn = null;
            return "";
        }
        String sn;
        try {

            sn = request.request();
        } catch (Exception e) {
            setErrorCode(-13004);
            EidParams.deviceSn = null;
            return "";
        }
        setDeviceSn(sn);
        return sn;
    }

    @Override
    public void setGetDataFromSdk(boolean needFlag) {
        EidLog.log("setGetDataFromSdk", EidLog.TAG);
        EidParams.getDataFromSdk = needFlag;
    }


    @Override
    public void release() {
        EidLog.log("release", EidLog.TAG);
        try {
            // The released flag is set before the session closes, so it is set even if close
            // throws.
            EidParams.released = true;
            ReaderSession.getInstance().close();
            callback = null;
        } catch (Exception e) {
            EidLog.logError(e);
        }
    }

}
