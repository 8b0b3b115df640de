package p50;

import android.app.Application;

import com.didichuxing.tracklib.test.AbsSecurityTrackerTest;

import java.io.InputStream;

/**
 * Test tracker whose init, start and stop do nothing, so tests run without the real tracking
 * session.
 */
public class StubSecurityTracker  extends AbsSecurityTrackerTest {
    @Override
    public void init(Application app) {}
    @Override
    public void start(InputStream assetsPublicKey, int size) {}
    @Override
    public void stop() {}
}
