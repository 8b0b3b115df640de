package q70;

import android.text.TextUtils;

import com.fin.pay.pay.model.FinPayAgreementInfo;

/**
 * @ClassName: PayAgreementHolder
 * @Description: 协议信息
 */
public class PayAgreementHolder {

    public static final long EXPIRY_MS = 90 * 1000;

    public long cachedAt;
    public String cachedValue;
    public FinPayAgreementInfo agreementInfo;

    public static class InstanceHolder {

        public static PayAgreementHolder instance = new PayAgreementHolder();

        public static PayAgreementHolder get() {
            return instance;
        }
    }

    public static PayAgreementHolder getInstance() {
        return InstanceHolder.get();
    }

    public void setAgreementInfo(FinPayAgreementInfo agreementInfo) {
        this.agreementInfo = agreementInfo;
    }

    public FinPayAgreementInfo getAgreementInfo() {
        return agreementInfo;
    }

    public boolean isAgreementOn() {
        return getAgreementSwitchValue() == 1;
    }

    public void cacheValue(String value) {
        cachedAt = System.currentTimeMillis();
        cachedValue = value;
    }

    public void clearCache() {
        cachedAt = 0;
        cachedValue = null;
    }

    public String getNeedOpenAgreementString() {
        if (agreementInfo == null) {
            return "0";
        }

        String is = String.valueOf(agreementInfo.getNeedOpenAgreement());
        if (TextUtils.isEmpty(is)) {
            is = "0";
        }

        return is;
    }

    public int getAgreementSwitchValue() {
        if (agreementInfo == null) {
            return 0;
        }

        return agreementInfo.getAgreementSwitch();
    }

    public void setSwitchOn(Boolean isOn) {
        applySwitch(isOn);
    }

    public void applySwitch(boolean switchOn) {
        if (agreementInfo != null) {
            agreementInfo.setAgreementSwitch(switchOn ? 1 : 0);
        }
    }

    /**
     * 清除协议信息
     */
    public void clearAgreementInfo() {
        agreementInfo = null;
    }

    /**
     * 超过有效期后缓存值被清除
     */
    public String getCachedValue() {
        if (System.currentTimeMillis() - cachedAt > EXPIRY_MS) {
            cachedValue = null;
        }
        return cachedValue;
    }

}
