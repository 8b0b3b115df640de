// Stand-in for the map POI-select layer's store event: an action name, a status code, the data and extras.
package ln;

import android.os.Bundle;

public class Event2 {
    public final String action;
    public final int status;
    public final Object data;
    public Bundle extras;

    public Event2(String action, int status, Object data) {
        this.action = action;
        this.status = status;
        this.data = data;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
