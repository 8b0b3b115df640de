package s40;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static facade over the device and app lookups. The first non-null Context it sees is kept as its
 * application Context, and the no-argument getters use that kept Context.
 */
public final class DeviceInfo {
    /**
     * This is volatile so a Context cached on one thread is visible to getters on other threads.
     * It stays null until cacheContext or initContext receives a non-null Context.
     */
    public static volatile Context appContext;
    public static int sampleCount = 0; // 样本计数从0开始
    public static int callCount = 0; // 调用计数从0开始
    public static StringBuffer reportBuffer = new StringBuffer();
    /**
     * A single worker runs the report tasks one at a time, in submission order, so appends to
     * reportBuffer and the callCount updates never run concurrently with each other.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void cacheContext(Context context) {
        // Only the first non-null Context is cached. Later calls with a different Context never
        // replace it. Storing the application Context rather than the given one keeps an Activity
        // from being held by this static field.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    @Nullable
    public static String getCustomId() {
        return getCustomIdFor(appContext);
    }

    @Nullable
    public static String getCustomIdFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getCustomId(context);
    }

    @Nullable
    public static String getDeviceIdentifier() {
        cacheContext(appContext);
        return DeviceInfoSource.getDeviceIdentifier(appContext);
    }

    @Nullable
    public static String getSimValue() {
        return getSimValueFor(appContext);
    }

    @Nullable
    public static String getSimValueFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getSimValue();
    }

    // 每 50 次调用抽样一次：开关打开时在线程池中记录调用方，累计达到阈值后上报
    public static void sampleAndReport(final String key, final Context context) {
        // Any Throwable from the toggle lookup or the submit is swallowed, so the getter that
        // called this still returns its value.
        try {
            // For example, calls 1 through 49 only count up. Call 50 resets the count to 0 and
            // goes on to the toggle check. The 50 calls are shared across every key, not counted
            // per key.
            if (++sampleCount >= 50) { // 1/50 抽样
                sampleCount = 0;
                // The toggle is checked only on sampled calls. When it is off, or has no
                // experiment, nothing is recorded, and the sample counter is still reset.
                IToggle toggle = Apollo.getToggle("wsg_safe_collect", false);
                if (toggle != null && toggle.allow()) {
                    final IExperiment experiment = toggle.getExperiment();
                    if (experiment == null) {
                        return;
                    }

                    // The stack is captured here, on the calling thread. Inside the executor task
                    // it would show the worker thread's frames instead of the code that called the
                    // getter.
                    final StackTraceElement[] callerStack = Thread.currentThread().getStackTrace();

                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, Object> params = new HashMap<>();
                            String callerName = getCaller(callerStack);
                            String pkgName = DeviceInfoSource.getPackageName(context);
                            String keyName = key;
                            String sdkVersion = "1.0.35";
                            String timeTs = RuntimeInfo.getTimestamp();

                            params.put("bundleid", pkgName);
                            params.put("caller", callerName);
                            params.put("key", keyName);
                            params.put("sdkversion", sdkVersion);
                            params.put("timestamp", timeTs);

                            // Each sampled call adds one entry, the map's toString followed by
                            // ";". Entries accumulate until the threshold below is reached.
                            getReportBuffer().append(params.toString()).append(";");
                            incrementCallCount();
                            String reportedCountStr = experiment.getParam("reportedCount", "");
                            // An empty or absent "reportedCount" parameter means a threshold of
                            // 10000 entries.
                            int reportedCount = TextUtils.isEmpty(reportedCountStr) ? 10000 : Integer.parseInt(reportedCountStr);
                            // For example, with reportedCount "3", the third buffered entry
                            // triggers one event that carries all three entries joined in a single
                            // "params" string.
                            if (getReportCount() >= reportedCount) {
                                Map<String, Object> eventParams = new HashMap<>();
                                eventParams.put("params", getReportBuffer().toString());
                                Omega.trackEvent("tech_wsg_safe_collect", eventParams);
                                // Clearing the count and replacing the buffer after tracking
                                // starts the next batch empty. Both changes run on the single
                                // worker thread.
                                setCallCount(0);
                                setReportBuffer(new StringBuffer());
                            }
                        }
                    });
                }
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    public static int setCallCount(int i) {
        return callCount = i;
    }

    public static StringBuffer setReportBuffer(StringBuffer buffer) {
        return reportBuffer = buffer;
    }


    public static int incrementCallCount() {
        return callCount++;
    }

    public static int getReportCount() {
        return callCount;
    }

    public static StringBuffer getReportBuffer() {
        return reportBuffer;
    }

    /**
     * Returns "Class.method" for the first frame at index 2 or beyond whose class differs from the
     * class at index 2. If no such frame exists, it returns the index 2 frame itself. A null
     * stack, a stack of 3 or fewer frames, or any error gives "".
     */
    public static String getCallerDescription(StackTraceElement[] stack) {
        if (stack == null) {
            return "";
        }

        try {
            if (stack.length > 3) {
                StackTraceElement top = stack[2];
                String desc = "";

                // The scan starts at the top frame itself. That frame's class always matches, so
                // the first frame that can be picked is the nearest one from another class.
                for (int i = 2; i < stack.length; i++) {
                    if (!stack[i].getClassName().equals(top.getClassName())) {
                        desc = stack[i].getClassName() + "." + stack[i].getMethodName();
                        break;
                    }
                }

                // Every remaining frame belongs to the top class, so that frame is reported
                // instead.
                if (TextUtils.isEmpty(desc)) {
                    desc = top.getClassName() + "." + top.getMethodName();
                }

                return desc;
            }
        } catch (Throwable ex) {
        }
        return "";
    }

    public static String getCaller(StackTraceElement[] stack) {
        return getCallerDescription(stack);
    }

    @Nullable
    public static int getUtcOffset() {
        return getUtcOffsetFor(appContext);
    }

    @Nullable
    public static int getUtcOffsetFor(Context context) {
        cacheContext(context);
        sampleAndReport("utcOffset", context);
        return DeviceInfoSource.getUtcOffset();
    }

    @Nullable
    public static String getMcc(Context context) {
        cacheContext(context);
        sampleAndReport("mcc", context);
        return DeviceInfoSource.getMcc(context);
    }

    @Nullable
    public static String getMccDefault() {
        return getMcc(appContext);
    }

    @Nullable
    public static String getMnc() {
        return getMncFor(appContext);
    }

    @Nullable
    public static String getMncFor(Context context) {
        cacheContext(context);
        sampleAndReport("mnc", context);
        return DeviceInfoSource.getMnc(context);
    }

    @Nullable
    public static String getDeviceModel() {
        return getDeviceModelFor(appContext);
    }

    @Nullable
    public static String getDeviceModelFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getDeviceModel();
    }

    @Nullable
    public static String getOsRelease() {
        return getOsReleaseFor(appContext);
    }

    @Nullable
    public static String getOsReleaseFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getOsRelease(context);
    }

    @Nullable
    public static boolean isSystemReady() {
        return isSystemReadyFor(appContext);
    }

    @Nullable
    public static boolean isSystemReadyFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.isSystemReady();
    }

    @Nullable
    public static String getCpuInfo() {
        return getCpuInfoFor(appContext);
    }

    @Nullable
    public static String getCpuInfoFor(Context context) {
        cacheContext(context);
        sampleAndReport("cpu", context);
        return DeviceInfoSource.getCpuInfo();
    }

    @Nullable
    public static String getSiteId() {
        return getSiteIdFor(appContext);
    }

    @Nullable
    public static String getSiteIdFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getSiteId(context);
    }

    @Nullable
    public static String getRawCustomId() {
        return getRawCustomIdFor(appContext);
    }

    @Nullable
    public static String getRawCustomIdFor(Context context) {
        cacheContext(context);
        sampleAndReport("customId", context);
        return DeviceInfoSource.getRawCustomId(context);
    }

    @Nullable
    public static String getEmptyValue() {
        return "";
    }

    @Nullable
    public static String getNullValue() {
        return "";
    }

    @Nullable
    public static String getBlankValue() {
        return "";
    }

    @Nullable
    public static String getBatteryLevelValue() {
        return getBatteryLevelFor(appContext);
    }

    @Nullable
    public static String getBatteryLevelFor(Context context) {
        cacheContext(context);
        sampleAndReport("batteryLevel", context);
        return RuntimeInfo.getBatteryLevel(context);
    }

    @Nullable
    public static String getAppPackage() {
        return getAppPackageFor(appContext);
    }

    @Nullable
    public static String getAppPackageFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getAppPackage();
    }

    @Nullable
    public static String getEmptyStringFor(Context context) {
        return "";
    }

    @Nullable
    public static String getEmptyFor(Context context) {
        return "";
    }

    @Nullable
    public static String getBlankFor(Context context) {
        return "";
    }

    @Nullable
    public static String getAppVersion() {
        return getAppVersionFor(appContext);
    }

    @Nullable
    public static String getAppVersionFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getAppVersion(context);
    }

    @Nullable
    public static boolean isDebugMode() {
        return RuntimeInfo.isDebugMode(appContext);
    }

    @Nullable
    public static boolean isDebugModeFor(Context context) {
        cacheContext(context);
        sampleAndReport("isDebug", context);
        return RuntimeInfo.isDebugMode(context);
    }

    @Nullable
    public static String getCountryCode() {
        return getCountryCodeFor(appContext);
    }

    @Nullable
    public static String getCountryCodeFor(Context context) {
        cacheContext(context);
        sampleAndReport("countryCode", context);
        return DeviceInfoSource.getCountryCode(context);
    }

    @Nullable
    public static String getLocale(Context context) {
        cacheContext(context);
        sampleAndReport("locale", context);
        return RuntimeInfo.getLocale(context);
    }

    @Nullable
    public static String getLocaleDefault() {
        return getLocale(appContext);
    }

    @Nullable
    public static String getDeviceTokenFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getDeviceToken();
    }

    @Nullable
    public static String getPackageName() {
        return getPackageNameFor(appContext);
    }

    @Nullable
    public static String getPackageNameFor(Context context) {
        cacheContext(context);
        sampleAndReport("packageName", context);
        return DeviceInfoSource.getPackageName(context);
    }

    @Nullable
    public static boolean isBackgroundNow() {
        return isBackgroundFor(appContext);
    }

    @Nullable
    public static String getBackgroundState(Context context) {
        cacheContext(context);
        sampleAndReport("isBackground", context);
        return RuntimeInfo.getBackgroundState(context);
    }

    @Nullable
    public static boolean isBackgroundFor(Context context) {
        cacheContext(context);
        sampleAndReport("isBackground", context);
        // The background state is compared to "1" with a string equals call. Any other value,
        // including "", counts as not in the background.
        return RuntimeInfo.getBackgroundState(context).equals("1");
    }

    /**
     * Unlike cacheContext, this throws on a null Context, but only while nothing is cached yet.
     * Once a Context is cached, the call returns early even for null.
     */
    public static void initContext(@NonNull Context context) {
        if (appContext != null) {
            return;
        }

        if (context == null) {
            throw new NullPointerException("context is null when init mysdk");
        }

        appContext = context.getApplicationContext();
    }

    @Nullable
    public static String getNetworkType() {
        return getNetworkTypeFor(appContext);
    }

    @Nullable
    public static String getNetworkTypeFor(Context context) {
        cacheContext(context);
        sampleAndReport("networkType", context);
        return RuntimeInfo.getNetworkType(context);
    }

    @Nullable
    public static int getTimeOffset() {
        return getTimeOffsetFor(appContext);
    }

    @Nullable
    public static int getTimeOffsetFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getTimeOffset(context);
    }

    @Nullable
    public static int getSdkLevel() {
        return DeviceInfoSource.getSdkLevel(appContext);
    }

    @Nullable
    public static int getCpuCount() {
        return DeviceInfoSource.getCpuCount(appContext);
    }

    @Nullable
    public static String getTimeZone() {
        return getTimeZoneFor(appContext);
    }

    /**
     * The given Context is neither cached nor used, and no sample is taken.
     */
    @Nullable
    public static String getTimeZoneFor(Context context) {
        return DeviceInfoSource.getTimeZone();
    }

    @Nullable
    public static String getCountry() {
        return getCountryFor(appContext);
    }

    @Nullable
    public static String getCountryFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getCountry();
    }

    public static void registerCallback(InfoCallback listener) {
        CallbackRegistry.register(listener);
    }

    @Nullable
    public static String getProcessName() {
        return getProcessNameFor(appContext);
    }

    @Nullable
    public static String getProcessNameFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getProcessName(context);
    }

    @Nullable
    public static String getSimOperator() {
        return getSimOperatorFor(appContext);
    }

    @Nullable
    public static String getSimOperatorFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getSimOperator(context);
    }

    @Nullable
    public static long getUptime() {
        return getUptimeFor(appContext);
    }

    @Nullable
    public static long getUptimeFor(Context context) {
        cacheContext(context);
        return RuntimeInfo.getUptime(); // 时间调用不抽样
    }

    @Nullable
    public static String getTimestamp() {
        return getTimestampFor(appContext);
    }

    @Nullable
    public static String getTimestampFor(Context context) {
        // The given Context is ignored, so calling this never caches it.
        return RuntimeInfo.getTimestamp(); // 时间调用不抽样
    }

    public static boolean isNetworkConnected() {
        return isNetworkConnectedFor(appContext);
    }

    public static boolean isNetworkConnectedFor(Context context) {
        cacheContext(context);
        sampleAndReport("isNetworkConnected", context);
        return RuntimeInfo.isNetworkConnected(context);
    }

    @Nullable
    public static String getHardwareInfo() {
        return getHardwareInfoFor(appContext);
    }

    @Nullable
    public static String getHardwareInfoFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getHardwareInfo(context);
    }

    @Nullable
    public static String getScreenInfoFor(Context context) {
        cacheContext(context);
        return RuntimeInfo.getScreenInfo(context);
    }

    @Nullable
    public static String getLocalIp() {
        return getLocalIpFor(appContext);
    }

    @Nullable
    public static String getLocalIpFor(Context context) {
        cacheContext(context);
        sampleAndReport("localIp", context);
        return RuntimeInfo.getLocalIp();
    }

    @Nullable
    public static int getFlag() {
        return getFlagFor(appContext);
    }

    @Nullable
    public static int getFlagFor(Context context) {
        cacheContext(context);
        return DeviceInfoSource.getFlag(context);
    }
}
