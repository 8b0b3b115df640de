// Stand-in for the push SDK's provider interface, implemented by the app to supply its push settings.
package com.didi.sdk.push;

public interface IPushSpiProvider {
}
