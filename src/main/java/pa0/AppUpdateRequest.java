package pa0;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.other.upgrade.NAppUpdateResponse;

public class AppUpdateRequest {

    /**
     * appmd5 is not sent; only the current city id goes with the request. The request is sent from
     * a Schedulers worker, so the callback may run off the calling thread.
     */
    public void checkUpdate(@NonNull final String appmd5
            , final NetRequestCallback<NAppUpdateResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                NetRequestManager.getInstance().sendRequest(
                        new NetParam.Builder()
                                .api("dAppUpdate/index")
                                .putParam("city_id", CityInfo.getInstance().getCityId())
                                .build()
                        , callback);
            }
        });
    }
}
