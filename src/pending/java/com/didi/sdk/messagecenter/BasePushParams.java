/*
 * Supplies default answers for the device, app, network, channel, location, user, hardware, map
 * and push-data interfaces it implements, holding no state of its own. Hardware, app version,
 * channel, network and Android-id values are delegated to SystemUtil on each call, with nothing
 * cached here. The OS name comes from OsInfo using MessageCenter's application context.
 */
package com.didi.sdk.messagecenter;

import android.content.Context;

import com.didi.sdk.push.OutPushDataGenerator;
import com.didi.sdk.util.SystemUtil;

import params.AppParams;
import params.ChannelParams;
import params.DeviceParams;
import params.HardwareParams;
import params.LocationParams;
import params.MapParams;
import params.NetworkParams;
import params.UserParams;
import platform.OsInfo;

/**
 * Defaults for push parameters: fixed language and map type, zero coordinates and empty user,
 * phone, city, socket and token values; subclasses override what they know.
 */
public abstract class BasePushParams implements DeviceParams, AppParams, NetworkParams, ChannelParams, LocationParams, UserParams, OutPushDataGenerator, HardwareParams, MapParams {

    @Override
    public String getLang() {
        // Returned as a constant whatever the device locale is.
        return "zh-CN";
    }

    @Override
    public double getLatitude(Context context) {
        // Zero for both coordinates means no location is reported unless a subclass overrides
        // these.
        return 0.0D;
    }

    @Override
    public double getLongitude(Context context) {
        return 0.0D;
    }

    @Override
    public String getUserId() {
        // An empty id rather than null stands for no logged-in user until a subclass overrides it.
        return "";
    }

    @Override
    public String getCpuSerialNo() {
        return SystemUtil.getCPUSerialno();
    }

    @Override
    public String getChannelId() {
        return SystemUtil.getChannelId();
    }

    @Override
    public int getVersionCode() {
        return SystemUtil.getVersionCode();
    }

    @Override
    public String getAndroidId() {
        return SystemUtil.getAndroidID();
    }

    @Override
    public String getPhone() {
        return "";
    }

    @Override
    public String getNetworkType() {
        return SystemUtil.getNetworkType();
    }

    @Override
    public String getMapType(Context context) {
        // A constant, and the context argument is ignored.
        return "soso";
    }

    @Override
    public String getMacSerialNo() {
        return SystemUtil.getMacSerialno();
    }

    @Override
    public String getModel() {
        return SystemUtil.getModel();
    }

    @Override
    public String getCityId() {
        return "";
    }

    @Override
    public String getOS() {
        // Unlike the location and map methods, this ignores any passed context and reads the one
        // MessageCenter holds at call time.
        return OsInfo.getOsName(MessageCenter.getAppContext());
    }

    @Override
    public String getVersion() {
        return SystemUtil.getVersionName();
    }

    @Override
    public String getBrand() {
        return SystemUtil.getBrand();
    }

    /**
     * Returns an empty upload address unless a subclass overrides this.
     */
    @Override
    public String getUploadUrl() {
        return "";
    }

    @Override
    public String getSocketUrl() {
        return "";
    }

    @Override
    public String getToken() {
        // Empty like the socket and upload addresses, so subclasses must override all three to
        // supply real values.
        return "";
    }
}
