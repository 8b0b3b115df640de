package com.didi.sdk.tools.utils.ktx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PinYinKtxTest {

    /** Full spelling or the first character only; characters without pinyin are kept; blank gives null. */
    @Test
    public void textToPinyin() {
        assertEquals("dingyi", PinYinKtxKt.toPinYin("丁一", true));
        assertEquals("ding", PinYinKtxKt.toPinYin("丁一", false));
        assertEquals("A1ding", PinYinKtxKt.toPinYin("A1丁", true));
        assertEquals("lv", PinYinKtxKt.toPinYin("吕", true));
        assertNull(PinYinKtxKt.toPinYin("  ", true));
        assertNull(PinYinKtxKt.toPinYin(null, false));
    }
}
