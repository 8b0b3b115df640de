package bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.peltelin.driver.util.SystemServiceUtil;

import java.lang.reflect.Method;

/**
 * Utility class for Bluetooth-related operations.
 * Provides methods to check for various bluetooth permissions and connection states.
 *
 */
public class BluetoothUtil {

    /**
     * Checks the legacy BLUETOOTH permission; on API 31 and above, connect and scan use their own
     * runtime permissions.
     */
    public static boolean hasBluetoothPermission(Context context) {
        return hasPermission(context, Manifest.permission.BLUETOOTH);
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public static boolean hasBluetoothConnectPermission(Context context) {
        return hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT);
    }

    public static boolean isDeviceConnected(BluetoothAdapter adapter, String mac) {
        boolean isConnected = false;
        try {
            // 通过方法的反射来判断蓝牙是否连接
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            // isConnected is a hidden BluetoothDevice method, so it is looked up by reflection;
            // any failure, including an invalid MAC, an absent method or a null adapter, yields
            // false.
            Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
            isConnectedMethod.setAccessible(true);
            // The reflective result is unboxed to boolean; a null return would throw and be
            // caught, again giving false.
            isConnected = (boolean) isConnectedMethod.invoke(device);
        } catch (Throwable ignored) {
        }
        return isConnected;
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public static boolean hasBluetoothScanPermission(Context context) {
        return hasPermission(context, Manifest.permission.BLUETOOTH_SCAN);
    }

    /**
     * 判断权限
     */
    public static boolean hasPermission(Context context, String permissionId) {
        boolean hasPermission = false;
        try {
            // Any exception from the permission check, such as a null context, is swallowed and
            // reported as not granted.
            if (ContextCompat.checkSelfPermission(context, permissionId) == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            }
        } catch (Throwable ignored) {
        }
        return hasPermission;
    }


    /**
     * 检查系统位置开关是否开启
     */
    public static boolean isLocationEnabled(Context context) {
        boolean isEnabled = false;
        try {
            LocationManager locationManager = (LocationManager) SystemServiceUtil.getSystemService(context, Context.LOCATION_SERVICE);
            // Location counts as enabled when either the GPS or the network provider is on; a null
            // service lands in the catch and gives false.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                isEnabled = true;
            }
        } catch (Throwable e) {
        }
        return isEnabled;
    }

    /**
     * Returns false whenever the Bluetooth service or its adapter is missing, instead of throwing.
     */
    public static boolean isBluetoothDeviceConnected(Context context, String mac) {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) SystemServiceUtil.getSystemService(context, Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) return false;

            BluetoothAdapter adapter = bluetoothManager.getAdapter();

            if (adapter == null) return false;

            return isDeviceConnected(adapter, mac);
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 判断蓝牙是否打开
     */
    public static boolean isBluetoothEnabled(Context context) {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) SystemServiceUtil.getSystemService(context, Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                // getAdapter() may return null on devices without Bluetooth; the resulting
                // exception is caught and false is returned.
                return bluetoothManager.getAdapter().isEnabled();
            }
        } catch (Throwable e) {
        }
        return false;
    }
}
