package q50;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.component.http.HttpTimeUtils;
import com.didichuxing.tracklib.model.SensorData;
import com.didichuxing.tracklib.model.TimedData;
import com.didichuxing.tracklib.model.TimestampedData;
import com.didichuxing.tracklib.model.TrackEvent;
import com.peltelin.driver.util.SystemServiceUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CommonUtils {

  public static final String TAG = "Utils";

  public static final String[] TRUSTED_PACKAGES = {
      "com.didichuxing.trackdemo",
      "com.sdu.didi.gsui",
      "com.huaxiaozhu.driver",
      "com.sdu.didi.psnger"};

  /**
   * 判断是否具有标记,比如心跳
   *
   * @param e 事件
   * @return 判断结果
   */
  public static boolean hasFlag(@NonNull TrackEvent e) {

    // Bit 32 (0x20) marks flagged events, such as the heartbeat.
    return (e.getFlags() & 32) == 32;
  }

  /**
   * List 列表检测
   *
   * @param collection 检测对象
   * @return 判断结果
   */
  public static boolean isEmpty(Collection<?> collection) {
    return collection == null || collection.isEmpty();
  }

  public static boolean isEmpty(Map<?, ?> map) {
    return map == null || map.isEmpty();
  }

  /**
   * 删除过期的数据
   */
  public static void removeExpired(Queue<? extends TimedData> queue, long timeout) {

    if (!isEmpty(queue)) {
      // Entries are dropped from the head until the first one that has not expired, so the queue
      // must be in time order for later expired entries to be removed.
      for (; ; ) {
        TimedData object = queue.peek();
        if (object != null && object.isExpire(timeout)) {
          queue.poll();
        } else {
          break;
        }
      }
    }
  }

  /**
   * 最小的value
   */
  public static double min(double[] values) {

    // Null or empty input returns 0, which callers cannot tell apart from a real minimum of 0.
    if (values != null && values.length > 0) {

      double minValue = values[0];

      for (double value : values) {
        minValue = Math.min(minValue, value);
      }

      return minValue;
    }

    return 0;
  }

  /**
   * 最大value
   */
  public static double max(double[] values) {

    if (values != null && values.length > 0) {

      double maxValue = values[0];

      for (double value : values) {
        maxValue = Math.max(maxValue, value);
      }

      return maxValue;
    }

    return 0;
  }

  /**
   * 是否为无穷大
   */
  public static boolean isInfinite(double value) {

    // NaN is not infinite, so it returns false here.
    return value == Double.NEGATIVE_INFINITY || value == Double.POSITIVE_INFINITY;
  }

  public static boolean isAvailable() {

    return true;
  }

  public static boolean isReady() {

    return true;
  }

  public static boolean isSupported() {

    return true;
  }

  public static boolean isEnabled() {

    return true;
  }

  /**
   * 秒转毫秒
   */
  public static long secondsToMillis(double second) {

    // 毫秒
    return (long) (second * 1000);
  }

  /**
   * 是否超时
   */
  public static boolean isTimeout(long startTime, long timeout) {

    long now = System.currentTimeMillis();

    // A timeout of zero or less always counts as expired.
    return timeout <= 0 || now - startTime >= timeout;
  }

  /** Drops the items at the head that are older than the timeout (the queue is in time order). */
  public static void evictExpired(Queue<? extends TimestampedData> queue, long timeout) {
    while (!isEmpty(queue) && System.currentTimeMillis() - queue.peek().getTimeStamp() >= timeout) {
      queue.poll();
    }
  }

  /**
   * 是否过期
   */
  public static boolean isCacheExpired(TimedData element, long timeout) {

    return element != null && System.currentTimeMillis() - element.getTimeStamp() >= timeout;
  }

  /**
   * 静默关闭
   */
  public static void closeQuietly(Closeable closeable) {

    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException exp) {
        // ignore
      }
    }
  }

  /**
   * 获取最大diff值
   */
  public static double maxDiff(double[] values) {

    // A null array throws here, unlike min, max and average.
    if (values.length < 2) {
      return 0;
    }

    // Starting at 0 is valid because absolute differences are never negative; the result is the
    // largest jump between neighbours, so [1, 4, 2] gives 3.
    double diff = 0;

    for (int i = 0; i < values.length - 1; i++) {
      diff = Math.max(diff, Math.abs(values[i] - values[i + 1]));
    }

    return diff;
  }

  public static boolean isExpiredOneDay(long value) {
    // Uses server-corrected time; a value of zero or less never expires. 24*60*60*1000 =
    // 86,400,000 ms, which fits in an int.
    return value > 0 && HttpTimeUtils.currentTimeMillis() - value >= 24 * 60 * 60 * 1000;
  }

  /**
   * 平均值
   */
  public static double average(double[] values) {

    if (values == null || values.length <= 0) {
      return 0f;
    }

    double avg = 0f;

    for (double value : values) {
      avg += value;
    }

    return avg / values.length;
  }

  /**
   * arrayget->double array
   */
  public static double[] toDoubleArray(List<SensorData> values) {

    if (isEmpty(values)) {
      return null;
    }

    // Keeps only the first two components of each sample, interleaved: x0, y0, x1, y1 and so on.
    double[] data = new double[values.size() * 2];

    for (int i = 0; i < values.size(); i++) {
      SensorData element = values.get(i);
      data[i * 2] = element.getData()[0];
      data[i * 2 + 1] = element.getData()[1];
    }

    return data;
  }

  /**
   * 只能从hex转换为字节
   */
  public static byte[] hexToBytes(final String hex) {

    if (TextUtils.isEmpty(hex)) {
      return null;
    }

    int len = hex.length();
    // The input must have an even length; an odd length makes charAt(i + 1) throw, and a non-hex
    // digit adds -1 and corrupts the byte.
    byte[] data = new byte[len / 2];

    for (int i = 0; i < len; i += 2) {
      data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
    }

    return data;
  }

  /**
   * 读取输入流为字节数组
   *
   * @param input input stream
   * @param buffer 缓存
   * @return output
   */
  public static byte[] readStream(InputStream input, @NonNull byte[] buffer) throws IOException {

    if (input != null) {

      ByteArrayOutputStream output = new ByteArrayOutputStream();

      for (int size; (size = input.read(buffer)) != -1; ) {
        output.write(buffer, 0, size);
      }

      // The input is closed only after a full read; if read throws, the stream stays open for the
      // caller.
      CommonUtils.closeQuietly(input);

      return output.toByteArray();
    }

    return null;
  }

  /**
   * 检测屏幕是否激活
   *
   * @param context 上下文
   * @return 是否唤醒状态
   */
  public static boolean isScreenOn(Context context) {

    if (context == null) {
      return false;
    }

    PowerManager powerManager = (PowerManager) SystemServiceUtils.getSystemService(context, Context.POWER_SERVICE);

    if (powerManager != null) {
      return powerManager.isInteractive();
    }

    return false;
  }

  /**
   * 检测是否锁屏
   *
   * @param context 上下文
   * @return 是否可用
   */
  public static boolean isKeyguardLocked(Context context) {

    KeyguardManager keyguardManager = (KeyguardManager) SystemServiceUtils.getSystemService(context, Context.KEYGUARD_SERVICE);

    // Throws if the service is missing or the context is null, unlike the audio checks, which
    // catch errors.
    return keyguardManager.isKeyguardLocked();
  }

  /**
   * 是否启用耳机
   *
   * @param context 上下文
   * @return 判断结果
   */
  public static boolean isWiredHeadsetOn(Context context) {

    try {
      AudioManager audioManager = (AudioManager) SystemServiceUtils.getSystemService(context, Context.AUDIO_SERVICE);
      return audioManager != null && audioManager.isWiredHeadsetOn();
    } catch (Exception e) {
      // ignored
    }

    return false;
  }

  /**
   * 蓝牙耳机是否开启
   *
   * @param context 上下文
   * @return 判断结果
   */
  public static boolean isBluetoothA2dpOn(Context context) {

    try {
      AudioManager audioManager = (AudioManager) SystemServiceUtils.getSystemService(context, Context.AUDIO_SERVICE);
      return audioManager != null && audioManager.isBluetoothA2dpOn();
    } catch (Exception e) {
      // ignored
    }

    return false;
  }

  /**
   * 免提开始
   *
   * @param context 上下文
   * @return 判断结果
   */
  public static boolean isSpeakerphoneOn(Context context) {

    try {
      AudioManager audioManager = (AudioManager) SystemServiceUtils.getSystemService(context, Context.AUDIO_SERVICE);
      return audioManager != null && audioManager.isSpeakerphoneOn();
    } catch (Exception e) {
      // ignored
    }

    return false;
  }

  /**
   * 检测蓝牙耳机
   *
   * @param context 上下文
   * @return 结果
   */
  @SuppressLint("MissingPermission")
  public static boolean isBluetoothHeadsetConnected(Context context) {

    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    return adapter != null && hasBluetoothPermission(context) && adapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothProfile.STATE_CONNECTED;
  }

  /**
   * 检验权限
   *
   * @param context 上下文
   * @return 判断结果
   */
  public static boolean hasBluetoothPermission(Context context) {

    // From API 31 on, BLUETOOTH_CONNECT is the only requirement; earlier versions need both coarse
    // location and BLUETOOTH.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      // Android12 动态申请BLUETOOTH_CONNECT
      return context != null && context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    } else {
      // Android6.0+受ACCESS_COARSE_LOCATION控制
      return context != null
          && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
          && context.checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
    }
  }

  public static byte[] compressZip(byte[] input, @NonNull String filename) {

    if (input != null) {

      ByteArrayOutputStream output = new ByteArrayOutputStream();

      // Buffered output reaches the byte array only when the stream is closed below, which also
      // writes the zip central directory.
      ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(output));

      ByteArrayInputStream inputStream = new ByteArrayInputStream(input);

      try {

        ZipEntry zipEntry = new ZipEntry(filename);

        zipOutputStream.putNextEntry(zipEntry);

        byte[] buffer = new byte[1024];

        for (int l; (l = inputStream.read(buffer)) != -1; ) {
          zipOutputStream.write(buffer, 0, l);
        }

        zipOutputStream.closeEntry();

        zipOutputStream.close();

      } catch (IOException exp) {
        // ignore
      }

      // After an IOException the stream was never closed, so these bytes may be an incomplete
      // archive.
      byte[] output1 = output.toByteArray();

      SecurityLogger.verbose(TAG, "[compressZip] original size: " + input.length + " compressed size: " + output1.length);

      return output1;
    }

    return null;
  }

  public static SharedPreferences.Editor getEditor(Context context) {
    return getPrefs(context).edit();
  }

  public static SharedPreferences getPrefs(Context context) {
    // The preferences file name is fixed; changing it loses data saved under the old name.
    return context.getSharedPreferences("SP_DRIVER_NAME", Context.MODE_PRIVATE);
  }
}
