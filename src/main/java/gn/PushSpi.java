package gn;

import com.didi.sdk.push.IPushSpiProvider;

public interface PushSpi extends IPushSpiProvider {
     boolean isPushEnabled();
}
