package uw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HexCodecTest {

    /** Digits run A-F then 0-9, and the decoded bytes come out reversed; unknown digits count as 0. */
    @Test
    public void decodesScrambledHexReversed() {
        // 'h' = 0x68 -> digits 6,8 -> "0" "2"; 'i' = 0x69 -> "0" "3"; reversed order: "hi" is encoded "i" then "h"
        assertEquals("hi", HexCodec.decodeReversed("0302"));
        assertEquals(0x12, HexCodec.decodeHex("BC")[0]);
        assertEquals(0x00, HexCodec.decodeHex("zz")[0]);
        assertNull(HexCodec.decodeReversed(null));
    }

    /** save keeps one value in row 1: the first save inserts it, the next replaces it. */
    @Test
    public void textDatabaseKeepsOneValue() {
        SimpleTextDatabase db = new SimpleTextDatabase(RuntimeEnvironment.getApplication()).open();
        assertNull(db.getText());
        db.save("first");
        db.save("second");
        assertEquals("second", db.getText());
        Cursor all = db.fetchAll();
        assertEquals(1, all.getCount());
        all.close();
        db.close();
    }
}
