// Stand-in for the navigation engine's location listener: receives each navigation location.
package com.didi.hawiinav.location;

public interface LocationListener {
    void onLocationReceived(k5.NavLocation location);
}
