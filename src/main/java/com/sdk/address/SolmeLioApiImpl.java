package com.sdk.address;

import addressapi.PoiSelectApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.sdk.address.address.AddressException;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.address.address.confirm.departure.DepartureConfirmActivity;
import com.sdk.address.address.confirm.search.SearchConfirmActivity;
import com.sdk.address.address.view.AddressActivity;
import com.sdk.address.address.view.CommonAddressActivity;
import com.sdk.address.address.view.PoiSelectActivity;
import com.sdk.address.city.CityParam;
import com.sdk.address.city.view.CityActivity;
import com.sdk.address.commute.CommuteSettingsActivity;
import com.sdk.address.fastframe.CollectionUtil;
import com.sdk.address.util.AddressParamUtil;
import com.sdk.address.waypointV6.WayPointActivityV6;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCities;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import citydb.CityDbManager;

import commonaddress.CommonAddressModel;

import poicommon.AddressLog;
import poicommon.ResultCallback;

import poistore.SolmeLioParamStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * 实现PoiSelectApi
 */
public class SolmeLioApiImpl implements PoiSelectApi {

    public static final int REQUEST_DESTINATION_MAP_SELECT = 11135;
    public static final int REQUEST_DROP_OFF_POI_MAP_SELECT = 11140;
    public static final int REQUEST_DROP_OFF_TO_SUG_ACTIVITY_WITH_EDIT_CLICK = 11180;
    public static final int REQUEST_DROP_OFF_TO_SUG_ACTIVITY_WITH_BACK_CKICK = 11190;
    public static final int DEFAULT_REQUEST_CODE_OF_NO_CURRENT_CITY = 1112;
    public static final String DESTINATION_MAP_ADDRESS_EXTRA = "poi_confirm_map_select_address";
    public static final String POI_CONFIRM_TO_SUG_REQUEST_CODE_EXTRA = "poi_confirm_to_sug_request_code_extra";
    public static final String POI_CONFIRM_QUERY_ADDRESS_EXTRA = "poi_confirm_query_address";

    /**
     * Shared scratch slot for the city list loaded by CityLoadTask; set to null again by the
     * clearCities completion step.
     */
    public RpcCities mAllCities;

    final Object mCitiesLock = new Object();

    public Executor executor;
    /**
     * 地址主题
     */
    public DidiAddressTheme theme;

    /**
     * No theme: screens get no theme extra and fall back to default animations.
     */
    public SolmeLioApiImpl() {
        this(null);
    }

    public SolmeLioApiImpl(DidiAddressTheme theme) {
        // Defaults to the shared AsyncTask pool; callers may swap in another Executor through this
        // public field before clearCities runs.
        executor = AsyncTask.THREAD_POOL_EXECUTOR;
        this.theme = theme;
    }

    @Override
    public void startCity(Activity context, CityParam param, int requestCode, boolean clearTop) {
        if(context == null) {
            return;
        }
        // The request code is also written into the param so CityActivity can read it from the
        // intent extra.
        param.requestCode = requestCode;
        Intent intent = cityIntent(context, param, clearTop);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.poi_one_address_bottom_in, 0);
    }

    @Override
    public void startCity(Activity context, CityParam param, int requestCode) {
        startCity(context, param, requestCode, true);
    }

    @Override
    public void startAddressFragment(Fragment context, AddressParam param, int requestCode)
            throws AddressException {
        startAddressFragment(context, param, requestCode, true);
    }

    @Override
    public void startCommuteSettings(Activity context, AddressParam param, int requestCode, boolean clearTop)
            throws AddressException {
        if(context == null || param == null) {
            return;
        }
        AddressParamUtil.validateTokenAndMapType(param);
        Intent intent = new Intent(context, CommuteSettingsActivity.class);
        intent.putExtra("ExtraAddressParam", param);
        if (theme != null) {
            intent.putExtra("extraTheme", theme);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void startCommuteSettings(Activity context, AddressParam param, int requestCode)
            throws AddressException {
        startCommuteSettings(context, param, requestCode, true);
    }

    public final Intent cityIntent(Activity context, CityParam param, boolean clearTop) {
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra("ExtraCityParam", param);
        if (theme != null) {
            intent.putExtra("extraTheme", theme);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    @Override
    public void startCityFragment(Fragment context, CityParam param, int requestCode, boolean clearTop) {
        // A fragment that is not attached has no Activity, so the intent and transition below
        // would fail; the call is skipped instead.
        if(context == null ||!context.isAdded() ) {
            return;
        }
        // Same as startCity: the param carries the request code into CityActivity.
        param.requestCode = requestCode;
        Intent intent = cityIntent(context.getActivity(), param, clearTop);
        context.startActivityForResult(intent, requestCode);
        context.getActivity().overridePendingTransition(R.anim.poi_one_address_bottom_in, 0);
    }

    @Override
    public void startCityFragment(Fragment context, CityParam param, int requestCode) {
        startCityFragment(context, param, requestCode, true);
    }

    @Override
    public void clearByType(Context context, int type) {
        clearCities(context, type);
    }

    @Override
    public void queryAddress(Context context, AddressParam param, String query,
                             ResultCallback<RpcCommon> callback) throws AddressException {
        // Unlike the start* methods, which return silently on a null context, the data calls fail
        // fast.
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        AddressParamUtil.validateAddressName(param, query);

        // 向后台获取
        CommonAddressModel task = new CommonAddressModel(context, param.isGlobalRequest);
        task.queryCommonAddress(param, query, callback);
    }

    @Override
    public void saveCommonAddress(Context context, AddressParam param, RpcPoi poi,
                                  ResultCallback<RpcCommon> callback) throws AddressException {
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        // 参数校验
        AddressParamUtil.validateAddressForSave(param, poi);

        // 向后台获取
        CommonAddressModel task = new CommonAddressModel(context, param.isGlobalRequest);
        task.saveCommonAddress(param, poi, callback);
    }

    @Override
    public void loadCommonAddresses(Context context, AddressParam param,
                                    ResultCallback<ArrayList<RpcCommonPoi>> callback) throws AddressException {
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        AddressParamUtil.validateTokenAndMapType(param);

        CommonAddressModel task = new CommonAddressModel(context, param.isGlobalRequest);
        task.getCommonAddresses(param, new ResultCallback<RpcCommon>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(RpcCommon result) {
                // A null server result is passed through as a null list rather than as a failure.
                if (result == null) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    if (callback != null) {
                        // Only the common-address list is handed on; the rest of RpcCommon is
                        // dropped.
                        callback.onSuccess(result.commonAddresses);
                    }
                }
            }
        });
    }

    @Override
    public void loadCities(Context context, int categoryType, boolean isFindAdmins,
                           boolean isFindSuperior, final int currentVersion, final ResultCallback<ArrayList<RpcCity>> callback) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        final CityDbManager cityDbManager = new CityDbManager(context);
        // The local list is read synchronously on the calling thread before the fetch starts, and
        // is the fallback used in onSuccess.
        final RpcCities srcCities = cityDbManager.getLocalCities();
        // A second manager is used for the fetch while cityDbManager is captured by the callback
        // for reading and saving; both are built from the same context.
        CityDbManager dbManager = new CityDbManager(context);
        // With no local cities the version is 0, so fetchCities is asked for everything newer than
        // version 0.
        final int localVersion = srcCities == null ? 0 : srcCities.version;
        dbManager.fetchCities(localVersion, currentVersion, new ResultCallback<RpcCities>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(RpcCities localResult) {
                // 无新数据时使用本地缓存的城市列表，否则回调并保存新数据
                if (localResult == null
                        || CollectionUtil.isEmpty(localResult.groups)) {
                    if (callback != null) {
                        // srcCities is null when the local store had nothing: no list then.
                        callback.onSuccess(srcCities == null ? null : srcCities.toCityList(context, categoryType, isFindAdmins, isFindSuperior));
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(localResult.toCityList(context, categoryType, isFindAdmins, isFindSuperior));
                    }
                    // The callback fires before the save, so callers see the fresh list even if
                    // persisting it is slow; the saved copy is what the next call's localVersion
                    // is read from.
                    cityDbManager.saveCities(localResult);
                }
            }
        });
    }

    @Override
    public void saveSolmeLioParam(Context context, PoiSelectParam param) {
        SolmeLioParamStore.getInstance(context).save(param);
    }

    @Override
    public void resetSolmeLio(Context context, int category, PoiSelectParam param) {
        // Clears the cached cities for the category first, then stores the new param; the clear
        // itself finishes asynchronously.
        clearByType(context, category);
        saveSolmeLioParam(context, param);
    }

    @Override
    public void startAddressFragment(Fragment fragment, AddressParam addressParam, int requestCode,
                                     boolean clearTop) throws AddressException {
        // Logs whether the fragment is unusable and whether the param is null before the early
        // return, so a silent no-op still leaves a trace.
        AddressLog.log("map-address",
                "is setCommonAddress ==" + (fragment == null || !fragment.isAdded()) + "param == null"
                        + (addressParam == null));
        if (fragment == null || !fragment.isAdded() || addressParam == null) {
            return;
        }
        AddressParamUtil.validateTokenAndMapType(addressParam);
        // This overload launches CommuteSettingsActivity, not an address page, after checking the
        // param with checkAddressParam rather than checkCommuteParam.
        Intent intent = new Intent(fragment.getActivity(), CommuteSettingsActivity.class);
        intent.putExtra("ExtraAddressParam", addressParam);
        if (theme != null) {
            intent.putExtra("extraTheme", theme);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void openAddress(Activity activity, AddressParam param, int destRequestCode, boolean clearTop,
                            RpcRecSug recSug) throws AddressException {
        if(activity == null) {
            return;
        }
        startAddressActivity(activity, param, destRequestCode, clearTop, recSug);
    }

    @Override
    public void openAddress(Fragment fragment, AddressParam param, int destRequestCode, boolean clearTop,
                            RpcRecSug recSug) throws AddressException {
        if(fragment == null || !fragment.isAdded()) {
            return;
        }
        openAddressFromFragment(fragment, param, destRequestCode, clearTop, recSug);
    }

    @Override
    public void openAddress(Activity activity, AddressParam param, int destRequestCode, RpcRecSug recSug)
            throws AddressException {
        openAddress(activity, param, destRequestCode, true, recSug);
    }

    @Override
    public void openAddress(Fragment fragment, AddressParam param, int destRequestCode, RpcRecSug recSug)
            throws AddressException {
        openAddress(fragment, param, destRequestCode, true, recSug);
    }

    public final void startAddressActivity(Activity context, AddressParam param, int destRequestCode,
                                      boolean clearTop, RpcRecSug recSug) throws AddressException {
        // 校验参数
        AddressParamUtil.validateTokenAndMapType(param);

        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("ExtraAddressParam", param);
        if (theme != null) {
            intent.putExtra("extraTheme", theme);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra("rec_sug_result", recSug);
        context.startActivityForResult(intent, destRequestCode);
        context.overridePendingTransition(R.anim.poi_one_address_bottom_in, 0);
    }

    /**
     * 通过fragment选择地址
     */
    public final void openAddressFromFragment(Fragment fragment, AddressParam param, int requestCode, boolean clearTop,
                                         RpcRecSug recSug) throws AddressException {
        // 校验参数
        AddressParamUtil.validateTokenAndMapType(param);

        Intent intent = new Intent(fragment.getActivity(), AddressActivity.class);
        intent.putExtra("ExtraAddressParam", param);
        if (theme != null) {
            intent.putExtra("extraTheme", theme);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // The fragment path also passes its request code as an extra; the activity path in
        // startAddressActivity does not.
        intent.putExtra(POI_CONFIRM_TO_SUG_REQUEST_CODE_EXTRA, requestCode);
        intent.putExtra("rec_sug_result", recSug);

        // Started through the fragment so the result comes back to the fragment's
        // onActivityResult, not the host Activity's.
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.poi_one_address_bottom_in, 0);

    }

    @Override
    public void startSolmeLioFragment(Fragment subFragment, PoiSelectParam param, int requestCode,
                                       boolean clearTop)
            throws AddressException {
        boolean isAdded = subFragment != null && subFragment.isAdded();
        if (!isAdded) {
            return;
        }
        launchSolmeLioFragment(subFragment, param, requestCode, clearTop);
    }

    @Override
    public void startSolmeLioMode(Activity activity, PoiSelectParam param, int requestCode, boolean clearTop)
            throws AddressException {
        if(activity == null) {
            return;
        }
        launchSolmeLioActivity(activity, param, requestCode, clearTop);

    }

    @Override
    public void startDepartureConfirm(Activity activity, PoiSelectParam param, int requestCode, boolean clearTop)
            throws AddressException {
        if(activity == null) {
            return;
        }
        Intent intent = new Intent(activity, DepartureConfirmActivity.class);

        intent.putExtra("ExtraAddressParam", param);
        if (theme != null) {
            intent.putExtra("extraTheme", theme);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void startDepartureConfirmFragment(Fragment context, PoiSelectParam param, int requestCode,
                                              boolean clearTop) throws AddressException {
        if(context == null || !context.isAdded()) {
            return;
        }
        Intent intent = new Intent(context.getActivity(), DepartureConfirmActivity.class);

        intent.putExtra("ExtraAddressParam", param);
        if (theme != null) {
            intent.putExtra("extraTheme", theme);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivityForResult(intent, requestCode);
        context.getActivity().overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void startSearchConfirm(Activity activity, PoiSelectParam param, int requestCode, String mapChooseType) {
        if(activity == null) {
            return;
        }
        // No theme extra and no clearTop flags are set for this screen.
        Intent intent = new Intent(activity, SearchConfirmActivity.class);

        intent.putExtra("ExtraAddressParam", param);
        intent.putExtra("map_choose_type_param", mapChooseType);
        activity.startActivityForResult(intent, requestCode);

        activity.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void startWayPoint(Activity context, PoiSelectParam departParam, int requestCode, boolean clearTop)
            throws AddressException {
        // No null check on context or clearTop theme here: the theme extra is never added and a
        // null context fails at startActivityForResult.
        Intent mIntent = new Intent(context, WayPointActivityV6.class);
        mIntent.putExtra("ExtraAddressParam", departParam);
        mIntent.putExtra(POI_CONFIRM_TO_SUG_REQUEST_CODE_EXTRA, requestCode);
        if (clearTop) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivityForResult(mIntent, requestCode);
        context.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void startCommonAddress(Activity context, PoiSelectParam solmeLioParam, int requestCode)
            throws AddressException {
        startCommonAddress(context, solmeLioParam, requestCode, true);
    }

    @Override
    public void startCommonAddress(Activity context, PoiSelectParam solmeLioParam, int requestCode,
                                   boolean clearTop) throws AddressException {
        if(context == null || solmeLioParam == null) {
            return;
        }
        Intent intent = new Intent(context, CommonAddressActivity.class);
        intent.putExtra("ExtraAddressParam", solmeLioParam);
        if (theme != null) {
            intent.putExtra("extraTheme", theme);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void startCommonAddressFragment(Fragment context, PoiSelectParam solmeLioParam, int requestCode)
            throws AddressException {
        startCommonAddressFragment(context, solmeLioParam, requestCode, true);
    }

    @Override
    public void startCommonAddressFragment(Fragment context, PoiSelectParam solmeLioParam, int requestCode,
                                           boolean clearTop) throws AddressException {
        AddressLog.log("map-address", "is setCommonAddress ==" + (context == null || !context.isAdded()) + "param == null" + (solmeLioParam == null));
        if(context == null || !context.isAdded() || solmeLioParam == null) {
            return;
        }

        Intent intent = new Intent(context.getActivity(), CommonAddressActivity.class);
        intent.putExtra("ExtraAddressParam", solmeLioParam);
        if (theme != null) {
            intent.putExtra("extraTheme", theme);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivityForResult(intent, requestCode);
        context.getActivity().overridePendingTransition(R.anim.poi_one_address_right_in, 0);

    }

    public final void launchSolmeLioActivity(Activity activity, PoiSelectParam solmeLioParam, int requestCode,
                                         boolean clearTop) throws AddressException {
        Intent intent = new Intent(activity, PoiSelectActivity.class);
        intent.putExtra("ExtraAddressParam", solmeLioParam);
        // Always sends false for this flag to PoiSelectActivity.
        intent.putExtra("status_bar_transparent_listener", false);
        if (theme != null) {
            intent.putExtra("extraTheme", theme);
        }

        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivityForResult(intent, requestCode);
        // A theme supplies its own enter and exit animations; without one the default slide-in
        // with no exit animation is used.
        if (theme != null) {
            activity.overridePendingTransition(theme.enterPageAnim, theme.exitPageAnim);
        } else {
            activity.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
        }
    }

    public final void launchSolmeLioFragment(Fragment fragmentManager, PoiSelectParam solmeLioParam, int requestCode,
                                         boolean clearTop) throws AddressException {
        Intent intent = new Intent(fragmentManager.getActivity(), PoiSelectActivity.class);
        intent.putExtra("ExtraAddressParam", solmeLioParam);
        intent.putExtra("status_bar_transparent_listener", false);
        if (theme != null) {
            intent.putExtra("extraTheme", theme);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        fragmentManager.startActivityForResult(intent, requestCode);
        // Same animation rule as launchSolmeLioActivity, applied through the fragment's host
        // Activity.
        if (theme != null) {
            fragmentManager.getActivity().overridePendingTransition(theme.enterPageAnim, theme.exitPageAnim);
        } else {
            fragmentManager.getActivity().overridePendingTransition(R.anim.poi_one_address_right_in, 0);
        }
    }

    public final void clearCities(Context context, final int id) {
        if (context == null) {
            return;
        }
        final CityDbManager cityDbManager = new CityDbManager(context);
        // Runs after CityLoadTask finishes; it persists whatever mAllCities holds at that point
        // and then drops the reference, so mAllCities is only meant to be populated between task
        // start and this callback.
        Runnable onDone = new Runnable() {
            @Override
            public void run() {
                cityDbManager.saveCities(mAllCities);
                mAllCities = null;
            }
        };

        // The task gets this instance so it can fill mAllCities before onDone reads it.
        CityLoadTask loadTask = new CityLoadTask(this, context, cityDbManager, id, onDone);
        // Runs on the shared AsyncTask thread pool, so two clearCities calls can overlap; each
        // fills mAllCities and runs onDone under mCitiesLock, so they take turns on the field.
        executor.execute(loadTask);
    }
}
