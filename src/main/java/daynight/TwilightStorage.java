package daynight;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.hawaii.basic.HWSharedPreference;
import com.didi.map.outer.model.LatLng;

/**
 * Stores one day of sunrise and sunset data in SharedPreferences as a single encoded,
 * comma-separated string.
 */
public class TwilightStorage {
    public final static String ENCRYPTED_KEY = "twilightTime_encrypt";

    static {
        // Runs once, when the class loads: it drops the entry under the plain key so that only
        // ENCRYPTED_KEY holds data.
        SharedPreferences sp = HWSharedPreference.getSharePreference();
        if (sp != null) {
            sp.edit().remove("twilightTime").commit();
        }
    }


    /**
     * 读取存储的数据并返回DayInfo的结构，如果没有存储的数据，返回空。
     */
    public static DayInfo load(String currentDay) {
        // Returns null for an empty day, a missing preference store, no stored value, a stored day
        // that is not currentDay, or unparsable fields.
        if (TextUtils.isEmpty(currentDay)) {
            return null;
        }
        SharedPreferences sp = HWSharedPreference.getSharePreference();
        if (sp == null) {
            return null;
        }
        String value = sp.getString(ENCRYPTED_KEY, null);
        if (value == null) {
            return null;
        }
        value = decrypt(value);
        // The field order matches save(): day, sunrise, sunset, cityName, lat, lon. A comma inside
        // cityName shifts every later field.
        String[] values = value.split(",");
        if (values[0] != null && !values[0].equals(currentDay)) {
            return null;
        }
        try {
            String day = values[0];
            double sunrise = Double.valueOf(values[1]);
            double sunset = Double.valueOf(values[2]);
            // Index 3, the city name, is skipped. If save() had no location, index 4 does not
            // exist, and the resulting exception returns null.
            double lat = Double.valueOf(values[4]);
            double lon = Double.valueOf(values[5]);
            return new DayInfo(day, sunrise, sunset, "",
                    new LatLng(lat, lon));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 保存日出日落数据和位置数据到SharedPreference中。
     */
    public static boolean save(DayInfo info) {
        // Writes e.g. "D,6.2,18.7,City,39.9,116.4"; without a location, only the first four fields
        // are written.
        if (info == null) {
            return false;
        }
        SharedPreferences sp = HWSharedPreference.getSharePreference();
        if (sp != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(info.day);
            builder.append(",");
            builder.append(info.sunRise);
            builder.append(",");
            builder.append(info.sunSet);
            builder.append(",");
            builder.append(info.cityName);
            if (info.location != null) {
                builder.append(",");
                builder.append(info.location.latitude);
                builder.append(",");
                builder.append(info.location.longitude);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(ENCRYPTED_KEY, encrypt(builder.toString()));
            editor.commit();
            return true;
        }
        return false;
    }


    /**
     * 将字符串每个字节加1后返回。
     */
    public static String encrypt(String origin) {
        // Each byte of the platform-default encoding is incremented with wraparound. decrypt()
        // reverses this, and empty input yields "".
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        byte[] bytes = origin.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i]++;
        }
        return new String(bytes);

    }


    /**
     * 将字符串每个字节减1后返回。
     */
    public static String decrypt(String encrypted) {
        // Reverses encrypt() byte by byte; must use the same default charset that encrypt used.
        if (TextUtils.isEmpty(encrypted)) {
            return "";
        }
        byte[] bytes = encrypted.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i]--;
        }
        return new String(bytes);
    }

}
