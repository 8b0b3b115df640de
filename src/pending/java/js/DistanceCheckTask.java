package js;

import android.os.Bundle;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;

import df0.TaskLog;

import ev.CollectionUtils;

import is.CameraHelper;
import is.GeoUtils;
import is.PoiUtils;

import or.AppLog;

import rs.SourceConfig;

import java.util.List;

/**
 * Each task is tied to one operationId and does nothing once the controller has moved on to a
 * newer operation. Every step, including each async callback, checks isCurrentTask() again before
 * touching shared state.
 */
public class DistanceCheckTask {
    public es.MapHolder mapHolder;
    public es.TargetPoint targetPoint;
    public SearchController controller;
    public int sourceType;
    public int operationId;
    public boolean absorbAllowed = true;
    public final String tag = DistanceCheckTask.class.getSimpleName();

    public DistanceCheckTask(es.TargetPoint targetPoint, SearchController controller, int operationId, boolean needMoveForce, boolean absorbAllowed) {
        this.controller = controller;
        this.operationId = operationId;
        if (controller != null) {
            mapHolder = controller.getMapHolder();
            sourceType = mapHolder.getSourceType();
        }
        // When controller is null, mapHolder is still null here, so a null targetPoint makes this
        // line throw. Callers must pass a non-null controller or a non-null target.
        this.targetPoint = targetPoint != null ? targetPoint : PoiUtils.defaultTarget(mapHolder.getMap());
        this.absorbAllowed = absorbAllowed;
        // A forced move overrides the caller's choice, so absorbAllowed ends up true whenever
        // needMoveForce is set.
        if (needMoveForce) {
            this.absorbAllowed = true;
        }
    }

    public static void run(es.TargetPoint targetPoint, final SearchController controller, boolean needMoveForce, final int operationId, boolean needAbsorb) {
        // This stops the task from being built without a map holder, because the constructor reads
        // mapHolder.getSourceType() and the map.
        if (controller == null || controller.getMapHolder() == null) {
            return;
        }

        DistanceCheckTask task = new DistanceCheckTask(targetPoint, controller, operationId, needMoveForce, needAbsorb);
        task.checkAbsorb();
    }

    /**
     * 返回第一个服务端标记为推荐吸附的点，没有则返回 null
     */
    public static RpcPoi findRecommendAbsorbPoi(List<RpcPoi> recPois) {
        RpcPoi absorbPoi = null;
        if (recPois == null || recPois.isEmpty()) {
            return null;
        }
        for (RpcPoi poi : recPois) {
            if (1 == poi.base_info.is_recommend_absorb) {
                absorbPoi = poi;
                break;
            }
        }
        return absorbPoi;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public final void logIllegalDistance(DestinationPointInfo response) {
        RpcPoi pnearestPoi = response.getEndPoi();

        List<RpcPoi> recStartPoiList = response.recEndPoints;
        String startPoi = "no_rec_start";
        if (!CollectionUtils.isEmpty(recStartPoiList)) {
            StringBuilder builder = new StringBuilder();
            for (RpcPoi p : recStartPoiList) {
                if (p != null) {
                    builder.append(p.toString()).append("\n");
                }
            }
            startPoi = builder.toString();
        }

        TaskLog.info(tag, "handleDistanceLlegal end:%s recend:%s", pnearestPoi == null ? "no_end" : pnearestPoi.toString(), startPoi);
    }

    public final void reverseDestination() {

        // The operation and destination are read before the async reverse geocode starts. The
        // callbacks then report against the state as it was when the request was issued, not as it
        // is when the result arrives.
        final String operation = SearchLocationStore.instance().getOperation();

        final RpcPoi destination = SearchLocationStore.instance().getDestinationPoi();

        if (!isCurrentTask()) {// 如果不是最新的任务直接 忽略掉
            AppLog.settingsFor(tag).error("isLatestTask == false return." + "--op==" + operation);
            return;
        }
        // Any request still in flight on the controller is cancelled first, so only this task's
        // reverse geocode can finish it.
        if (controller.getRequest() != null) {
            controller.getRequest().cancel();
        }

        reverseGeocode(new du.Callback2<DestinationPointInfo>() {
            @Override
            public void onSuccess(DestinationPointInfo result) {
                // Results that come back after a newer operation has started are dropped without
                // touching the controller or the store.
                if (!isCurrentTask()) {// 如果不是最新的任务直接 忽略掉
                    TaskLog.info(getTag(DistanceCheckTask.this), "isLatestTask2 == false return");
                    return;
                }

                if (controller.getRequest() != null) {
                    controller.getRequest().finish();
                }

                controller.triggerRgoOperation = operation;

                TaskLog.info(getTag(DistanceCheckTask.this), "onSuccess " + "handleDistancelegal op=" + operation);
                runCheckDistance(DistanceCheckTask.this, operation, destination, result);
            }

            @Override
            public void onFail(final int errorCode) {
                TaskLog.error(getTag(DistanceCheckTask.this),
                        "reverseDestinationLocation failed error code %d", errorCode);
                if (!isCurrentTask()) {// 如果不是最新的任务直接 忽略掉
                    return;
                }
                controller.triggerRgoOperation = operation;
                if (controller.getRequest() != null) {
                    controller.getRequest().finish();
                }

                // On failure the store is reset and a modify-destination message is queued with
                // the target coordinates. The search state is cleared, and fences and markers are
                // refreshed so that no stale result stays on the map.
                SearchLocationStore.instance().reset();

                TaskLog.info(getTag(DistanceCheckTask.this), "reverseDestinationLocation onFail op=" + operation);
                ln.ActionMessage message = new ln.ActionMessage("com.didi.passenger.ACTION_MODIFY_DESTINATION_ADDRESS", 2, getTargetPoint(DistanceCheckTask.this).latLng);
                Bundle bundle = new Bundle();
                bundle.putString("operation_key", operation);
                message.setExtras(bundle);
                SearchLocationStore.instance().registerListener(message);

                controller.getSearchState().clearAll();

                controller.getFenceController().refresh();
                controller.getMarkerController().refresh();
            }
        });
    }

    public final void checkAbsorb() {
        if (!isCurrentTask()) {
            return;
        }

        boolean needDreverse = true;
        // Local absorption is tried only for an absorbable category while the store is not locked.
        // Otherwise a reverse geocode always runs.
        if (PoiUtils.isAbsorbable(SearchLocationStore.instance().getCategory()) && !SearchLocationStore.instance().isLocked()) {
            // 首先与推荐点重合

            List<RpcPoi> recommendPois = SearchLocationStore.instance().getRecommendPois();
            // A matching recommended point is applied first. The cached address result below is
            // still checked and may be applied on top of it.
            RpcPoi recommendSame = PoiUtils.findNearestPoi(recommendPois, targetPoint.latLng);
            if (recommendSame != null) {
                SearchLocationStore.instance().applyAbsorb(recommendSame,
                        true,
                        targetPoint.latLng,
                        SourceConfig.instance().getSource(),
                        SearchLocationStore.instance().getOperation(), "frontend");
                TaskLog.info(tag, "task_start_asborb_recommend same point move to %s", recommendSame);
                needDreverse = false;
                AppLog.settingsFor(tag).error("推荐点不需要反查");
            }

            CommonAddressResult geoInfo = SearchLocationStore.instance().getAddressResult();
            if (geoInfo != null) {
                RpcPoi target = geoInfo.getRpcPoi();
                // The cached geocode result is reused only when it lies at the same location as
                // the target, which avoids a network lookup.
                if (target.base_info != null&& GeoUtils.isSameLocation(targetPoint.latLng, new LatLng(target.base_info.lat, target.base_info.lng))) {
                    SearchLocationStore.instance().applyAbsorb(target,
                            geoInfo.isRecommend(),
                            targetPoint.latLng,
                            SourceConfig.instance().getSource(),
                            SearchLocationStore.instance().getOperation(), "frontend");
                    needDreverse = false;
                    TaskLog.info(tag, "task_start_destination same point move to %s", target);
                    AppLog.settingsFor("searchController").error("非推荐点不需要反查");
                }
            }
        }

        if (needDreverse) {
            reverseDestination();
        }
    }

    public final boolean isCurrentTask() {
        // The operationId check is the only thing that tells an old task from the latest one. Any
        // callback that runs after a newer operation has started sees false.
        return operationId == controller.getOperationId();
    }

    public void reverseGeocode(du.Callback2<DestinationPointInfo> callback2) {
        if (controller == null) {
            return;
        }
        // The map center is moved to the target before the lookup, so the camera already shows the
        // point being resolved.
        controller.moveCenter(targetPoint.latLng, targetPoint.coordinateType);
        SearchLocationStore.instance().reverseLocation(mapHolder, targetPoint, callback2);
    }

    public final void moveToDestination(DestinationPointInfo result, String op) {
        // The end POI's coordinates are overwritten with the exact target, so the stored
        // destination keeps the user's point rather than the geocoded one. This needs
        // response.getEndPoi() and its base_info to be non-null.
        result.getEndPoi().base_info.lat = targetPoint.latLng.latitude;
        result.getEndPoi().base_info.lng = targetPoint.latLng.longitude;
        SearchLocationStore.instance().applyDestinationResult(result, targetPoint.latLng, null, sourceType, absorbAllowed, op, "none");
        // The camera is animated only when it is not already centered on the target, so a second,
        // redundant animation is skipped.
        if (!GeoUtils.isSameLocation(targetPoint.latLng, mapHolder.getMap().getCameraPosition().target)) {
            CameraHelper.animateCamera(mapHolder.getMap(), targetPoint.latLng);
        }
    }

    public void handleDistance(final String op, final RpcPoi searchPoi, final DestinationPointInfo response) {
        if (!isCurrentTask()) // isCurrentTask() == false时，直接返回
        {
            TaskLog.info(tag, "handleDistanceLlegal taskid is same operation: " + op);
            return;
        }

        // The store is updated before the null check below. A null response returns there, so
        // the code after it reads response fields such as dropOffFenceInfoArray directly.
        SearchLocationStore.instance().updateFromInfo(response);

        if (response == null) {
            TaskLog.info(tag, "handleDistanceLlegal response is null op=" + op);
            return;
        }
        TaskLog.info(tag, "handleDistanceLlegal end:%s recend:%s", response.getEndPoi() == null ? "no_end" : response.getEndPoi(), PoiUtils.describe(response.recEndPoints));

        //end point
        controller.getFenceController().setDropOffFences(response.dropOffFenceInfoArray);
        controller.getMarkerController().clear();


        // Absorption priority is a server candidate at the same point, then the first
        // server-recommended absorb point, then no absorption at the target itself.
        RpcPoi samePoi = PoiUtils.findNearestPoi(response.getCandidatePois(), targetPoint.latLng);
        //just_same_absorb
        if (samePoi != null) {
            SearchLocationStore.instance().applyDestinationResult(response, targetPoint.latLng, samePoi, sourceType, absorbAllowed, op, "backend");
            TaskLog.info(tag, "handleDistanceLegal just_same_absorb move to " + samePoi);
            controller.moveToPoi(samePoi, op);
            return;
        }

        TaskLog.info(tag, "absorb control by server is true");

        //absorb_by_server

        RpcPoi absorbTo = findRecommendAbsorbPoi(SearchLocationStore.instance().getRecommendPois());
        if (absorbTo != null) {
            // When absorbing to a server recommendation, its own coordinates are used instead of
            // the target's.
            LatLng latLng = new LatLng(absorbTo.base_info.lat, absorbTo.base_info.lng);
            SearchLocationStore.instance().applyDestinationResult(response, latLng, absorbTo, sourceType, absorbAllowed, op, "backend");
            TaskLog.info(tag, "handleDistanceLlegal absorb_by_server move to " + absorbTo);
            controller.moveToPoi(absorbTo, op);
            return;
        }

        //no_absorb
        moveToDestination(response, op);
        RpcPoi nearestPoi = response.getEndPoi();
        TaskLog.info(tag, "handleDistanceLlegal no_absorb move to " + nearestPoi);
        // absorbTo is always null at this point, because the non-null case returned above.
        controller.moveToDefault(absorbTo, null, true, null);
    }

    public static String getTag(DistanceCheckTask task) {
        return task.tag;
    }

    public static es.TargetPoint getTargetPoint(DistanceCheckTask task) {
        return task.targetPoint;
    }

    public static boolean isCurrent(DistanceCheckTask task) {
        return task.isCurrentTask();
    }

    public static void runCheckDistance(DistanceCheckTask task, String op, RpcPoi searchPoi, DestinationPointInfo info) {
        task.checkDistance(op, searchPoi, info);
    }

    public static SearchController getController(DistanceCheckTask task) {
        return task.controller;
    }

    public final void checkDistance(final String op, final RpcPoi searchPoi, final DestinationPointInfo response) {

        // 根据情况调整地图坐标
        if (!isCurrentTask()) // isCurrentTask() == false时，直接返回
        {
            TaskLog.info(tag, "checkDistance taskid is same operation: " + op);
            return;
        }

        handleDistance(op, searchPoi, response);
    }
}
