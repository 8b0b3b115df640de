package navutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.R;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

import navi.NavLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MapUtils {

    public static final String tag = "UtilsFunction";

    public static int screenWidth;
    public static int screenHeight;

    public static long lastEventTime;
    public static long lastValue;
    public static long lastCheckTime;
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public final static double pi = 3.14159265358979324;
    public static final String meterUnit = "米";
    public static final String kilometerUnit = "公里";

    public static final String hourUnit = "小时";
    public static final String minutesUnit = "分钟";
    public static final String minuteUnit = "分";

    // true when called again with the same id within one second
    public static boolean isRecentDuplicate(final int gid){
        final long curTime = android.os.SystemClock.elapsedRealtime();
        // lastValue and lastCheckTime are static and shared by every caller, and lastCheckTime is
        // also used by isRepeatedWithin2s, so a call to one resets the window seen by the other.
        if (lastValue != gid) {
            lastValue = gid;
            lastCheckTime = curTime;
            return false;
        }
        // Within the one-second window the timestamp is not refreshed, so a steady stream of calls
        // with the same id gets one false about every second, not only on the first call.
        if ((curTime - lastCheckTime) > 1000) {
            lastCheckTime = curTime;
            return false;
        } else {
            return true;
        }
    }

    public static String[] getEstimatedTimeParts(int durationMin) {
        return buildTimeParts("预计", durationMin);
    }

    /**
     * Returns {label with a day suffix, "HH:mm" arrival time}. The suffix is empty for an arrival
     * today, "明天" for tomorrow, and a weekday name for anything later. For example, durationMin 90
     * at 23:00 gives {label+"明天", "00:30"}.
     */
    public static String[] buildTimeParts(String label, int durationMin) {
        final String[] arr = new String[2];
        arr[0] = label;
        // timeFormat is a shared static SimpleDateFormat, and SimpleDateFormat is not thread-safe,
        // so this method is only correct when called from a single thread.
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, durationMin);
        arr[1] = timeFormat.format(cal.getTime());

        // endCal is 23:59:59 today. After one day is added it marks the end of tomorrow, which
        // separates tomorrow from later days.
        final Calendar endCal = Calendar.getInstance();
        endCal.set(Calendar.SECOND, 59);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        if (cal.after(endCal)) {
            endCal.add(Calendar.DAY_OF_YEAR, 1);
            if (cal.after(endCal)) {
                int weekday = cal.get(Calendar.DAY_OF_WEEK);
                switch (weekday) {
                    case Calendar.MONDAY:
                        arr[0] += "周一";
                        break;
                    case Calendar.TUESDAY:
                        arr[0] += "周二";
                        break;
                    case Calendar.WEDNESDAY:
                        arr[0] += "周三";
                        break;
                    case Calendar.THURSDAY:
                        arr[0] += "周四";
                        break;
                    case Calendar.FRIDAY:
                        arr[0] += "周五";
                        break;
                    case Calendar.SATURDAY:
                        arr[0] += "周六";
                        break;
                    case Calendar.SUNDAY:
                        arr[0] += "周日";
                        break;
                    default:
                        break;
                }
            } else {
                arr[0] += "明天";
            }
        }
        return arr;
    }

    /**
     * Returns {hours, minutes}. Zero or negative input gives {0, 1}, so a displayed duration never
     * reads as zero. For example, 135 gives {2, 15}.
     */
    public static int[] splitHoursMinutes(int totalMin) {
        int[] parts = new int[2];
        if (totalMin <= 0) {
            parts[1] = 1;
            return parts;
        }
        parts[0] = totalMin / 60;
        parts[1] = totalMin % 60;
        return parts;
    }

    /**
     * Above 60 minutes the hour part or the minute part is returned, for example 135 gives "2" or
     * "15". An input of exactly 60 stays "60". Anything below 1 shows as "1".
     */
    public static String formatDurationNumber(int remainMin, boolean getMinutes) {
        if (remainMin > 60) {
            if (getMinutes) {
                return remainMin % 60 + "";
            } else {
                return remainMin / 60 + "";
            }
        } else {
            if (remainMin < 1) {
                return "1";
            } else {
                return remainMin + "";
            }
        }
    }

    /**
     * The thresholds match formatDurationNumber, so the unit returned here pairs with the number
     * returned there. When context is null the fixed Chinese strings are used instead of
     * resources.
     */
    public static String getDurationUnit(final Context context, int remainMin, boolean getMinutes) {
        final String ret;
        if (remainMin > 60) {
            if (getMinutes) {
                ret = (context == null ? minuteUnit : context.getString(
                        R.string.nav_common_minute_single));
            } else {
                ret = (context == null ? hourUnit : context.getString(R.string.nav_common_hour));
            }
        } else {
            ret = (context == null ? minutesUnit : context.getString(R.string.nav_common_minute));
        }
        return ret;
    }

    /**
     * Returns the last location only if it is recent enough, otherwise null.
     */
    public static LatLng getCurrentLocationNew(final Context context) {
        LatLng latLng = null;
        // The age is measured against wall-clock time, so the timestamp returned by this call is
        // compared as epoch milliseconds.
        final DIDILocation lastGPSLocation = DIDILocBusinessHelper.getInstance()
                .getLocation(0);
        if (lastGPSLocation != null) {
            final long elapseInMs = System.currentTimeMillis() - lastGPSLocation.getLocalTime();
            // A location exactly as old as the configured limit still counts as valid. Either
            // outcome is reported before returning.
            if (elapseInMs <= navi.NaviToggles.getCurrentLocationTime() * 1000) {
                LocationReporter.reportLocationEffect(lastGPSLocation.getProvider(), "true");
                NavLog.info(tag, "getCurrentLocationNew location is effect:" + lastGPSLocation);
                latLng = new LatLng(lastGPSLocation.getLatitude(), lastGPSLocation.getLongitude());
            } else {
                NavLog.info(tag, "getCurrentLocationNew location is not effect:" + lastGPSLocation);
                LocationReporter.reportLocationEffect(lastGPSLocation.getProvider(), "false");
            }
        }
        return latLng;
    }

    public static LatLng getCurrentLocationOld(final Context context) {
        final DIDILocation location = DIDILocationManager.getInstance(context)
                .getLastLocation();
        NavLog.info(tag, "getCurrentLocationOld location:" + location);
        return toLatLng(location);
    }

    /**
     * The config flag chooses the lookup path. Only the new path rejects stale fixes, and only the
     * old path applies the validity check in toLatLng.
     */
    public static LatLng getCurrentLocation(final Context context) {
        if (navi.NaviToggles.isGetCurrentLocationNewEnabled()) {
            return getCurrentLocationNew(context);
        } else {
            return getCurrentLocationOld(context);
        }
    }

    /**
     * The exact point (0,0) is rejected because it is treated as an unset fix. Range bounds are
     * inclusive, so 90 and -180 are accepted.
     */
    public static boolean isValidCoordinate(double latitude, double longitude) {
        boolean ret;
        if (x7.MathUtil.isEqual(latitude, 0.0) && x7.MathUtil.isEqual(longitude, 0.0)) {
            ret = false;
        } else if (longitude > 180.0 || latitude > 90.0 || longitude < -180.0 || latitude < -90.0) {
            ret = false;
        } else {
            ret = true;
        }
        return ret;
    }

    public static boolean isValidLatLng(LatLng latLng) {
        return latLng != null && isCoordinateInRange(latLng);
    }

    public static boolean isInvalidLatLng(LatLng latLng) {
        return latLng == null || !isValidCoordinate(latLng.latitude, latLng.longitude);
    }

    /**
     * This method performs the same checks as isValidCoordinate but compares zero with
     * Double.compare. latLng must not be null.
     */
    public static boolean isCoordinateInRange(LatLng latLng) {
        if (Double.compare(latLng.latitude, 0) == 0 && Double.compare(latLng.longitude, 0) == 0) {
            return false;
        }
        if (latLng.longitude > 180.0 || latLng.latitude > 90.0 || latLng.longitude < -180.0 || latLng.latitude < -90.0) {
            return false;
        }
        return true;
    }

    public static LatLng toLatLng(final DIDILocation location) {
        if (location == null || !location.isValid()) {
            return null;
        }
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static LatLng getValidCurrentLocation(final Context context) {
        DIDILocation currentLoc = DIDILocationManager.getInstance(context)
                .getLastLocation();
        LatLng currentLatlng = currentLoc != null ? new LatLng(
                currentLoc.getLatitude(), currentLoc.getLongitude()) : null;
        if (currentLatlng == null || MapUtils.isInvalidLatLng(currentLatlng)) {
            return null;
        }
        return currentLatlng;
    }

    /**
     * The deprecated Date getters use the default time zone, so "same day" means the same local
     * calendar date.
     */
    public static boolean isSameDay(final long utcTime) {
        final Date oldTime = new Date(utcTime);
        final Date curTime = new Date();
        return oldTime.getYear() == curTime.getYear() && oldTime.getMonth() == curTime.getMonth() && oldTime.getDate() == curTime.getDate();
    }

    // values below 1e11 are taken as seconds and scaled to milliseconds
    public static long getNowMillis() {
        long now = System.currentTimeMillis();
        if (now < 100000000000L) {
            now *= 1000;
        }
        return now;
    }

    public static String formatTime(long timestamp, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(new Date(timestamp));
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA).format(date);
    }

    public static String formatNow(String pattern) {
        return formatTime(getNowMillis(), pattern);
    }

    public static double getDistance(final LatLng startPoint, final LatLng endPoint) {
        return getDistanceByCoords(startPoint.longitude, startPoint.latitude, endPoint.longitude, endPoint.latitude);
    }

    public static double getDistanceByCoords(double sLongitude, double sLatitude, double eLongitude,
            double eLatitude) {
        // The radius runs linearly from about 6,356,725 m at the poles to 6,378,137 m at the
        // equator, depending on the start latitude. The result is a flat-plane approximation that
        // is accurate only for short distances. It does not handle wrapping across the ±180°
        // meridian.
        double radius = 6356725 + 21412 * (90 - sLatitude) / 90; //eath radius

        double dx = radius * Math.cos(sLatitude * pi / 180) * (sLongitude * pi / 180 - eLongitude * pi / 180);
        double dy = radius * (sLatitude * pi / 180 - eLatitude * pi / 180);

        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * This is the same approximation as getDistanceByCoords, written with Math.toRadians.
     * Longitude scaling uses the latitude of a.
     */
    public static double getDistanceFlat(LatLng a, LatLng b) {
        double rad1 = Math.toRadians(a.latitude);
        double rad2 = Math.toRadians(b.latitude);
        double rad3 = Math.toRadians(a.longitude);
        double rad4 = Math.toRadians(b.longitude);
        double earthRad = 6356725 + 21412 * (90 - a.latitude) / 90; //eath radius
        double dx = earthRad * Math.cos(rad1) * (rad4 - rad3);
        double dy = earthRad * (rad2 - rad1);

        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * @param distance distance in meters
     */
    public static String getDistanceUnit(int distance) {
        if (distance < 1000) {
            return meterUnit;
        }
        return kilometerUnit;
    }

    /**
     * The result rounds half up: 89 s gives 1 and 90 s gives 2. A negative value or exactly
     * Integer.MAX_VALUE is treated as 0.
     */
    public static int roundSecondsToMinutes(long seconds) {
        if (seconds < 0 || seconds == Integer.MAX_VALUE) {
            seconds = 0;
        }
        // The cast applies before the division. A long that is larger than int range gets
        // truncated first and can yield a negative number of minutes.
        int minutes = (int) seconds / 60;
        if (seconds % 60 >= 30) {
            minutes++;
        }
        return minutes;
    }

    /**
     * This method shares lastCheckTime with isRecentDuplicate, so the two throttles interfere with
     * each other.
     */
    public static boolean isRepeatedWithin2s() {
        final long curTime = android.os.SystemClock.elapsedRealtime();
        if ((curTime - lastCheckTime) > 2000) {
            lastCheckTime = curTime;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only the first call in each 8-second window returns false, and later calls within the window
     * do not extend it.
     */
    public static boolean isRepeatedWithin8s() {
        final long curTime = android.os.SystemClock.elapsedRealtime();
        if ((curTime - lastEventTime) > 8000) {
            lastEventTime = curTime;
            return false;
        } else {
            return true;
        }
    }

    public static boolean isRecentDefault() {
        return isRecentDuplicate(0);
    }

    /**
     * A null view shares id 0 with isRecentDefault, so the two throttle each other.
     */
    public static boolean isRecentView(final View view) {
        return isRecentDuplicate(view != null ? view.hashCode() : 0);
    }

    /**
     * The 120-minute threshold matches formatHoursOneDecimal, so the unit stays consistent with
     * the number shown.
     */
    public static String getTimeUnitByMinutes(int minutes){
        if(minutes <= 120){
            return  minutesUnit;
        } else{
            return hourUnit;
        }
    }
    /**
     * Values up to 120 are returned as minutes, with non-positive input shown as "1".
     */
    public static String formatHoursOneDecimal(final int minutes) {
        if (minutes <= 120) {
            int tempMinute = minutes;
            if(minutes <= 0){
                tempMinute = 1;
            }
            return String.valueOf(tempMinute);
        }

        // Three minutes are added, then the value is truncated to tenths of an hour, which rounds
        // up to the nearest 6-minute step. For example, 123 min gives (126/60)*10 = 21, shown as
        // "2.1", and 177 min gives 30, shown as "3".
        int rawHoursInTenth = (int)((minutes + 3)/60.0f * 10);
        int dev = rawHoursInTenth % 10;
        if (dev > 0) {
            return  rawHoursInTenth / 10 + "." + dev;
        } else {
            return  String.valueOf(rawHoursInTenth / 10);
        }
    }

    /**
     * format distance(unit is meter) to kilometer, keep one digit after the decimal point
     */
    public static String formatKilometers(int meters) {
        if (meters < 0 || meters == Integer.MAX_VALUE) {
            meters = 0;
        }

        if (meters < 1000) {
            return String.valueOf(meters);
        }
        int distanceAfterFormat = meters / 100;
        int devisionFromLastDigit = distanceAfterFormat % 10;
        if (devisionFromLastDigit == 0) {
            return "" + (distanceAfterFormat / 10);
        } else if (distanceAfterFormat / 10 >= 100) {
            return "" + (distanceAfterFormat / 10);
        }
        return (distanceAfterFormat / 10) + "." + devisionFromLastDigit;
    }

    /**
     * The work runs only when the remote toggle is on. It then does an immediate relayout and
     * optionally a second one after the configured delay. The delayed pass is skipped if the view
     * has been detached by then.
     */
    public static void forceInvalidate(final View view) {
        if (view != null) {
            IToggle toggle = Apollo.getToggle("gray_map_navi_fix_view_not_show");
            final boolean isApolloOpen = toggle != null && toggle.allow();
            long delayTimeInMills = 0;

            if (isApolloOpen) {
                delayTimeInMills = toggle.getExperiment().getParam("delayTimeInMills", 0).intValue();
            }
            NavLog.info(tag, "forceInvalidate view=" + view + " isApolloOpen=" + isApolloOpen + " delayTimeInMills=" + delayTimeInMills);
            if (isApolloOpen) {
                view.requestLayout();
                view.invalidate();
                if (delayTimeInMills > 0) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                if (view.isAttachedToWindow()) {
                                    view.requestLayout();
                                    view.invalidate();
                                } else {
                                    NavLog.error(tag, "forceInvalidate post delay but view is not attached");
                                }
                            } else {
                                NavLog.error(tag, "forceInvalidate post delay VIEW IS NULL!!!");
                            }
                        }
                    }, delayTimeInMills);
                }
            }
        } else {
            NavLog.error(tag, "forceInvalidate BUT VIEW IS NULL!!!");
        }
    }

    public static float getScaleFactor(Context context) {
        float scale = 1.4F;
        // Screens taller than about 1.85:1 (width/height below 0.54) use a smaller scale.
        if (isLongPhone(context)) {
            scale = 1.2F;
        }
        return scale;
    }

    public static float getScaleFactorLarge(final Context context) {
        float scale = 1.6F;
        if (isLongPhone(context)) {
            scale = 1.4F;
        }
        return scale;
    }

    /**
     * panel width derived from the screen width
     */
    public static int calcPanelWidth(Context context, float scale) {
        // This is the screen width minus 20dp, divided by scale and rounded, plus a fixed 56dp.
        return (int)((getScreenWidth(context) - DisplayUtils.dip2px(context, 20.0f)) / scale + 0.5f) + DisplayUtils.dip2px(context, 56.0f);
    }

    public static boolean isLongPhone(final Context context) {
        final int w = getScreenWidth(context);
        final int h = getScreenHeight(context);
        final float designScale = 0.54f;
        if ((w > 0 && h > 0)) {
            final float scale = w * 1.0f / h;
            NavLog.info(tag, "isLongPhone:w:" + w + ", h:" + h + ", s:" + scale + "|" + designScale);
            if (scale < designScale) {
                return true;
            }
        }
        return false;
    }

    public static int getScreenHeight(final Context context) {
        // On a device whose manufacturer reports "huawei", the size is re-read on every call.
        // Elsewhere it is cached after the first non-zero read. A null context on that path
        // reaches updateScreenSize and would throw there.
        if (device.DeviceUtils.getManufacturer().equals("huawei") || (screenHeight == 0 && context != null)) {
            updateScreenSize(context);
        }
        return screenHeight;
    }

    public static int getScreenWidth(final Context context) {
        if (device.DeviceUtils.getManufacturer().equals("huawei") || (screenWidth == 0 && context != null)) {
            updateScreenSize(context);
        }
        return screenWidth;
    }

    /**
     * An Activity gives the full physical window, including system bars. Any other Context gives
     * the resource display metrics, which may exclude decorations.
     */
    public static void updateScreenSize(final Context context) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= 31) {
                WindowMetrics windowMetrics = ((Activity) context).getWindowManager().getMaximumWindowMetrics();
                screenWidth = windowMetrics.getBounds().width();
                screenHeight = windowMetrics.getBounds().height();
            } else {
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }
        } else {
            final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }
        }

        // width is always kept as the shorter side
        if (screenWidth > screenHeight) {
            final int tmp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = tmp;
        }
    }

    /**
     * The background is detached before the bitmap is recycled so that the view never draws a
     * recycled bitmap. The caller must not use that bitmap elsewhere afterwards.
     */
    public static void recycleBackgroundBitmap(final ImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
            view.setBackgroundDrawable(null);
            final Bitmap bmp = bmpDrawable.getBitmap();
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }

    public static BitmapDrawable getBackgroundBitmapDrawable(final ImageView view) {
        if (view == null) {
            return null;
        }
        Drawable drawable = view.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            return (BitmapDrawable) drawable;
        }
        return null;
    }

    /**
     * An opaque rounded rect is drawn first, then SRC_IN keeps source pixels only where that mask
     * is opaque. The output is ARGB_4444, which reduces colour depth.
     */
    public static Bitmap roundCornerBitmap(Bitmap bitmap, int roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final int color = 0xff000000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public static Bitmap roundTopCornerBitmap(Bitmap bitmap, int roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final int color = 0xff000000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final Rect rectCorner = new Rect(0, 0, bitmap.getWidth(), roundPx);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // The extra rect is top-anchored, height roundPx, so the code squares off the top corners
        // and leaves the bottom ones rounded.
        canvas.drawRect(rectCorner, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public static int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        final int pxValue = (int)(value * scale);
        return pxValue;
    }

    public static Bitmap createDrawableBitmap(final Context context, final Drawable drawable) {
        int width = getScreenWidth(context);
        int height = dpToPx(context, 197);

        final Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bmp;
    }

    public static int dpToPx(Context context, int value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        final int pxValue = (int)(value * scale);
        return pxValue;
    }

    /**
     * The view must already have a non-zero size, because createBitmap rejects a zero width or
     * height. The background is drawn under the view, and white is used when there is none.
     */
    public static Bitmap captureView(final View view) {
        Bitmap viewCache = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(viewCache);
        final int l = view.getLeft();
        final int t = view.getTop();
        final int r = view.getRight();
        final int b = view.getBottom();
        view.layout(l, t, r, b);

        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return viewCache;
    }

    public static void startLocationUpdates(final Context context, final DIDILocationUpdateOption.IntervalMode intervalMod,
            final DIDILocationListener listener) {
        final DIDILocationManager mapDIDILocationManager = DIDILocationManager.getInstance(context);
        if (mapDIDILocationManager != null) {
            final DIDILocationUpdateOption option = mapDIDILocationManager.getUpdateOption();
            option.setModuleKey("mapRouter.sdk");
            option.setIntervalMode(intervalMod);
            // The listener is removed before it is registered, so repeated start calls do not add
            // duplicate registrations.
            mapDIDILocationManager.removeListener(listener);
            mapDIDILocationManager.requestUpdates(listener, option);
        }
    }

    public static void stopLocationUpdates(final Context context, final DIDILocationListener listener) {
        final DIDILocationManager mapDIDILocationManager = DIDILocationManager.getInstance(context);
        if (mapDIDILocationManager != null) {
            mapDIDILocationManager.removeListener(listener);
        }
    }

    public static void openPaymentCodePage(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("unidriver://web?url=https://pay.example/qrcode/index.html?scene_id=S002&utmSource=driver_app&utmMedium=utmmedia_map&utmCampaign=paymentcode"));
        context.startActivity(intent);
    }

    public static int getHighWayIconRes(boolean isSafe, boolean isStart) {
        // The exit icon is the default and is kept for the non-safe, non-start case.
        int iconID = R.drawable.nav_high_way_exit_icon;
        if (isSafe) {
            if (isStart) {
                iconID = R.drawable.nav_high_way_entrance_icon_fast;
            } else {
                iconID = R.drawable.nav_high_way_exit_icon_fast;
            }
        } else {
            if (isStart) {
                iconID = R.drawable.nav_high_way_entrance_icon;
            }
        }

        return iconID;
    }

    /**
     * Unlike getDurationUnit, the minute part here always uses the plural minute string.
     */
    public static String getDurationUnitSimple(final Context context, int remainMin, boolean getMinutes) {
        final String ret;
        if (remainMin > 60) {
            if (getMinutes) {
                ret = (context == null ? minutesUnit : context.getString(R.string.nav_common_minute));
            } else {
                ret = (context == null ? hourUnit : context.getString(R.string.nav_common_hour));
            }
        } else {
            ret = (context == null ? minutesUnit : context.getString(R.string.nav_common_minute));
        }
        return ret;
    }

    public static audio.AudioInfo createAudioInfo(final String text) {
        return new audio.AudioInfo(text);
    }

    public static audio.AudioInfo getNavStartSound() {
        return new audio.AudioInfo(0, " ", "navi/nav_start.wav", "");
    }


}
