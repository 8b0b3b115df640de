package com.didi.sdk.business.core.locationreport.upload;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import push.PushConnection;

import com.didi.sdk.business.api.AppStateHolder;
import com.didi.sdk.business.api.LoginHolder;
import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.locationreport.CollectInfo;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;
import com.didi.sdk.business.core.locationreport.LocationReportBusinessServiceProviderImpl;
import com.didi.sdk.business.core.locationreport.LocationReportFlavor;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.db.Track;
import com.didi.sdk.business.core.locationreport.db.TrackManager;
import com.didi.sdk.business.core.locationreport.utils.LocationReportTrackUtil;
import com.didi.sdk.foundation.location.LocationServiceProviderImpl;
import com.didi.sdk.foundation.protobuf.DriverOrderMoneyGetReqV2;
import com.didi.sdk.foundation.protobuf.GulfstreamOrderType;
import com.didi.sdk.foundation.protobuf.LocationInfo;
import com.didi.sdk.foundation.protobuf.LocationType;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.BinaryMsg;

import router.RouterManager;

import order.OrderState;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import serviceregistry.RegisterService;

@RegisterService(alias = "HH_ACTION_UPLOAD_COLLECT_INFO", value = UploadTask.class)
public class CollectInfoUploadTask extends UploadTask {
    public static final int DEFAULT_STATUS = 0;
    public static final String TAG = "CollectInfoUploadTask -> ";

    /**
     * Holds every stored track loaded for one execute() call. Only the leading run that shares one
     * trackId gets sent.
     */
    public List<Track> mTracks;
    public boolean isBilling;
    public String trackId;
    public boolean isCarpool;
    public int orderStatus;
    public boolean hasPendingTracks;

    /**
     * 最近一次从数据库查询出来的track数据对象的id
     */
    public long lastTrackId;

    /**
     * lastTrackId starts at Long.MIN_VALUE so that no real row id can match it before any track is
     * read.
     */
    public CollectInfoUploadTask() {
        isBilling = false;
        trackId = null;
        isCarpool = false;
        orderStatus = DEFAULT_STATUS;
        lastTrackId = Long.MIN_VALUE;
        mTracks = new ArrayList<Track>();
        hasPendingTracks = false;
    }

    /**
     * 把逻辑层的定位提供者来源转换成定位对象所需要的类型
     *
     * @param provider 定位提供者
     * @return 定位对象需要的类型
     */
    public static LocationType toLocationType(final String provider) {
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            return LocationType.LOC_GPS;
        } else if ("tencent_network".equals(provider) || "didi_wifi".equals(provider)) {
            return LocationType.LOC_NET;
        } else {
            return LocationType.LOC_OTHER;
        }
    }

    @Override
    public void execute(Context context, Bundle extraBundle) {
        // Listeners are told about the upload before any check, so they hear of it even when the
        // upload is then cancelled.
        notifyReportListeners();
        if (!LoginHolder.getInstance().getLoginState().isAccepted()) {
            LocationReportBusinessServiceProviderImpl.log(TAG, "取消上报坐标流（未准入）");
            return;
        }
        // Skips the upload only when all four conditions hold: the driver is online, location is
        // not paused, the driver is not in service, and the app is in the background.
        if (!CityInfo.getInstance().isLocationPaused()
                && OnlineStateBusinessService.getInstance().isOnline()
                && !RouterManager.getInstance().isInService()
                && AppStateHolder.getInstance().isInBackground()) {
            LocationReportBusinessServiceProviderImpl.log(TAG, "取消上报坐标流（未服务&在后台）");
            // 司机未服务时，如果App在后台则忽略该次请求
            return;
        }
        LocationHolder.LocationSnapshot location = CityInfo.getInstance().getLocation();
        if (location == null) {
            LocationReportBusinessServiceProviderImpl.log(TAG, "取消上报坐标流（定位数据异常）");
            LocationReportTrackUtil.reportUploadStatus(1);
            return;
        }
        LocationHolder.LocationSnapshot validLocation = validateLocation(location);
        if (validLocation == null) {
            // 选择不报定位点，定位点有效期（逻辑在validateLocation方法中）
            LocationReportBusinessServiceProviderImpl.log(TAG, "取消上报坐标流（定位数据已过期，定位时间：" + location.getTime() + "）");
            return;
        }
        // collectInfo is not null-checked. The fields set below assume the bundle carries it.
        CollectInfo collectInfo = (CollectInfo)extraBundle.getSerializable("param_collect_info");
        try {
            // Blocks until the database read finishes. Any failure from here on is caught below
            // and reported as status 2.
            mTracks = TrackManager.loadUnreportedTracksAsync().get();
            prepareUpload();
            collectInfo.isBilling = isBilling;
            // This can be null when the phone, the token or the located tracks are missing.
            collectInfo.plutus_data = buildRequest();
            collectInfo.orderStatus = orderStatus;
            collectInfo.trackId = trackId;
            BigInteger ret = sendLocation(collectInfo, validLocation);
            onUploadResult(ret);
            CollectLocationInfoManager.getInstance().markActive();
        } catch (Throwable t) {
            LocationReportBusinessServiceProviderImpl.logError(TAG, "坐标流上报流程异常！！！", t);
            LocationReportTrackUtil.reportUploadStatus(2);
        }
    }

    /**
     * 将定位映射为上报的数据结构
     *
     * @param track 定位及传感器信息
     * @return 上报所需数据结构
     */
    public final LocationInfo toLocationInfo(final Track track) {
        final Track.SensorData sensorData = track.mSensorData;
        if (sensorData == null) {
            return null;
        }
        final Track.LocationData locationData = track.mLocationData;
        if (locationData == null) {
            return null;
        }
        final LocationInfo info = new LocationInfo.Builder()
                .x(locationData.mLng)
                .y(locationData.mLat)
                .type(LocationServiceProviderImpl
                        .toCoordinateType(CityInfo.getInstance().getCoordType()))
                .accuracy(locationData.mAccuracy)
                .direction(locationData.mDirection)
                .speed(locationData.mSpeed)
                .acceleratedSpeedX(sensorData.mAccelerometerX)
                .acceleratedSpeedY(sensorData.mAccelerometerY)
                .acceleratedSpeedZ(sensorData.mAccelerometerZ)
                .includedAngleYaw(sensorData.mOrientationYaw)
                .includedAngleRoll(sensorData.mOrientationRoll)
                .includedAnglePitch(sensorData.mOrientationPitch)
                .timestamp((int)(locationData.mTimestamp / 1000L))
                .locType(toLocationType(locationData.mProvider))
                .mapExtraPointData(track.mMapExtraPointData)
                .build();
        return info;
    }

    public final List<LocationInfo> buildLocationInfos() {
        final List<LocationInfo> locations = new ArrayList<LocationInfo>();
        for (Track track : mTracks) {
            final Track.OrderData orderData = track.mOrderData;
            if (orderData == null) {
                // 没有订单数据，忽略该点
                continue;
            }
            // Stops at the first track whose trackId differs from the current one, so each request
            // covers one order. A null current trackId only matches tracks that have an empty
            // trackId.
            if (trackId == null ? !TextUtils.isEmpty(orderData.mTrackId)
                                : !trackId.equals(orderData.mTrackId)) {
                break;
            }
            // Records the id of the last row sent so that onUploadResult can delete by it. Tracks
            // that toLocationInfo drops still move it forward.
            lastTrackId = track.mId;

            final LocationInfo location = toLocationInfo(track);
            if (location != null) {
                locations.add(location);
            }
        }
        return locations;
    }

    /**
     * 打包请求数据
     *
     * @param locations 定位对象
     * @param phone 用户手机号
     * @param token 用户登录token
     * @return Protocol请求对象
     */
    public final DriverOrderMoneyGetReqV2 buildRequest(final List<LocationInfo> locations, final String phone, final String token) {
        String plutusData = null;
        if (isBilling) {
            // A billing upload with no trackId yields no request at all.
            if (TextUtils.isEmpty(trackId)) {
                return null;
            }
            if (isCarpool) {
                plutusData = RouterManager.getInstance().getRouter().queryCarpoolData(trackId);
            } else {
                plutusData = RouterManager.getInstance().getRouter().queryNonCarpoolData(trackId);
            }
        }
        return new DriverOrderMoneyGetReqV2.Builder()
                .id(TextUtils.isEmpty(trackId) ? "" : trackId)
                .phone(LocationReportFlavor.isPhoneEnabled() ? phone : "")
                .token(token)
                .info(locations)
                .order_type(isCarpool ? GulfstreamOrderType.CARPOOL : GulfstreamOrderType.NONCARPOOL)
                .plutus_data(isBilling && !TextUtils.isEmpty(plutusData) ? plutusData : "")
                .build();
    }

    /**
     * 打包请求数据
     *
     * @return Protocol请求对象
     */
    public final DriverOrderMoneyGetReqV2 buildRequest() {
        final List<LocationInfo> locations = buildLocationInfos();
        final String phone = LoginHolder.getInstance().getPhone();
        final String token = LoginHolder.getInstance().getToken();
        // Any missing credential, or no usable location, means no request body.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(token) || locations.isEmpty()) {
            return null;
        }
        return buildRequest(locations, phone, token);
    }

    /**
     * 发送坐标流
     *
     * @return 发送结果，未生成消息时为null
     */
    public final BigInteger sendLocation(final CollectInfo collectInfo, final LocationHolder.LocationSnapshot location) {
        final BinaryMsg request = CollectLocationMsgGenerator.generate(CollectLocationInfoManager.getInstance().getFilterOrderManager(), collectInfo, location);
        final MsgType msgType = MsgType.kMsgTypeCollectSvrNoRspReq;
        // Returns null when the generator gives no message. That null keeps the stored tracks for
        // the next run.
        return request != null ? PushConnection.getInstance().sendMessage(msgType.getValue(), request) : null;
    }

    public final void onUploadResult(BigInteger ret) throws ExecutionException, InterruptedException {
        LocationReportBusinessServiceProviderImpl.log(
                TAG,
                "坐标流上报" + ((ret == null || ret.intValue() == 0) ? "失败" : "成功") + "(" + ret + ")" +
                        ", 订单标识：" + trackId +
                        ", 最新上报的坐标数据库行id：" + lastTrackId +
                        "\n"
        );
        if (ret == null) {
            // 取得API调用结果失败，坐标保留到下次再上报
            return;
        }
        boolean retryUpload;
        // A result of 0 counts as failure. The status code tells a live connection (3) apart from
        // a dropped one (4), and the tracks are kept.
        if (ret.intValue() == 0) {
            if (PushConnection.getInstance().isConnected()) {
                LocationReportTrackUtil.reportUploadStatus(3);
            } else {
                LocationReportTrackUtil.reportUploadStatus(4);
            }
        } else {
            // Every branch of this loop breaks on its first pass, so the delete is tried only
            // once.
            do {
                // Deletes by lastTrackId. On Long.MIN_VALUE, when no track was read, nothing is
                // expected to match.
                final int result = TrackManager.deleteOlderTracksAsync(lastTrackId).get();
                if (result != 0) {
                    break;
                } else {
                    // 删除本次已发送的坐标流数据失败
                    retryUpload = hasPendingTracks;
                    if (retryUpload) {
                        LocationReportBusinessServiceProviderImpl.log(
                                TAG,
                                "坐标流上报成功，但本地缓存删除失败！！ 订单标识：" + trackId
                        );
                        break;
                    } else {
                        break;
                    }
                }
            } while (true);
            LocationReportTrackUtil.reportUploadSuccess();
        }
    }

    public final void resetState() {
        isBilling = false;
        trackId = null;
        orderStatus = DEFAULT_STATUS;
        isCarpool = false;
        hasPendingTracks = false;
    }

    public final void prepareUpload() {
        // The state is cleared first so that nothing from the last run leaks in when neither
        // source below sets a field.
        resetState();
        // 是否有之前未上传成功的定位点
        if (mTracks.isEmpty()) {
            loadTrackState();
        } else {
            applyOrderData();
            hasPendingTracks = true;
        }
    }

    /**
     * 通知上报监听器即将上报
     */
    public final void notifyReportListeners() {
        List<IReportListener> listeners = LocationReportBusinessService.getInstance().getReportListeners();
        for (IReportListener listener : listeners) {
            listener.onUploadStart();
        }
    }

    public final void loadTrackState() {
        OrderState orderState = RouterManager.getInstance().getRouter().getOrderState();
        if (orderState == null) {
            return;
        }
        orderStatus = orderState.getOrderStatus();
        // A settled and finished order is also treated as billing.
        isBilling = orderState.isBilling() || (orderState.isSettled() && orderState.isFinished());
        isCarpool = orderState.isCarpool();
        trackId = isCarpool ? orderState.getCarpoolTrackId() : orderState.getTrackId();
    }

    public final void applyOrderData() {
        // Takes the order from the oldest loaded track, which matches the first group that
        // buildLocationInfos sends.
        final Track.OrderData orderData = mTracks.get(0).mOrderData;
        if (orderData == null) {
            return;
        }
        if (!TextUtils.isEmpty(orderData.mTrackId)) {
            orderStatus = orderData.mOrderStatus;
            // Here only status 4 means billing. loadTrackState uses the router's own flags
            // instead.
            isBilling = orderStatus == 4;
            trackId = orderData.mTrackId;
            isCarpool = orderData.mCarpool == 1;
        }
    }

    public final LocationHolder.LocationSnapshot validateLocation(@NonNull LocationHolder.LocationSnapshot location) {
        // A threshold of zero or less turns expiry checking off.
        final int VALID_TIME = LocationReportFlavor.getValidTimeSeconds();
        if (VALID_TIME <= 0) {
            return location;
        }
        long now = System.currentTimeMillis();
        long timestamp = location.getTimestamp();
        // Whole seconds. For example, now=10500 and timestamp=1000 give diff 9, which is valid
        // when VALID_TIME is 10. A timestamp in the future gives a negative diff and is rejected.
        long diff = (now - timestamp) / 1000;
        if (diff >=0 && diff < VALID_TIME) {
            return location;
        }
        String msg = "定位点已过期（当前时间：" + now + ", 定位时间：" + timestamp + ", diff：" + diff + ", 有效时间阈值：" + VALID_TIME + "）";
        LocationReportBusinessServiceProviderImpl.log(TAG, msg);
        return null;
    }

}
