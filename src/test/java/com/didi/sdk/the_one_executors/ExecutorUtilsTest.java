package com.didi.sdk.the_one_executors;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExecutorUtilsTest {

    /** Negative sizes fall back to the default; zero and positive ones are kept. */
    @Test
    public void negativeNumbersTakeTheDefault() {
        assertEquals(4, ExecutorUtilsKtKt.safeNumLargeThan0(-1, 4));
        assertEquals(0, ExecutorUtilsKtKt.safeNumLargeThan0(0, 4));
        assertEquals(10L, ExecutorUtilsKtKt.safeNumLargeThan0(-5L, 10L));
        assertEquals(7L, ExecutorUtilsKtKt.safeNumLargeThan0(7L, 10L));
    }
}
