package gu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.sdk.the_one_executors.ExecutorUtilsKtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import executors.ReflectionUtilsKt;

@RunWith(RobolectricTestRunner.class)
public class JobTaskTest {

    /** A job made from a Runnable or a lambda runs it; a call task gives back its callable's result. */
    @Test
    public void wrappedJobsAndCallsRun() {
        List<String> ran = new ArrayList<>();
        ExecutorUtilsKtKt.toJob((Runnable) () -> ran.add("runnable")).execute$driver();
        new JobTask(() -> {
            ran.add("lambda");
            return kotlin.Unit.INSTANCE;
        }).execute$driver();
        assertEquals(List.of("runnable", "lambda"), ran);

        assertEquals("done", ExecutorUtilsKtKt.toCall((Callable<String>) () -> "done").execute$driver());
        assertEquals(Integer.valueOf(3), new CallableTask<>((Callable<Integer>) () -> 3).execute$driver());
    }

    public static class Base {
        public final String inherited = "base";
    }

    public static class Holder extends Base {
        private final String secret = "s";
        public final String open = "o";
    }

    /** A field is read only where the runtime class declares it; private needs the flag, inherited gives null. */
    @Test
    public void fieldReadRules() {
        Holder h = new Holder();
        assertEquals("o", ReflectionUtilsKt.getFieldSafe(h, "open", false));
        assertNull(ReflectionUtilsKt.getFieldSafe(h, "secret", false));
        assertEquals("s", ReflectionUtilsKt.getFieldSafe(h, "secret", true));
        assertNull(ReflectionUtilsKt.getFieldSafe(h, "inherited", true));
    }
}
