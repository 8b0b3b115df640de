// Stand-in for the Bluetooth transfer SDK (driving recorder link): whether a driving recorder can be used.
package transfer;

import android.content.Context;

public interface DriverRecorderService {
    boolean isUsable(Context context);
}
