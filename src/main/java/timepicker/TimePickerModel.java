package timepicker;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.didi.sdk.base.privatelib.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import localization.LocaleManager;

/**
 * Computes the selectable day/hour/minute ranges for a picker, with the clock shifted by
 * timeOffset minutes and minutes snapped to minuteStep.
 */
@Deprecated
public class TimePickerModel {
    public static final int DAY_HOURS = 24;
    public static final int MIN_HOUR = 0;
    public static final int MIN_MINUTE = 0;

    public static final int MAX_HOUR = 24;
    public static final int MAX_MINUTE = 60;
    public static final int MINUTE_STEP_DEFAULT = 10;
    public int minuteStep = MINUTE_STEP_DEFAULT;
    public int maxHour = MAX_HOUR;
    public int maxMinute = MAX_MINUTE;
    /**
     * 天数
     */
    public int dayCount = 3;

    public static final int MIN_DAY = 0;
    /**
     * 开始时间
     */
    public int startHour = 0;
    public int startMinute = 0;
    public int endMinute = 0;
    /**
     * endHour equal to maxHour (24) means the window runs to midnight of the next day.
     */
    public int endHour = maxHour;
    public Locale locale = (LocaleManager.getInstance()).getCurrentLanguage().getLocale();

    /**
     * 当前时间的偏移（分钟）
     */
    public int timeOffset;

    @SuppressLint("StringFormatMatches")
    public static String formatDate(Resources resources, Calendar calendar, Locale locale, boolean isToday) {
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);
        int date = calendar.get(Calendar.DAY_OF_MONTH);

        String day = calendar.getDisplayName(Calendar.DAY_OF_WEEK,
                locale == Locale.US ? Calendar.SHORT : Calendar.LONG,
                locale);
        String shortDay = resources.getString(R.string.today);
        return String.format(
                locale,
                resources.getString(R.string.time_picker_date_format, month, date, isToday ? shortDay : day));
    }

    public void setDisableZero(boolean disableZero) {
        this.disableZero = disableZero;
    }

    public boolean disableZero;

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getDayCount() {
        return dayCount;
    }

    /**
     * Returns now plus timeOffset, with seconds cleared and minutes rounded up to the step. With
     * step 10, 14:53 becomes 15:00, since rounding yields 60, which rolls the hour.
     */
    public final long getRoundedNow() {
        long now = System.currentTimeMillis() + timeOffset * 60 * 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int minute = calendar.get(Calendar.MINUTE);
        int nowRounded = roundMinute(minute);
        if (nowRounded == maxMinute) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.set(Calendar.MINUTE, nowRounded);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Earliest selectable instant: rounded now if inside today's start..end window, today's start
     * if earlier, or tomorrow's start if at or past the end.
     */
    public long getMinTime() {
        long now = getRoundedNow();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        Calendar startCalendar = getStartCalendar(now);
        Calendar endCalendar = getEndCalendar(now);
        if (calendar.compareTo(endCalendar) >= 0) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, startHour);
            calendar.set(Calendar.MINUTE, startMinute);
            return calendar.getTimeInMillis();
        }
        if (calendar.compareTo(startCalendar) >= 0) {
            return now;
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, startHour);
            calendar.set(Calendar.MINUTE, startMinute);
            return calendar.getTimeInMillis();
        }
    }

    //向上取整到 minuteStep 的倍数
    public final int roundMinute(int minute) {
        int remainder = minute % minuteStep;
        int multiple = minute / minuteStep;
        if (remainder != 0) {
            multiple++;
        }
        return multiple * minuteStep;
    }

    public final Calendar getEndCalendar(long now) {
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(now);
        if (endHour == maxHour) {
            endCalendar.add(Calendar.DAY_OF_YEAR, 1);
            endCalendar.set(Calendar.HOUR_OF_DAY, 0);
            endCalendar.set(Calendar.MINUTE, 0);
        } else {
            endCalendar.set(Calendar.HOUR_OF_DAY, endHour);
            endCalendar.set(Calendar.MINUTE, endMinute);
        }
        return endCalendar;
    }

    public final Calendar getStartCalendar(long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMinute);
        return calendar;
    }

    public int getStartHour() {
        return startHour;
    }

    /**
     * The day argument serves as a lower bound for the first hour. The list runs from that bound
     * up to endHour, exclusive.
     */
    public List<String> getHours(int day) {
        ArrayList<String> hours = new ArrayList<>();
        int startItem = Math.max(startHour, day);
        int end = endHour == maxHour ? maxHour : endHour;
        for (int i = startItem; i < end; i++) {
            hours.add(String.valueOf(i));
        }
        return hours;
    }

    /**
     * The hour argument is rounded as if it were a minute to pick the first minute. Later entries
     * step by MINUTE_STEP_DEFAULT, not minuteStep, up to maxMinute exclusive; 0 is shown as "00".
     */
    public List<String> getMinutes(int hour) {
        ArrayList<String> minutes = new ArrayList<>();
        int minuteItem = roundMinute(hour);
        for (int i = minuteItem; i < maxMinute; i = i + MINUTE_STEP_DEFAULT) {
            String value = i == 0 ? "00" : String.valueOf(i);
            minutes.add(value);
        }
        return minutes;
    }

    public int getEndHour() {
        return endHour;
    }

    /**
     * True when the time is outside the allowed range. It checks the range from getMinTime to the
     * end of the last of dayCount days, then that day's start..end window. With disableZero set, 0
     * counts as allowed.
     */
    public boolean isDisabled(long time) {
        if (disableZero && time == 0) return false;

        long minTime = getMinTime();
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(time);

        if (time < minTime) {
            return true;
        }
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(minTime);
        if (dayCount > 1) {
            max.add(Calendar.DAY_OF_YEAR, dayCount - 1);
        }
        long maxTime = getEndCalendar(max.getTimeInMillis()).getTimeInMillis();
        if (time > maxTime) {
            return true;
        }
        Calendar minCalendar = getStartCalendar(time);
        if (timeCalendar.after(getEndCalendar(time))) {
            return true;
        } else if (timeCalendar.before(minCalendar)) {
            return true;
        }
        return false;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    /**
     * Counts days from the real current date, without timeOffset, to the day of getMinTime,
     * matching only day-of-month. It returns that count plus 1, so the current day gives 1. It
     * gives -1 if nothing matches within 100 days.
     */
    public int getTodayIndex() {
        int todayIndex = -1;
        Calendar minTimeCalendar = Calendar.getInstance();
        long minTime = getMinTime();
        minTimeCalendar.setTimeInMillis(minTime);
        Calendar calendar = Calendar.getInstance();

        int maxCount = 100;
        int i = 0;
        while (i < maxCount) {
            if (calendar.get(Calendar.DAY_OF_MONTH) == minTimeCalendar.get(Calendar.DAY_OF_MONTH)) {
                todayIndex = i + MIN_DAY + 1;
                break;
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            i++;
        }
        return todayIndex;
    }

    /**
     * Appends formatted dates after any fixed labels. For todayIndex below 4 the dates start 3
     * days ahead and dayCount is reduced by (4 - todayIndex). Otherwise they start at todayIndex -
     * 1 days ahead. If the length is negative, no dates are added and that many trailing items are
     * removed.
     */
    public final void fillDateList(Resources resources, ArrayList<String> dayList, int todayIndex) { //填充dayList
        int dateListLength;
        int calendarIndex;
        if (todayIndex < 4) {
            dateListLength = dayCount - (4 - todayIndex);
            calendarIndex = 3;
        } else {
            calendarIndex = todayIndex - 1;
            dateListLength = dayCount;
        }

        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.DAY_OF_MONTH, calendarIndex);
        for (int i = 0; i < dateListLength; i++) {
            String item = formatDate(resources, calendar, locale, false);
            dayList.add(item);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        if (dateListLength < 0) {
            int length = (dateListLength * -1);
            for (int i = 0; i < length; i++) {
                int lastOne = dayList.size() - 1;
                if (lastOne >= 0) {
                    dayList.remove(lastOne);
                }
            }
        }
    }

    /**
     * Builds the day column labels. It returns null when getTodayIndex finds no match. dateArr
     * must hold at least todayIndex entries when todayIndex is below 4, and at least one when
     * appended is set.
     */
    public List<String> getDayLabels(final Resources resources, final String[] dateArr, boolean appended) {
        ArrayList<String> dayList = new ArrayList<>();
        int todayIndex = getTodayIndex();

        //额外追加 dateArr 的第一项;
        if (appended) {
            dayList.add(dateArr[MIN_DAY]);
        }
        //4天内追加 dateArr 中的文案
        if (todayIndex < 4) {
            int i;
            if (appended) {
                i = todayIndex;
            } else {
                i = todayIndex - 1;
            }
            for (; i < dateArr.length; i++) {
                dayList.add(dateArr[i]);
            }
        }

        if (todayIndex != -1) {
            fillDateList(resources, dayList, todayIndex);
        } else { //todayIndex == -1 返回 null;
            return null;
        }

        return dayList;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

}
