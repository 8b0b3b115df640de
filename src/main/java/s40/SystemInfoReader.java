package s40;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/** Hardware and system reads that DeviceInfoCache caches; "" (or 0) when a value can't be read. */
final class SystemInfoReader {
    static final int EMULATOR_NO = 1;
    static final int EMULATOR_YES = 2;
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};

    private SystemInfoReader() {
    }

    static String readModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    static String readBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /** The CPU name from /proc/cpuinfo ("Hardware" or "model name"), else Build.HARDWARE. */
    static String readCpu() {
        String name = cpuInfoField("Hardware");
        if (name.isEmpty()) {
            name = cpuInfoField("model name");
        }
        if (name.isEmpty() && Build.HARDWARE != null) {
            name = Build.HARDWARE;
        }
        return name;
    }

    static String readCpuSerialNo() {
        return cpuInfoField("Serial");
    }

    /** "1" when an su binary is found, else "0". */
    static String readRootFlag() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return "1";
            }
        }
        return "0";
    }

    /** Total memory in bytes from /proc/meminfo. */
    static String readTotalSpace() {
        String kb = procField("/proc/meminfo", "MemTotal");
        if (kb.isEmpty()) {
            return "";
        }
        try {
            return String.valueOf(Long.parseLong(kb.replaceAll("[^0-9]", "")) * 1024L);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Total bytes of the data partition. */
    static String readTotalDisk(Context context) {
        try {
            File dir = context != null ? context.getFilesDir() : Environment.getDataDirectory();
            StatFs fs = new StatFs(dir.getPath());
            return String.valueOf(fs.getTotalBytes());
        } catch (Throwable t) {
            return "";
        }
    }

    static int readEmulatorType(Context context) {
        String fp = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String hw = Build.HARDWARE == null ? "" : Build.HARDWARE;
        boolean emulator = fp.startsWith("generic") || fp.contains("emulator")
                || hw.contains("goldfish") || hw.contains("ranchu");
        return emulator ? EMULATOR_YES : EMULATOR_NO;
    }

    /** The Wi-Fi interface's hardware address, "" when the system hides it. */
    static String readMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format(Locale.US, "%02X", b));
                }
                return sb.toString();
            }
        } catch (Throwable t) {
            // no interfaces readable
        }
        return "";
    }

    /** Diagonal in inches, one decimal. */
    static String readScreenSize(Context context) {
        DisplayMetrics dm = metrics(context);
        if (dm == null || dm.xdpi <= 0 || dm.ydpi <= 0) {
            return "";
        }
        double w = dm.widthPixels / dm.xdpi;
        double h = dm.heightPixels / dm.ydpi;
        return String.format(Locale.US, "%.1f", Math.sqrt(w * w + h * h));
    }

    static int readScreenWidth(Context context) {
        DisplayMetrics dm = metrics(context);
        return dm == null ? 0 : dm.widthPixels;
    }

    static int readScreenHeight(Context context) {
        DisplayMetrics dm = metrics(context);
        return dm == null ? 0 : dm.heightPixels;
    }

    /** "width*height" in pixels. */
    static String readPixels(Context context) {
        DisplayMetrics dm = metrics(context);
        return dm == null ? "" : dm.widthPixels + "*" + dm.heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getResources().getDisplayMetrics();
        } catch (Throwable t) {
            return null;
        }
    }

    private static String cpuInfoField(String key) {
        return procField("/proc/cpuinfo", key);
    }

    private static String procField(String path, String key) {
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = r.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equals(key)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (Throwable t) {
            // not readable here
        }
        return "";
    }
}
