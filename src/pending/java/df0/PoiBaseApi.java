package df0;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PickupAdditionInfo;
import com.sdk.poibase.PickupAdditionParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.homecompany.param.GuessDestSwitchParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.commute.CommuteParam;
import com.sdk.poibase.model.commute.CommuteResult;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;
import com.sdk.poibase.model.poi.PoiInfoParam;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.poi.StartInfoParam;
import com.sdk.poibase.model.poi.StartModifyParam;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.model.reversegeotop.ReverseParam;
import com.sdk.poibase.model.scene.SceneDataInfo;
import com.sdk.poibase.model.scene.SceneInfoParam;
import com.sdk.poibase.model.station.AirportList;
import com.sdk.poibase.model.station.AirportParam;

/**
 * Each call reports its outcome through the callback passed last rather than by return value. Most
 * operations come in two flavours: one keyed by PoiSelectParam and one by AddressParam.
 */
public interface PoiBaseApi extends poiapi.BasePoiApi {

    /**
     * Submits a selected POI. The RpcPoi variant here pairs with submitPoiBase, which takes an
     * RpcPoiBaseInfo instead.
     */
    void submitPoi(final PoiSelectParam p, final RpcPoi rpc, final poicallback.ResultCallback<HttpResultBase> callback);

    void modifyStart(StartModifyParam p, poicallback.ResultCallback<HttpResultBase> callback);
    void updatePoi(final PoiSelectParam p, final RpcPoi rpc, final poicallback.ResultCallback<HttpResultBase> callback);

    void reverseGeocode(ReverseGeoParam param, poicallback.ResultCallback<ReverseGeoResult> result);

    /**
     * The station lookup takes the id as a separate argument, not inside the PoiInfoParam.
     */
    void queryPoiStationsById(PoiInfoParam p, String id, poicallback.ResultCallback<ReverseStationsInfo> callback);

    void queryRecOperation(PoiSelectParam p, poicallback.ResultCallback<RpcRecOperation> callback);

    /**
     * The param must not be null. The callback may be null, so callers can fire this without
     * listening for a result.
     */
    void queryCommute(@NonNull CommuteParam param, @Nullable poicallback.ResultCallback<CommuteResult> cb);

    void queryAddressSugForPoi(AddressParam p,RpcPoi rpc,final poicallback.ResultCallback<RpcRecSug> callback);

    void queryAirportList(AirportParam p, poicallback.ResultCallback<AirportList> callback);

    void queryParkLine(ParkLineParam params, poicallback.ResultCallback<ParkLineInfo> listener);

    void submitAddressPoi(AddressParam p,RpcPoi rpc,final poicallback.ResultCallback<HttpResultBase> callback);

    /**
     * Unlike its neighbours, this takes an RpcService.Callback, so results arrive in that
     * library's callback shape, not through poicallback.
     */
    void queryReverseGeoTop(ReverseParam param, RpcService.Callback<reversetop.ReverseTopResult> cb);

    /**
     * Same address submission as submitAddressPoi, but it carries RpcPoiBaseInfo in place of
     * RpcPoi.
     */
    void submitAddressPoiBase(AddressParam p,RpcPoiBaseInfo rpc,final poicallback.ResultCallback<HttpResultBase> callback);

    void queryAddressSugList(AddressParam p,final poicallback.ResultCallback<RpcRecSug> callback);

    void queryStartInfo(StartInfoParam param, poicallback.ResultCallback<ReverseStationsInfo> listener);

    void queryRecSug(PoiSelectParam param, poicallback.ResultCallback<RpcRecSug> callback);

    void queryPoiGuideInfo(poiguide.PoiGuideParam p, final poicallback.ResultCallback<PoiGuideInfo> callback);

    void saveAddressPoiBase(AddressParam p,RpcPoiBaseInfo rpc,final poicallback.ResultCallback<HttpResultBase> callback);

    void updateAddressPoi(final AddressParam p,final RpcPoi rpc,final poicallback.ResultCallback<HttpResultBase> callback);

    void reportAddressPoi(final AddressParam p,final RpcPoi rpc,final poicallback.ResultCallback<HttpResultBase> callback);

    void querySceneData(SceneInfoParam param, poicallback.ResultCallback<SceneDataInfo> listener);

    /**
     * Same nullability contract as queryCommute: the param is required and the callback is
     * optional.
     */
    void saveCommute(@NonNull CommuteParam param, @Nullable poicallback.ResultCallback<CommuteResult> cb);

    void queryAddressRecSug(AddressParam p,final poicallback.ResultCallback<RpcRecSug> callback );

    void queryGuessDestSwitch(GuessDestSwitchParam p,final poicallback.ResultCallback<GuessDestSwitchInfo> callback);

    void queryRecSugForPoi(PoiSelectParam p,RpcPoi rpc,final poicallback.ResultCallback<RpcRecSug> callback);

    void queryRecSugList(PoiSelectParam p,final poicallback.ResultCallback<RpcRecSug> callback);

    void submitPoiBase(final PoiSelectParam p,final RpcPoiBaseInfo rpc,final poicallback.ResultCallback<HttpResultBase> callback);

    void reportPoi(PoiSelectParam p,RpcPoi rpc,final poicallback.ResultCallback<HttpResultBase> callback);

    void searchAddressSug(AddressParam p,final poicallback.ResultCallback<RpcRecSug> callback);

    void queryAddressRecOperation(AddressParam p,final poicallback.ResultCallback<RpcRecOperation> callback);

    void searchRecSug(PoiSelectParam p,final poicallback.ResultCallback<RpcRecSug> callback);

    /**
     * The boolean records whether the chosen suggestion came from a sug cache hit, and is sent
     * along with the selection report.
     */
    void reportSugSolmeLio(final PoiSelectParam p, boolean isSugPoiCacheHit, final poicallback.ResultCallback<HttpResultBase> callback);
    void queryPoiSearch(final PoiSelectParam p, final poicallback.ResultCallback<RpcRecSug> callback);
    void savePoiBase(final PoiSelectParam p, final RpcPoiBaseInfo rpc, final poicallback.ResultCallback<HttpResultBase> callback);

    void queryDestinationPoint(final DestinationPointParam p, poicallback.ResultCallback<DestinationPointInfo> callback );

    /** 补充信息查询 */
    void queryPickupAddition(final PickupAdditionParam p, final poicallback.ResultCallback<PickupAdditionInfo> callback);

    /**
     * Same result type as queryPoiStationsById and queryStartInfo, so one ReverseStationsInfo
     * handler can serve all three.
     */
    void queryPoiStations(final PoiInfoParam p, final poicallback.ResultCallback<ReverseStationsInfo> callback);

    /**
     * Adding a collection answers with AddCollection rather than the HttpResultBase used by the
     * submit and report calls.
     */
    void addCollection(final PoiSelectParam p, final RpcPoi rpc, final poicallback.ResultCallback<AddCollection> callback);
}
