package addressapi;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sdk.address.address.AddressException;
import com.sdk.address.city.CityParam;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;

import poicommon.ResultCallback;

/** The address SDK's entry: opens the address pages and reads or saves addresses and cities. */
public interface PoiSelectApi {

    void startCity(Activity context, CityParam param, int requestCode, boolean clearTop);

    void startCity(Activity context, CityParam param, int requestCode);

    void startCityFragment(Fragment context, CityParam param, int requestCode, boolean clearTop);

    void startCityFragment(Fragment context, CityParam param, int requestCode);

    void startAddressFragment(Fragment context, AddressParam param, int requestCode) throws AddressException;

    void startAddressFragment(Fragment fragment, AddressParam addressParam, int requestCode, boolean clearTop)
            throws AddressException;

    void startCommuteSettings(Activity context, AddressParam param, int requestCode, boolean clearTop)
            throws AddressException;

    void startCommuteSettings(Activity context, AddressParam param, int requestCode) throws AddressException;

    void clearByType(Context context, int type);

    void queryAddress(Context context, AddressParam param, String query, ResultCallback<RpcCommon> callback)
            throws AddressException;

    void saveCommonAddress(Context context, AddressParam param, RpcPoi poi, ResultCallback<RpcCommon> callback)
            throws AddressException;

    void loadCommonAddresses(Context context, AddressParam param, ResultCallback<ArrayList<RpcCommonPoi>> callback)
            throws AddressException;

    void loadCities(Context context, int categoryType, boolean isFindAdmins, boolean isFindSuperior,
                    int currentVersion, ResultCallback<ArrayList<RpcCity>> callback);

    void saveSolmeLioParam(Context context, PoiSelectParam param);

    void resetSolmeLio(Context context, int category, PoiSelectParam param);

    void openAddress(Activity activity, AddressParam param, int destRequestCode, boolean clearTop, RpcRecSug recSug)
            throws AddressException;

    void openAddress(Fragment fragment, AddressParam param, int destRequestCode, boolean clearTop, RpcRecSug recSug)
            throws AddressException;

    void openAddress(Activity activity, AddressParam param, int destRequestCode, RpcRecSug recSug)
            throws AddressException;

    void openAddress(Fragment fragment, AddressParam param, int destRequestCode, RpcRecSug recSug)
            throws AddressException;

    void startSolmeLioFragment(Fragment subFragment, PoiSelectParam param, int requestCode, boolean clearTop)
            throws AddressException;

    void startSolmeLioMode(Activity activity, PoiSelectParam param, int requestCode, boolean clearTop)
            throws AddressException;

    void startDepartureConfirm(Activity activity, PoiSelectParam param, int requestCode, boolean clearTop)
            throws AddressException;

    void startDepartureConfirmFragment(Fragment context, PoiSelectParam param, int requestCode, boolean clearTop)
            throws AddressException;

    void startSearchConfirm(Activity activity, PoiSelectParam param, int requestCode, String mapChooseType);

    void startWayPoint(Activity context, PoiSelectParam departParam, int requestCode, boolean clearTop)
            throws AddressException;

    void startCommonAddress(Activity context, PoiSelectParam solmeLioParam, int requestCode) throws AddressException;

    void startCommonAddress(Activity context, PoiSelectParam solmeLioParam, int requestCode, boolean clearTop)
            throws AddressException;

    void startCommonAddressFragment(Fragment context, PoiSelectParam solmeLioParam, int requestCode)
            throws AddressException;

    void startCommonAddressFragment(Fragment context, PoiSelectParam solmeLioParam, int requestCode,
                                    boolean clearTop) throws AddressException;
}
