package timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TimePickerModelTest {

    /** Minutes round up to the step; hour and minute columns follow the window and the step. */
    @Test
    public void roundsMinutesAndListsHoursAndMinutes() {
        TimePickerModel m = new TimePickerModel();
        assertEquals(0, m.roundMinute(0));
        assertEquals(20, m.roundMinute(11));
        assertEquals(60, m.roundMinute(53));
        m.setStartHour(8);
        m.setEndHour(11);
        assertEquals(List.of("8", "9", "10"), m.getHours(0));
        assertEquals(List.of("9", "10"), m.getHours(9));
        assertEquals(List.of("00", "10", "20", "30", "40", "50"), m.getMinutes(0));
        assertEquals(List.of("40", "50"), m.getMinutes(31));
    }

    /** Before the earliest time, past the last day or zero (unless allowed) is disabled. */
    @Test
    public void disablesTimesOutsideTheBookableRange() {
        TimePickerModel m = new TimePickerModel();
        long min = m.getMinTime();
        assertFalse(m.isDisabled(min));
        assertTrue(m.isDisabled(min - 60_000));
        assertFalse(m.isDisabled(min + 24 * 3600_000L));
        assertTrue(m.isDisabled(min + 4 * 24 * 3600_000L));
        assertTrue(m.isDisabled(0));
        m.setDisableZero(true);
        assertFalse(m.isDisabled(0));
    }

    /** A day label is month, date and weekday, or "(today)" for the current day. */
    @Test
    public void formatsDayLabels() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.JANUARY, 4);
        assertEquals("Jan 4 Sun", TimePickerModel.formatDate(res, c, Locale.US, false));
        assertEquals("Jan 4 (today)", TimePickerModel.formatDate(res, c, Locale.US, true));
    }
}
