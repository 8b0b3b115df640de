package k;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SegDataTest {

    /** Segments that arrive out of order sort by their index, so their payloads join into the message. */
    @Test
    public void segmentsSortIntoReassemblyOrder() {
        List<SegData> segs = new ArrayList<>();
        segs.add(new SegData(1, 7, 3, 2, 1, new byte[]{'c'}));
        segs.add(new SegData(1, 7, 3, 0, 1, new byte[]{'a'}));
        segs.add(new SegData(1, 7, 3, 1, 1, new byte[]{'b'}));
        Collections.sort(segs);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (SegData s : segs) {
            out.write(s.getSegData(), 0, s.getSegDataSize());
        }
        assertArrayEquals("abc".getBytes(), out.toByteArray());
    }
}
