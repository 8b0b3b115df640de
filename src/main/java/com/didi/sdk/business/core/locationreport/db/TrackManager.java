package com.didi.sdk.business.core.locationreport.db;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.LoginCallbacks;
import com.didi.sdk.business.api.UserAccount;
import com.didi.sdk.business.core.locationreport.LocationReportBusinessServiceProviderImpl;
import com.didi.sdk.business.core.locationreport.LocationReportFlavor;
import com.didi.sdk.foundation.tools.LocateManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.PhoneEncryptor;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import mapextra.MapExtraPointInput;
import mapextra.MapExtraPointProvider;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * 司机端计费点上报管理.
 */
public final class TrackManager {
    public static final String TAG = "TrackManager -> ";

    /**
     * 执行计费点模块操作的单线程, 如计费点保存操作.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r, "TrackManagerThread");
            // Exceptions thrown by tasks run through execute() reach this handler and are tracked
            // and logged. Tasks run through submit() keep their exception inside the returned
            // Future.
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    BusinessTrackerHub.getInstance().trackError("driver_track", e);
                    LocationReportBusinessServiceProviderImpl.logError(TAG, "计费点处理线程异常!", e);
                }
            });
            return thread;
        }
    });

    public static final LoginCallbacks.LoginStateListener loginStateCallback = new LoginCallbacks.LoginStateListener() {
        @Override
        public void onStateChanged(boolean isLogin) {
            onLoginStateChanged(isLogin);
        }
    };

    public static final LoginCallbacks.LoginSuccessListener loginSuccessCallback = new LoginCallbacks.LoginSuccessListener() {
        @Override
        public void onLoginSuccess() {
            TrackManager.onLoginSuccess();
        }
    };

    public static final TrackLocateStateListener locateStateListener = new TrackLocateStateListener();

    private TrackManager() {
    }

    /**
     * 清空计费点缓存.
     */
    public static Future<Integer> clearTrackCacheAsync() {
        return EXECUTOR.submit(new Callable<Integer>() {
            @Override public Integer call() throws Exception {
                return clearTrackCache();
            }
        });
    }

    /**
     * 删除序列号不大于 lastOldestId 的计费点数据
     *
     * @param lastOldestId 最大序列号
     * @return Future<Integer>
     */
    public static Future<Integer> deleteOlderTracksAsync(final long lastOldestId) {
        return EXECUTOR.submit(new Callable<Integer>() {
            @Override public Integer call() throws Exception {
                return deleteOlderTracks(lastOldestId);
            }
        });
    }

    /**
     * 加载当前登录手机号对应的未上报记录
     *
     * @return 未上报的计费点
     */
    public static Future<List<Track>> loadUnreportedTracksAsync() {
        return EXECUTOR.submit(new Callable<List<Track>>() {
            @Override public List<Track> call() throws Exception {
                return loadUnreportedTracks();
            }
        });
    }

    /**
     * 注册登录状态及定位状态回调
     */
    public static void registerCallbacks() {
        // Uses the setters for the login listeners and an add for the locate listener, so only the
        // locate listener can be registered more than once.
        UserAccount account = UserAccount.getInstance();
        account.setLoginStateListener(loginStateCallback);
        account.setLoginSuccessListener(loginSuccessCallback);
        CityInfo.getInstance().addLocateStateListener(locateStateListener);
    }

    public static void onLoginSuccess() {
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "计费点模块监听到登录成功");
        // Clears the cache on login, so rows are never reported under a new session.
        clearTrackCacheAsync();
    }

    public static void onLoginStateChanged(boolean isLogin) {
        // Only a logout clears the cache. A login is handled by onLoginSuccess.
        if (!isLogin) {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "计费点模块监听到退出登录");
            clearTrackCacheAsync();
        }
    }

    public static void onLocateStart() {
        startTrackSaving();
    }

    public static void onLocateStop() {
        stopTrackSaving();
    }

    public static void startTrackSaving() {
        TrackSaver.startSaving();
    }

    public static void stopTrackSaving() {
        TrackSaver.stopSaving();
    }

    public static Integer clearTrackCache() throws Exception {
        int deleted = DriverDatabase.getInstance().deleteAll();
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "清空计费点缓存，共移除" + deleted + "条数据");
        return deleted;
    }

    /**
     * 获取当前登录用户的手机号字段.
     *
     * @return 加密后的手机号.
     */
    public static String getEncryptedPhone() {
        String phone = UserAccount.getInstance().getPhone();
        // Returns null for an empty phone, so callers must treat null as "no account".
        return !TextUtil.isEmpty(phone) ? PhoneEncryptor.encrypt(phone) : null;
    }

    /**
     * 解析得到可看的手机号字段.
     *
     * @param phoneEncrypted 底层加密后的手机号字段
     * @return 解析后的手机号
     */
    public static String resolvePhone(String phoneEncrypted) {
        String phone = UserAccount.getInstance().getPhone();
        // When the value matches the encrypted form of the current account's phone, the plain
        // phone is returned. Any other value, such as a different account's phone, is returned
        // still encrypted.
        return TextUtil.isEqual(phoneEncrypted, PhoneEncryptor.encrypt(phone)) ? phone : phoneEncrypted;
    }


    public static Integer deleteOlderTracks(long maxTrackId) throws Exception {
        DriverDatabase database = DriverDatabase.getInstance();
        // Deletes every row whose id is at most maxTrackId. For example, with maxTrackId = 120,
        // rows 1 to 120 are removed and row 121 is kept.
        int deleted = database.deleteBeforeId(maxTrackId);
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "移除了" + deleted + "条序列号<=" + maxTrackId + "的计费点数据");
        return deleted;
    }

    public static List<Track> loadUnreportedTracks() throws Exception {
        // Rows are filtered by the current encrypted phone and flavor. With no phone, null is
        // passed as the filter.
        List<Track> tracks = DriverDatabase.getInstance().queryUnreported(getEncryptedPhone(),
                LocationReportFlavor.getFlavor());
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "加载到未上报的计费点缓存 " + (tracks != null ? tracks.size() : 0) + "条");
        return tracks;
    }

    // ==================================  计费点存储操作.

    public static class TrackSaver {
        /**
         * 保存计费点
         */
        public static final LocationHolder.LocationListener locationCallback = new LocationHolder.LocationCallback() {
            @Override
            public void onLocationChanged(LocationHolder.LocationSnapshot locationSnapshot) {
                if (locationSnapshot == null) {
                    LocationReportBusinessServiceProviderImpl.logInfo(TAG, "取消收集计费点数据.(数据为空)");
                    return;
                }

                // Locations that arrive after logout are dropped. Otherwise they would be stored
                // again after the logout clear has already run.
                if (!UserAccount.getInstance().isLogin()) {
                    LocationReportBusinessServiceProviderImpl.logInfo(TAG, "取消收集计费点数据.(账户已退出)");
                    return;
                }

                // 过滤手机号
                final String phone = getEncryptedPhone();
                // getEncryptedPhone returns null for an empty phone. Without this check, a
                // location with no account phone would be stored.
                if (phone == null || TextUtils.isEmpty(phone)) {
                    LocationReportBusinessServiceProviderImpl.logInfo(TAG, "取消收集计费点数据.(账户手机号信息为空)");
                    return;
                }
                // The phone is encrypted on the callback thread, before the task is queued. The
                // row therefore keeps the account that was logged in when the location arrived,
                // even if a logout clears the cache in between.
                getExecutor().execute(() -> saveTrack(phone, locationSnapshot));
            }
        };

        private static void saveTrack(String phone, LocationHolder.LocationSnapshot locationSnapshot) {
            Track track = TrackSaver.buildTrack(phone, (DIDILocation)locationSnapshot.getRawLocation());
            // insert returns -1 on failure. The failed track is only logged, not retried.
            if (DriverDatabase.getInstance().insert(track) == -1) {
                LocationReportBusinessServiceProviderImpl.logInfo(TAG, "插入计费点数据异常！！phone = "
                    + resolvePhone(track.mPhone)
                    + ", track_id = " + (track.mOrderData != null ? track.mOrderData.mTrackId : null));
            }
        }

        /**
         * 开启计费点收集功能.
         */
        public static void startSaving() {
            doRegister();
        }

        /**
         * 关闭计费点收集功能.
         */
        public static void stopSaving() {
            doUnregister();
        }

        // ========================== Helper.

        public static Track buildTrack(String phone, DIDILocation location) {
            return createTrack(phone, location);
        }

        public static void doRegister() {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "计费点模块注册定位回调");
            // Turns on positioning before adding the callback, so the callback has locations to
            // receive.
            LocateManager.getInstance().startLocate();
            CityInfo.getInstance().addLocationCallback(locationCallback);
        }

        public static void doUnregister() {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "计费点模块反注册定位回调");
            // Stops positioning as well as removing the callback. Calls to doRegister and
            // doUnregister are not counted.
            LocateManager.getInstance().stopLocate();
            CityInfo.getInstance().removeLocationCallback(locationCallback);
        }

        /**
         * 根据手机号和定位信息，创建一个计费点数据结构.
         *
         * @param phone    当前登录手机号.
         * @param location 定位信息.
         * @return 计费点数据.
         */
        @NonNull
        public static Track createTrack(@NonNull String phone, @NonNull DIDILocation location) {
            final Track track = new Track();
            track.mPhone = phone;
            // Each track captures the map, order, location and sensor state at the moment it is
            // built on the worker thread.
            track.mMapExtraPointData = MapExtraPointProvider.getInstance().buildExtraPoint(new MapExtraPointInput(location));
            track.mOrderData = Track.OrderData.fromCurrentOrder();
            track.mLocationData = Track.LocationData.fromLocation(location);
            track.mSensorData = Track.SensorData.fromSensor(LocateManager.getInstance());
            return track;
        }
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static class TrackLocateStateListener implements LocationHolder.LocateStateListener {

        public final Runnable registerRunnable = () -> {
            TrackManager.onLocateStart();
        };

        public final Runnable unregisterRunnable = () -> {
            TrackManager.onLocateStop();
        };

        private TrackLocateStateListener() {
        }

        @Override
        public void onLocateStart() {
            // Starts saving right away and drops a stop that is still pending. Both runnables are
            // single fields, so the same instances are posted every time.
            Schedulers.post(registerRunnable);
            Schedulers.removeCallbacks(unregisterRunnable);
        }

        @Override
        public void onLocateStop() {
            // Mirror of onLocateStart: stops saving right away and drops a start that is still
            // pending.
            Schedulers.post(unregisterRunnable);
            Schedulers.removeCallbacks(registerRunnable);
        }
    }
}
