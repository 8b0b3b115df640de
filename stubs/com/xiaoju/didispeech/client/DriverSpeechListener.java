// Stand-in for the speech SDK's session listener: status events, errors and the config Intent the engine reads.
package com.xiaoju.didispeech.client;

import android.content.Intent;

public interface DriverSpeechListener {

    void onEventStatusChange(int eventType, Object data);

    void onError(int errorType, Object errorInfo);

    Intent configCallBack();
}
