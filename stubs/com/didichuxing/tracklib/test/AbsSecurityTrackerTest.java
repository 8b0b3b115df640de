// Stand-in for the security tracker SDK's test base: a tracker a test can set up, start with the gateway's public key, and stop.
package com.didichuxing.tracklib.test;

import android.app.Application;

import java.io.InputStream;

public abstract class AbsSecurityTrackerTest {
    public abstract void init(Application app);

    public abstract void start(InputStream assetsPublicKey, int size);

    public abstract void stop();
}
