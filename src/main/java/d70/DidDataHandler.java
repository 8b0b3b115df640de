package d70;

import android.text.TextUtils;

import com.eidlink.jni.EIDReadCardJNI;

public class DidDataHandler {
    public static DidDataHandler instance;

    public static DidDataHandler getInstance() {
        if (instance == null) {
            synchronized (DidDataHandler.class) {
                if (instance == null) {
                    instance = new DidDataHandler();
                }
            }
        }
        return instance;
    }


    /**
     * DID数据处理
     *
     * @param businessStatus 业务数据状态
     * @return 处理后的业务数据状态
     */
    public String handleBusinessData(String businessStatus) {
        EidLog.log("业务数据返回" + businessStatus, EidLog.DEBUG_TAG);
        // Only 38- or 40-character strings that start with six zeros or "F" take the decrypt path;
        // anything else, including null or empty, is returned unchanged.
        if (!TextUtils.isEmpty(businessStatus) && (businessStatus.length() == 38 || businessStatus.length() == 40)
                && (businessStatus.startsWith("000000") || businessStatus.startsWith("F"))) {
            String first6DigitsFlag = "000000";
            // A 40-character input carries two extra prefix characters, so every later substring
            // index shifts by 2; for example, the ciphertext starts at index 8 instead of 6.
            int offset = 0;//长度为40的数据前缀多两位
            if (businessStatus.length() == 40) {
                offset = 2;
            }
            EidLog.log("    splitDIDFirstData 第一条业务数据返回处理  走did  " + businessStatus, EidLog.DEBUG_TAG);
            EidLog.log("    splitDIDFirstData 第一条业务数据返回处理  走did 截取  " + businessStatus.substring(6 + offset), EidLog.DEBUG_TAG);
            EidLog.log("    splitDIDFirstData 第一条业务数据返回处理  走did  " + businessStatus.substring(6 + offset, 31 + offset), EidLog.DEBUG_TAG);
            // Everything after the status prefix goes to the decryption call, which is index 6
            // onward for 38 characters or index 8 onward for 40.
            String businessStatusResult = EIDReadCardJNI.getInstance().SM4DecryptJNI(businessStatus.substring(6 + offset), 0);

            //数据解码结果
            businessStatusResult = DataCodec.decode(businessStatusResult);
            EidLog.log("    splitDIDFirstData 第一条业务数据返回处理  走did  解密  ", EidLog.DEBUG_TAG);
            String encryptedResult = EIDReadCardJNI.getInstance().encryptJNI(businessStatusResult, 3, EidParams.key);
            EidLog.log("    splitDIDFirstData 第一条业务数据返回处理  走did  解密后  在SM4加密  " + encryptedResult, EidLog.DEBUG_TAG);
            // The decoded result must hold at least 17 characters, or substring throws; the first
            // 17 become the card number.
            EidParams.cardSn = businessStatusResult.substring(0, 17);
            //如果设备号为空，则以卡号替换
            if (TextUtils.isEmpty(EidParams.deviceSn)) {
                // With no device number set, the part of mreqId from getSnOffset() onward is
                // replaced by the card number. replace() swaps every occurrence of that text, not
                // only the tail.
                EidParams.mreqId = EidParams.mreqId.replace(EidParams.mreqId.substring(EidParams.getSnOffset()), EidParams.cardSn);
            }
            EidLog.log("    splitDIDFirstData mreqid  " + EidParams.mreqId, EidLog.DEBUG_TAG);
            // An upload failure is logged and swallowed, so the status prefix is still returned.
            try {
                EidUploader.upload(encryptedResult);
            } catch (Exception e) {
                EidLog.log("splitDIDFirstData Exception" + e.getMessage(), EidLog.DEBUG_TAG);
            }
            //返回状态码前缀
            if (businessStatus.length() == 40) {
                // A 40-character input returns its first 8 characters, keeping the two extra
                // prefix characters; a 38-character input always returns "000000", even when it
                // began with "F".
                return businessStatus.substring(0, 8);
            } else {
                return first6DigitsFlag;
            }
        }
        return businessStatus;
    }
}
