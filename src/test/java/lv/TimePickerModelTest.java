package lv;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimePickerModelTest {

    /** Hour and minute columns start at the later of the window start and the bound, by step. */
    @Test
    public void buildsHourAndMinuteColumns() {
        TimePickerModel m = new TimePickerModel();
        m.setMinuteStep(15);
        assertEquals(45, m.roundUpToStep(31));
        assertEquals(30, m.roundUpToStep(30));
        m.setStartHour(20);
        m.setEndHour(23);
        assertEquals(List.of("20", "21", "22"), m.buildHourLabels(5));
        assertEquals(List.of("22"), m.buildHourLabels(22));
        assertEquals(List.of("00", "15", "30", "45"), m.buildMinuteLabels(0));
        m.setStartMinute(20);
        m.setEndMinute(50);
        assertEquals(List.of("30", "45"), m.buildMinuteLabels(10));
    }
}
