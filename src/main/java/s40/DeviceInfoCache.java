package s40;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.security.safecollector.DeviceInfoNameEnum;

/**
 * Lazily reads and caches device and app info. Each value is read at most once
 * (until a non-empty / non-zero value is stored) and only if DeviceInfoGuard allows it.
 */
public final class DeviceInfoCache {
    /**
     * Each cached value is public, static and volatile. An empty string, null or 0 means "not read
     * yet", so any of these left in a field makes the next getter call read again. Volatile lets
     * the unlocked first check in each getter see a value stored by another thread.
     */
    public static volatile String appName = "";
    public static volatile String appVersionName = "";
    public static volatile String appVersionIssue = "";
    public static volatile int appVersionCode = 0;
    public static volatile String packageName = "";
    public static volatile String deviceId = "";
    public static volatile String customId = "";
    public static volatile String model = "";
    /**
     * This field starts non-empty, so getPlatform returns it without locking unless something
     * outside the getters sets the field to empty.
     */
    public static volatile String platform = "Android";
    public static volatile String brand = "";
    public static volatile String osVersion = "";
    public static volatile String cpu = "";
    public static volatile String rootFlag = "";
    public static volatile String totalSpace = "";
    public static volatile String totalDisk = "";
    public static volatile String cpuSerialNo = "";
    public static volatile int emulatorType = 0;
    public static volatile String macAddress = "";
    public static volatile String screenSize = "";
    public static volatile int screenWidth = 0;
    public static volatile int screenHeight = 0;
    public static volatile String pixels = "";
    public static volatile String countryCode = "";
    public static volatile String locale = "";
    public static volatile int utcOffset = 0;
    public static volatile String networkOperator = "";
    public static volatile String mcc = "";
    public static volatile String mnc = "";
    public static volatile String simCarrier = "";
    public static volatile String extraInfo = "";
    public static volatile String extraInfo2 = "";

    /**
     * There is one lock per field, so a slow read of one value never blocks getters for other
     * values. rootFlagLock is shared by getRootFlag and isRoot.
     */
    public static final Object appNameLock = new Object();
    public static final Object appVersionNameLock = new Object();
    public static final Object customIdLock = new Object();
    public static final Object macAddressLock = new Object();
    public static final Object screenSizeLock = new Object();
    public static final Object pixelsLock = new Object();
    public static final Object screenHeightLock = new Object();
    public static final Object cpuLock = new Object();
    public static final Object modelLock = new Object();
    public static final Object cpuSerialNoLock = new Object();
    public static final Object totalSpaceLock = new Object();
    public static final Object totalDiskLock = new Object();
    public static final Object packageNameLock = new Object();
    public static final Object osVersionLock = new Object();
    public static final Object appVersionCodeLock = new Object();
    public static final Object appVersionIssueLock = new Object();
    public static final Object brandLock = new Object();
    public static final Object rootFlagLock = new Object();
    public static final Object emulatorTypeLock = new Object();
    public static final Object screenWidthLock = new Object();
    public static final Object utcOffsetLock = new Object();
    public static final Object extraInfoLock = new Object();
    public static final Object extraInfo2Lock = new Object();
    public static final Object deviceIdLock = new Object();
    public static final Object countryCodeLock = new Object();
    public static final Object localeLock = new Object();
    public static final Object mccLock = new Object();
    public static final Object mncLock = new Object();
    public static final Object networkOperatorLock = new Object();
    public static final Object simCarrierLock = new Object();

    /**
     * The cache uses double-checked locking. The unlocked test skips the lock once a value is
     * cached. The second test under the lock stops two threads that both saw an empty field from
     * reading the source twice.
     */
    public static String getAppName(Context context) {
        if (TextUtils.isEmpty(appName)) {
            synchronized (appNameLock) {
                // The guard is asked only while the field is empty. If it denies, "" is returned
                // and nothing is stored, so a later call asks again. Once a value is cached it is
                // returned even if the guard would now deny it.
                if (TextUtils.isEmpty(appName) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.appName)) {
                    String value = AppInfoReader.getAppName(context);
                    // If the reader returns null or "", that is stored and returned as is, and the
                    // next call reads again.
                    appName = value;
                }
            }
        }
        return appName;
    }

    public static String getAppVersionName(Context context) {
        if (TextUtils.isEmpty(appVersionName)) {
            synchronized (appVersionNameLock) {
                if (TextUtils.isEmpty(appVersionName) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.appVersionName)) {
                    String value = AppInfoReader.getVersionName(context);
                    appVersionName = value;
                }
            }
        }
        return appVersionName;
    }

    public static String getAppVersionIssue(Context context) {
        if (TextUtils.isEmpty(appVersionIssue)) {
            synchronized (appVersionIssueLock) {
                if (TextUtils.isEmpty(appVersionIssue) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.appVersionIssue)) {
                    String value = AppInfoReader.getIssue(context);
                    appVersionIssue = value;
                }
            }
        }
        return appVersionIssue;
    }

    /**
     * For int values 0 is the "not read" marker. A source that really yields 0 is read again on
     * every call, each time under the lock.
     */
    public static int getAppVersionCode(Context context) {
        if (appVersionCode == 0) {
            synchronized (appVersionCodeLock) {
                if (appVersionCode == 0 && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.appVersionCode)) {
                    int value = AppInfoReader.getVersionCode(context);
                    appVersionCode = value;
                }
            }
        }
        return appVersionCode;
    }

    public static String getPackageName(Context context) {
        if (TextUtils.isEmpty(packageName)) {
            synchronized (packageNameLock) {
                if (TextUtils.isEmpty(packageName) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.packageName)) {
                    String value = AppInfoReader.getPackageName(context);
                    packageName = value;
                }
            }
        }
        return packageName;
    }

    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            synchronized (deviceIdLock) {
                if (TextUtils.isEmpty(deviceId) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.deviceId)) {
                    String value = DeviceIdReader.readDeviceId(context);
                    deviceId = value;
                }
            }
        }
        return deviceId;
    }

    public static String getCustomId(Context context) {
        if (TextUtils.isEmpty(customId)) {
            synchronized (customIdLock) {
                if (TextUtils.isEmpty(customId) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.customId)) {
                    String value = DeviceIdReader.readDeviceId(context);
                    customId = value;
                }
            }
        }
        return customId;
    }

    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            synchronized (modelLock) {
                if (TextUtils.isEmpty(model) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.model)) {
                    String value = SystemInfoReader.readModel();
                    model = value;
                }
            }
        }
        return model;
    }

    /**
     * There is no lock here because the stored value is a constant, so concurrent writers store
     * the same string.
     */
    public static String getPlatform() {
        if (TextUtils.isEmpty(platform)) {
            String value = "Android";
            platform = value;
        }
        return platform;
    }

    public static String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            synchronized (brandLock) {
                if (TextUtils.isEmpty(brand) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.brand)) {
                    String value = SystemInfoReader.readBrand();
                    brand = value;
                }
            }
        }
        return brand;
    }

    public static String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            synchronized (osVersionLock) {
                if (TextUtils.isEmpty(osVersion) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.osVersion)) {
                    String value = AppInfoReader.getOsVersion();
                    osVersion = value;
                }
            }
        }
        return osVersion;
    }

    public static String getCpu() {
        if (TextUtils.isEmpty(cpu)) {
            synchronized (cpuLock) {
                if (TextUtils.isEmpty(cpu) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.cpu)) {
                    String value = SystemInfoReader.readCpu();
                    cpu = value;
                }
            }
        }
        return cpu;
    }

    public static String getRootFlag() {
        if (TextUtils.isEmpty(rootFlag)) {
            synchronized (rootFlagLock) {
                if (TextUtils.isEmpty(rootFlag) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.isRoot)) {
                    String value = SystemInfoReader.readRootFlag();
                    rootFlag = value;
                }
            }
        }
        return rootFlag;
    }

    /**
     * This shares rootFlagLock and the isRoot guard name with getRootFlag. It returns true only
     * when the flag is exactly "1".
     */
    public static boolean isRoot() {
        if (TextUtils.isEmpty(rootFlag)) {
            synchronized (rootFlagLock) {
                // Reads the flag directly without storing it in the cache.
                if (TextUtils.isEmpty(rootFlag) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.isRoot)) {
                    // Because nothing is stored, every call reads again until getRootFlag fills
                    // the cache.
                    boolean rooted = SystemInfoReader.readRootFlag().equals("1");
                    return rooted;
                }
            }
        }
        // This line is reached when the flag is cached or the guard denies. When the guard denies,
        // the field is "" and the result is false.
        return rootFlag.equals("1");
    }

    public static String getTotalSpace() {
        if (TextUtils.isEmpty(totalSpace)) {
            synchronized (totalSpaceLock) {
                if (TextUtils.isEmpty(totalSpace) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.totalSpace)) {
                    String value = SystemInfoReader.readTotalSpace();
                    totalSpace = value;
                }
            }
        }
        return totalSpace;
    }

    public static String getTotalDisk(Context context) {
        if (TextUtils.isEmpty(totalDisk)) {
            synchronized (totalDiskLock) {
                if (TextUtils.isEmpty(totalDisk) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.totalDisk)) {
                    String value = SystemInfoReader.readTotalDisk(context);
                    totalDisk = value;
                }
            }
        }
        return totalDisk;
    }

    public static String getCpuSerialNo() {
        if (TextUtils.isEmpty(cpuSerialNo)) {
            synchronized (cpuSerialNoLock) {
                if (TextUtils.isEmpty(cpuSerialNo) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.cpuSerialNo)) {
                    String value = SystemInfoReader.readCpuSerialNo();
                    cpuSerialNo = value;
                }
            }
        }
        return cpuSerialNo;
    }

    /**
     * If the reader returns 0, the call ends with nothing cached and every later call reads again
     * under the lock.
     */
    public static int getEmulatorType(Context context) {
        if (emulatorType == 0) {
            synchronized (emulatorTypeLock) {
                if (emulatorType == 0 && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.emulatorType)) {
                    int value = SystemInfoReader.readEmulatorType(context);
                    emulatorType = value;
                }
            }
        }
        return emulatorType;
    }

    public static String getMacAddress(Context context) {
        if (TextUtils.isEmpty(macAddress)) {
            synchronized (macAddressLock) {
                if (TextUtils.isEmpty(macAddress) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.macAddress)) {
                    String value = SystemInfoReader.readMacAddress(context);
                    macAddress = value;
                }
            }
        }
        return macAddress;
    }

    public static String getScreenSize(Context context) {
        if (TextUtils.isEmpty(screenSize)) {
            synchronized (screenSizeLock) {
                if (TextUtils.isEmpty(screenSize) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.screenSize)) {
                    String value = SystemInfoReader.readScreenSize(context);
                    screenSize = value;
                }
            }
        }
        return screenSize;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            synchronized (screenWidthLock) {
                if (screenWidth == 0 && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.screenWidth)) {
                    int value = SystemInfoReader.readScreenWidth(context);
                    screenWidth = value;
                }
            }
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            synchronized (screenHeightLock) {
                if (screenHeight == 0 && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.screenHeight)) {
                    int value = SystemInfoReader.readScreenHeight(context);
                    screenHeight = value;
                }
            }
        }
        return screenHeight;
    }

    public static String getPixels(Context context) {
        if (TextUtils.isEmpty(pixels)) {
            synchronized (pixelsLock) {
                if (TextUtils.isEmpty(pixels) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.pixels)) {
                    String value = SystemInfoReader.readPixels(context);
                    pixels = value;
                }
            }
        }
        return pixels;
    }

    public static String getCountryCode(Context context) {
        if (TextUtils.isEmpty(countryCode)) {
            synchronized (countryCodeLock) {
                if (TextUtils.isEmpty(countryCode) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.countryCode)) {
                    String value = RegionInfoReader.getCountryCode(context);
                    countryCode = value;
                }
            }
        }
        return countryCode;
    }

    public static String getLocale(Context context) {
        if (TextUtils.isEmpty(locale)) {
            synchronized (localeLock) {
                if (TextUtils.isEmpty(locale) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.locale)) {
                    String value = RegionInfoReader.getLocale(context);
                    locale = value;
                }
            }
        }
        return locale;
    }

    /**
     * A device whose offset is 0 yields 0, which looks unread, so each call reads the offset
     * again.
     */
    public static int getUtcOffset() {
        if (utcOffset == 0) {
            synchronized (utcOffsetLock) {
                if (utcOffset == 0 && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.utcOffset)) {
                    int value = RegionInfoReader.getUtcOffset();
                    utcOffset = value;
                }
            }
        }
        return utcOffset;
    }

    public static String getMcc(Context context) {
        if (TextUtils.isEmpty(mcc)) {
            synchronized (mccLock) {
                if (TextUtils.isEmpty(mcc) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.mcc)) {
                    String value = CarrierInfoReader.getMcc(context);
                    mcc = value;
                }
            }
        }
        return mcc;
    }

    public static String getMnc(Context context) {
        if (TextUtils.isEmpty(mnc)) {
            synchronized (mncLock) {
                if (TextUtils.isEmpty(mnc) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.mnc)) {
                    String value = CarrierInfoReader.getMnc(context);
                    mnc = value;
                }
            }
        }
        return mnc;
    }

    public static String getNetworkOperator(Context context) {
        if (TextUtils.isEmpty(networkOperator)) {
            synchronized (networkOperatorLock) {
                if (TextUtils.isEmpty(networkOperator) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.networkOperator)) {
                    String value = CarrierInfoReader.getNetworkOperator(context);
                    networkOperator = value;
                }
            }
        }
        return networkOperator;
    }

    public static String getSimCarrier(Context context) {
        if (TextUtils.isEmpty(simCarrier)) {
            synchronized (simCarrierLock) {
                if (TextUtils.isEmpty(simCarrier) && DeviceInfoGuard.isAllowed(DeviceInfoNameEnum.simCarrier)) {
                    String value = CarrierInfoReader.getSimCarrier(context);
                    simCarrier = value;
                }
            }
        }
        return simCarrier;
    }

    public static String getPlaceholder(Context context) {
        return "";
    }

    public static String getPlaceholder2(Context context) {
        return "";
    }
}
