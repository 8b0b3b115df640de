package com.peltelin.driver.util;

/**
 * Marks which kind of thread a piece of work is meant to run on.
 */
public enum ThreadType {
    MAIN, // main thread
    WORKER, // worker thread
}
