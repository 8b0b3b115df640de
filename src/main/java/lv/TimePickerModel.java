package lv;

import android.content.res.Resources;

import com.didi.sdk.base.privatelib.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kv.ConfigHolder;

public class TimePickerModel {

    public static final int DEFAULT_OFFSET_MINUTES = 30;
    public static final int DEFAULT_MINUTE_STEP = 10;
    public static final int MINUTES_PER_HOUR = 60;
    public static final int HOURS_PER_DAY = 24;

    public int minuteOffset;   // 基准时间的偏移分钟
    public int minuteStep;     // 分钟间隔
    public int startHour;      // 开始小时
    public int startMinute;    // 开始分钟
    public int endHour;        // 结束小时
    public int endMinute;      // 结束分钟
    public int dayCount;       // 共有多少天
    public Locale locale;      // 语言区域
    public TimeZone timeZone;  // 时区
    public Calendar baseDate;  // 基准时间

    public TimePickerModel() {
        this.minuteOffset = DEFAULT_OFFSET_MINUTES;
        this.minuteStep = DEFAULT_MINUTE_STEP;
        this.startHour = 0;
        this.startMinute = 0;
        this.endHour = HOURS_PER_DAY;
        this.endMinute = MINUTES_PER_HOUR;
        this.dayCount = 3;
        this.locale = ConfigHolder.getInstance().getConfig().getLocale();
        this.timeZone = TimeZone.getDefault();
    }

    /**
     * 将数值向上取整到 minuteStep 的倍数
     */
    public final int roundUpToStep(int value) {
        // A minuteStep of zero throws ArithmeticException here. Example with step 10: 37 gives 40,
        // 40 stays 40, 0 stays 0.
        int remainder = value % minuteStep;
        int quotient = value / minuteStep;
        return remainder != 0 ? (quotient + 1) * minuteStep : quotient * minuteStep;
    }

    /**
     * 获取起始日期是从今天起的第几天（今天为1），找不到时返回-1
     */
    public final int getTodayIndex() {
        int index = 1;
        Calendar cal1 = Calendar.getInstance(this.timeZone);
        // The start instant is computed first, which also fills baseDate, so later calls see the
        // same cached start.
        cal1.setTimeInMillis(getStartMillis());
        Calendar cal2 = Calendar.getInstance(this.timeZone);
        // Only the day of month is compared, so two dates in different months with the same day
        // number also match; the search stops after 99 days and then reports -1.
        while (index < 100) {
            if (cal2.get(Calendar.DAY_OF_MONTH) == cal1.get(Calendar.DAY_OF_MONTH)) {
                return index;
            }
            cal2.add(Calendar.DAY_OF_MONTH, 1);
            index++;
        }
        return -1;
    }

    /**
     * 将开始小时/分钟应用到指定时间戳
     */
    public final Calendar getDayStartCalendar(long time) {
        Calendar calendar = Calendar.getInstance(this.timeZone);
        calendar.setTimeInMillis(time);
        // Seconds and milliseconds are left as they were in the given timestamp.
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMinute);
        return calendar;
    }

    /**
     * 将结束小时/分钟应用到指定时间戳
     */
    public final Calendar getEndCalendar(long time) {
        Calendar calendar = Calendar.getInstance(this.timeZone);
        calendar.setTimeInMillis(time);
        // An end hour of 24 means midnight of the following day, since HOUR_OF_DAY cannot hold 24;
        // the end minute is ignored in that case.
        if (endHour == HOURS_PER_DAY) {
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, endHour);
            calendar.set(Calendar.MINUTE, endMinute);
        }
        return calendar;
    }

    /**
     * 构建小时标签列表
     */
    public List<String> buildHourLabels(int positionOfDay) {
        List<String> labels = new ArrayList<>();
        // positionOfDay acts as a lower bound, so a value above startHour drops the earlier hours;
        // an empty list results when the bound reaches endHour.
        int startIndex = Math.max(this.startHour, positionOfDay);
        for (int i = startIndex; i < this.endHour; i++) {
            labels.add(String.valueOf(i));
        }
        return labels;
    }

    /**
     * 构建分钟标签列表
     */
    public List<String> buildMinuteLabels(int positionOfDay) {
        List<String> labels = new ArrayList<>();
        int startIndex = Math.max(this.startMinute, positionOfDay);
        // The first minute is rounded up to the step, so with step 10 and a bound of 25 the list
        // starts at "30".
        int startMin = roundUpToStep(startIndex);
        for (int i = startMin; i < this.endMinute; i += this.minuteStep) {
            labels.add(String.format(locale, "%02d", i));
        }
        return labels;
    }

    /**
     * 计算基准时间戳（经过对齐到步进间隔的处理）
     */
    public final long getRoundedStartMillis() {
        long now = Calendar.getInstance(this.timeZone).getTimeInMillis();
        // Example: at 14:07 with the default 30-minute offset, the base is 14:37, which rounds up
        // to 14:40.
        long baseTime = now + this.minuteOffset * 60 * 1000;

        Calendar roundedCalendar = Calendar.getInstance(this.timeZone);
        roundedCalendar.setTimeInMillis(baseTime);
        roundedCalendar.set(Calendar.SECOND, 0);
        roundedCalendar.set(Calendar.MILLISECOND, 0);

        int minute = roundedCalendar.get(Calendar.MINUTE);
        int roundedMinute = roundUpToStep(minute);
        // Rounding minute 51 to 59 with step 10 yields 60, which is carried into the next hour
        // instead of being set as a minute.
        if(roundedMinute == MINUTES_PER_HOUR){
            roundedCalendar.add(Calendar.HOUR_OF_DAY, 1);
            roundedCalendar.set(Calendar.MINUTE, 0);
        } else {
            roundedCalendar.set(Calendar.MINUTE, roundedMinute);
        }

        return roundedCalendar.getTimeInMillis();
    }

    /**
     * Date labels appended here start at today plus backtrackDays, one per day.
     */
    public final void addDateEntries(Resources resources, List<String> labels, int todayIndex) {
        int adjustment;
        int backtrackDays;
        // 起始日期在前三天内时，从第4天开始添加，数量相应减少；不足时从末尾移除多余标签
        if (todayIndex < 4) {
            backtrackDays = 3;
            adjustment = this.dayCount - (4 - todayIndex);
        } else {
            adjustment = this.dayCount;
            backtrackDays = todayIndex - 1;
        }

        Calendar cal = Calendar.getInstance(this.timeZone);
        cal.add(Calendar.DATE, backtrackDays);
        for (int i = 0; i < adjustment; i++) {
            labels.add(formatDate(resources, cal, false));
            cal.add(Calendar.DATE, 1);
        }
        if (adjustment < 0) {
            int removeCount = adjustment * -1;
            for (int i = 0; i < removeCount; i++) {
                int lastIndex = labels.size() - 1;
                if (lastIndex >= 0) {
                    labels.remove(lastIndex);
                }
            }
        }
    }

    public String formatDateWithoutWeek(Resources res, Calendar calendar) {
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, this.locale);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return res.getString(R.string.time_picker_without_week, month, day);
    }

    public String formatDate(Resources res, Calendar calendar, boolean isToday) {
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, this.locale);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Only the exact Locale.US instance gets short weekday names; every other locale,
        // including other English ones, gets the long form.
        int weekFormat = this.locale == Locale.US ? Calendar.SHORT : Calendar.LONG;
        String weekday = calendar.getDisplayName(Calendar.DAY_OF_WEEK, weekFormat, this.locale);
        String todayText = res.getString(R.string.today);
        return res.getString(R.string.time_picker_date_format, month, day, isToday ? todayText : weekday);
    }

    /**
     *  初始化日期标签内容
     */
    public List<String> buildDateLabels(Resources res, String[] customLabels) {
        // A four-entry array is read as a leading placeholder followed by the per-day labels.
        boolean hasPlaceholder = customLabels.length == 4;
        List<String> labels = new ArrayList<>();

        int todayIndex = getTodayIndex();
        if (todayIndex == -1) {
            return null;
        }

        if (hasPlaceholder) {
            labels.add(customLabels[0]);
        }
        // 起始日期在前三天内时，补入对应的自定义日期标签
        if (todayIndex < 4) {
            // Without a placeholder, customLabels[todayIndex - 1] onwards is used; with one, index
            // 0 is already added, so the copy starts one slot later.
            int skip = todayIndex - 1;
            if (hasPlaceholder) {
                skip = todayIndex;
            }
            for (int i = skip; i < customLabels.length; i++) {
                labels.add(customLabels[i]);
            }
        }

        addDateEntries(res, labels, todayIndex);
        return labels;
    }

    public void setMinuteOffset(int minuteOffset) {
        this.minuteOffset = minuteOffset;
    }

    public void setMinuteStep(int minuteStep) {
        this.minuteStep = minuteStep;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public Calendar getStartDate() {
        // A clone is returned so callers can move it without changing the cached start; null until
        // getStartMillis has run.
        return this.baseDate != null ? (Calendar) this.baseDate.clone() : null;
    }

    public Calendar getEndDate(){
        // Throws NullPointerException when getStartMillis has not yet filled baseDate.
        Calendar calendar = (Calendar) this.baseDate.clone();
        if(this.dayCount > 1) {
            calendar.add(Calendar.DATE, this.dayCount - 1);
        }
        return getEndCalendar(calendar.getTimeInMillis());
    }

    public int getDayCount() {
        return dayCount;
    }

    /**
     * 获取基准时间戳（优先使用缓存）
     */
    public long getStartMillis() {
        // baseDate is filled only once; changing offset, step, hours or time zone afterwards does
        // not change the start.
        if (this.baseDate != null) {
            return this.baseDate.getTimeInMillis();
        }
        long rawMillis = getRoundedStartMillis();
        Calendar baseCalendar = Calendar.getInstance(this.timeZone);
        this.baseDate = baseCalendar;
        baseCalendar.setTimeInMillis(rawMillis);

        Calendar dayStart = getDayStartCalendar(rawMillis);
        Calendar dayEnd = getEndCalendar(rawMillis);
        // 与结束时间比较，超过结束时间需转到第二天的开始时间
        if(baseCalendar.compareTo(dayEnd) >= 0){
            baseCalendar.add(Calendar.DATE, 1);
            baseCalendar.set(Calendar.HOUR_OF_DAY, this.startHour);
            baseCalendar.set(Calendar.MINUTE, this.startMinute);
            return baseCalendar.getTimeInMillis();
        }

        // 低于开始时间才重置时间，不重置天
        if (baseCalendar.compareTo(dayStart) < 0) {
            baseCalendar.set(Calendar.HOUR_OF_DAY, this.startHour);
            baseCalendar.set(Calendar.MINUTE, this.startMinute);
            rawMillis = baseCalendar.getTimeInMillis();
        }
        return rawMillis;
    }

}
