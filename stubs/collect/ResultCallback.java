// Stand-in for the safety OneSDK's result callback: gets the collection's CollectResult.
package collect;

import com.didi.safety.onesdk.CollectResult;

public interface ResultCallback {
    void onResult(CollectResult result);
}
