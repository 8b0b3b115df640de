package provider;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import w80.BrandConfig;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AppInfoService;
import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.business.api.BusinessInfo;
import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.business.api.ToggleService;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.util.SystemUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.util.DeviceUtil;
import device.DeviceInfo;

/**
 * 各品牌通用应用信息适配层。
 * <p>大部分数据从 {@link BrandConfig} 读取，本类只做接口桥接，
 * 另缓存颜色值与版本信息。
 */
@spi.ServiceProvider(AppInfo.class)
public class AppInfoImpl implements AppInfo {

    /**
     * Package names that mark union apps; they are compared against the running package, not the
     * brand config.
     */
    public static final String DANLAILE_PACKAGE = "com.peltelin.danlaile.driver";
    public static final String YOUDICHUZU_PACKAGE = "com.peltelin.youdichuzu.driver";
    public static final String UNION_BIZ_ID = "2010000001";

    /**
     * Zero means "not loaded yet", so a resource colour that really is 0 (fully transparent black)
     * would be read again on every call.
     */
    public int mMainColor = 0;
    public int mFirstColor = 0;
    public String versionInfoCache = null;

    @Override
    public String getBizType() {
        return BrandConfig.getBizType();
    }

    @Override
    public String getOriginId() {
        return "";
    }

    @NonNull
    @Override
    public String getPackageName() {
        return DeviceInfo.getPackageName();
    }

    @Override
    public String getPlatformType() {
        return "2";
    }

    @Override
    public String getProductId() {
        return BusinessInfo.getInstance().getBusinessId();
    }

    @Override
    public String getTerminalId() {
        return "";
    }

    @Override
    public String getVersionCode() {
        return "" + com.didi.sdk.tools.utils.AppUtils.Version.getVersionCode(
            BusinessContext.getInstance().getAppContext());
    }

    @Override
    public String getVersionName() {
        return com.didi.sdk.tools.utils.AppUtils.Version.getVersionName(
            BusinessContext.getInstance().getAppContext());
    }

    @Override
    public String getBusinessType() {
        return BusinessInfo.getInstance().getBusinessType();
    }

    @DrawableRes
    @Override
    public int getLauncherIcon() {
        return R.drawable.ic_launcher;
    }

    /** 单来了或优滴出租包即为联合应用。 */
    @Override
    public boolean isUnionApp() {
        return isDanlaile() || isYoudichuzu();
    }

    /** 版本相关额外信息，首次拼装后缓存。 */
    @Nullable
    @Override
    public String getVersionInfo() {
        // Only the brand and version part is cached; the channel suffix is appended on every call
        // so it reflects the current channel id.
        if (TextUtil.isEmpty(versionInfoCache)) {
            // e.g.
            // "1.2.0(120)-Brand-3-20200101-bizType(1)-appId(x)-companyId(y)-msgGateType(z)-wxKey(k)",
            // then "-passportChannel(c)" is added.
            String domain = getVersionName() + "("
                + getVersionCode() + ")-"
                + BrandConfig.getBrandName() + "-"
                + BrandConfig.getBrandVersion() + "-"
                + BrandConfig.getBuildDate() + "-bizType("
                + BrandConfig.getBizType() + ")-appId("
                + BrandConfig.getAppId2() + ")-companyId("
                + BrandConfig.getCompanyId() + ")-msgGateType("
                + BrandConfig.getMsgGateType() + ")-wxKey("
                + BrandConfig.getWxKey() + ")";

                versionInfoCache = domain;
        }
        return versionInfoCache + "-passportChannel(" + SystemUtil.getChannelId() + ")";
    }

    @Override
    @NonNull
    public String getDomain() {
            return BrandConfig.getDomain();
    }

    @NonNull
    @Override
    public String getFirstColorName() {
            return BrandConfig.getFirstColor();
    }

    @Override
    public String getUserAgentPrefix() {
        return "mvpdriver/Android";
    }

    /**
     * UA 拼装
     */
    @Override
    public String getUserAgent() {
        // Union apps get "_union_app" at the end of the UA, after the device part.
        String suffix = isUnionApp() ? "_union_app" : "";
        String deviceId = DeviceUtil.getUserAgent(
            BusinessContext.getInstance().getAppContext());

        // The toggle defaults to allowed when it has no value, so the company id is inserted
        // unless the toggle turns it off.
        if (ToggleService.getInstance().getToggle("hhdriver_ua_rule_change", true).isAllowed()) {

            deviceId = insertDeviceTag(deviceId);
        }
        // Prefix and device part are joined directly with no separator, e.g. "mvpdriver/Android" +
        // device UA + suffix.
        return getUserAgentPrefix() + deviceId + suffix;
    }

    @Override
    public int getColorRes() {
        return BrandConfig.getColorRes();
    }

    @Override
    public String getAppId() {
        return BrandConfig.getAppId2();
    }

    @Override
    public int getFirstColor() {
        if (mFirstColor == 0) {
            mFirstColor = BusinessContext.getInstance().getAppContext().getResources()
                .getColor(R.color.first_color);
        }
        return mFirstColor;
    }

    @Override
    public String getSourceType() {
            return "5";
    }

    @Override
    public int getAboutUsLogo() {
        return R.drawable.ic_about_us_logo;
    }

    @Override
    public String getOtherName() {
        return BrandConfig.getOtherName();
    }

    @Override
    public boolean isHuaxiaozhu() {
        // Checked against AppInfoService rather than DeviceInfo, unlike the other package checks
        // here.
        return "com.huaxiaozhu.driver".equals(AppInfoService.getInstance().getPackageName());
    }

    /**
     * 联合应用返回 1，否则 0。
     */
    @Override
    public int getUnionFlag() {
        return isUnionApp() ? 1 : 0;
    }

    @Override
    public String getPlatformSecret() {
        return BrandConfig.getPlatformSecret();
    }

    /**
     * 在 UA 中加入公司 id，e.g. xxx_didigsui_xxx -> xxx_didigsui_公司id_xxx。
     */
    public final String insertDeviceTag(String deviceId) {
        String tag = getCompanyId();
        // An empty device UA or company id leaves the UA unchanged.
        if (TextUtil.isEmpty(deviceId) || TextUtil.isEmpty(tag)) {
            return deviceId;
        }
        // Only the first "_didigsui_" gets the tag, e.g. "a_didigsui_b" with id 7 becomes
        // "a_didigsui_7_b"; a UA without the marker is returned as is.
        return deviceId.replaceFirst("_didigsui_", "_didigsui_" + tag + "_");
    }

    @Override
    public int getSourceTypeValue() {
        // A source type that is not a number yields 0 instead of throwing.
        try {
            return Integer.parseInt(getSourceType());
        } catch (Exception e) {
            return 0;
        }
    }

    @NonNull
    @Override
    public String getCompanyId() {
            return BrandConfig.getCompanyId();
    }

    @Override
    public String getWxKey() {
        return BrandConfig.getWxKey();
    }

    @Override
    public int getVersionTag() {
            return BrandConfig.getVersionTag();
    }

    @Override
    public boolean isYoudichuzu() {
        return YOUDICHUZU_PACKAGE.equals(DeviceInfo.getPackageName());
    }

    @Override
    public int getMainColor() {
        if (mMainColor == 0) {
            mMainColor = BusinessContext.getInstance().getAppContext().getResources()
                .getColor(R.color.main_color);
        }
        return mMainColor;
    }

    @Override
    public String getSecondColorName() {
            return BrandConfig.getSecondColor();
    }

    @Override
    public boolean isDanlaile() {
        return DANLAILE_PACKAGE.equals(DeviceInfo.getPackageName());
    }

    @Override
    public String getUnionBizId() {
        // The union business id is given only when union is enabled in the brand config, else an
        // empty string.
        return BrandConfig.isUnionEnabled() ? UNION_BIZ_ID : "";
    }

    @Override
    public String getAppKey() {
            return BrandConfig.getAppKey();
    }

    @NonNull
    @Override
    public String getLogHost() {
        return BrandConfig.getLogHost();
    }

    @Override
    public String getBrandName() {
        return BrandConfig.getBrandName();
    }

    @Override
    public boolean isOnline() {
            // Online means the brand app id equals exactly "130001"; any other id counts as not
            // online.
            return "130001".equals(BrandConfig.getAppId2());
    }

    @Override
    public String getResAppId() {
        // Read from string resources, so it can differ from getAppId, which comes from
        // BrandConfig.
        return BusinessContext.getInstance().getAppContext().getString(R.string.APP_ID);
    }

    @Override
    public String getTraceId() {
        return BusinessTrackerHub.getInstance().getTraceId();
    }

    @Override
    public boolean isDebuggable() {
        return HHDriverApplication.getApplicationContext().isDebuggable();
    }
}
