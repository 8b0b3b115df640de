package h9;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Overlay;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.driver.utils.BitmapUtils;
import com.didi.nav.sdk.driver.utils.ErrorReporter;
import com.didi.nav.sdk.driver.utils.LocationUtils;
import com.didi.nav.sdk.driver.utils.LocationValidator;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.ArrayList;
import java.util.List;

import h0.GpsLocation;
import n8.ToastUtils;
import n8.Logger;
import n8.MarkerLayer;

public class PassengerMarkerDrawer {
    public static String TAG = "PassengerMarkerDrawer";
    public Context context;
    public List<PassengerMarker> markers = new ArrayList<>();
    public MarkerLayer markerLayer;
    public final int productType;
    public int dataSource;
    public int mode;
    public Callback listener;
    public boolean hasShownPsgDirection = false;
    public boolean hasWarnedDelay = false;
    public final int distanceLimit = LocationUtils.getDistanceLimit();

    public PassengerMarkerDrawer(Context context, DidiMap andMap, int productType, int dataSource, int mode,
                                 @Nullable Callback callbck) {
        this.context = context;
        markerLayer = new MarkerLayer(context, andMap);
        this.productType = productType;
        this.dataSource = dataSource;
        this.mode = mode;
        this.listener = callbck;

    }

    public List<PassengerMarker> getMarkers() {
        return markers;
    }

    public final void setMarkerIcons(@NonNull PassengerMarker marker, int iconRes, int arrowRes) {
        if (marker.avatarMarker != null) {
            BitmapDescriptor des = loadBitmapDescriptor(iconRes);
            if (des != null) {
                marker.avatarMarker.setIcon(des);
            }
        }
        if (marker.arrowMarker != null) {
            BitmapDescriptor des2 = loadBitmapDescriptor(arrowRes);
            if (des2 != null) {
                marker.arrowMarker.setIcon(des2);
            }
        }
    }

    public void updateNightMode(boolean isNightMode) {
        if (markers == null) {
            return;
        }
        synchronized (markers) {
            for (PassengerMarker marker : markers) {
                updateNightState(marker, isNightMode);
            }
        }
    }

    /**
     * @param psgRoutes     passengers to show on the map
     * @return positions of the markers added or updated
     */
    public List<LatLng> addPassengerMarkers(List<PassengerInfo> psgRoutes, int totalRouteSize, LatLng startPoint,
                                            boolean isNightMode, boolean realNav, String orderId) {
        if (markers == null || psgRoutes == null || psgRoutes.size() == 0) {
            return null;
        }
        Logger.info(TAG, "addPassengerMarkers:start, size:" + psgRoutes.size() + ", startPos:" + startPoint
                + ", isNight:" + isNightMode + ", isFullNav:" + realNav);
        List<LatLng> validPsgRoutes = new ArrayList<>();
        long currentTime;
        PassengerMarker marker;
        LatLng updateLatLng;
        synchronized (markers) {
            for (int i = 0; i < psgRoutes.size(); i++) {
                PassengerInfo pi = psgRoutes.get(i);
                if (pi == null) {
                    Logger.warn(TAG, "addPassengerMarkers:fail:pi is null, i = " + i);
                    continue;
                }
                marker = findOrCreatePassengerMarker(pi.getId(), false);
                currentTime = System.currentTimeMillis();
                // Yields 0 when either the start point or the location is missing, so such a
                // passenger always passes the distance limit check below.
                double psgDistanceToStart = calcDistance(startPoint, pi.getLocation());
                updateLatLng = null;
                if (pi.getLocation() != null) {
                    updateLatLng = new LatLng(pi.getLocation().latitude, pi.getLocation().longitude);
                }
                Logger.info(TAG, "addPassengerMarkers: i = "+ i +", markerSet:" + (marker != null) + ", pi:" + pi + ", time:"
                        + (pi.getLocation() == null ? "null" : pi.getLocation().time)
                        + ", currentTime:" + currentTime + ", inheritedPos:" + pi.getInheritedPos()
                        + ", newLatLng:" + updateLatLng
                        + ", psgDistanceToStart:" + psgDistanceToStart
                        + ", apolloPsgDistanceToStart:" + distanceLimit);

                if (!pi.isLocSwitchOn()) {
                    Logger.info(TAG, "addPassengerMarkers: getLocSwitch is false, do remove");
                    removePassengerMarker(pi.getId());
                } else {
                    // A distanceLimit of -1 turns the distance check off; otherwise a passenger
                    // farther than the limit from the start point loses its marker.
                    if (psgDistanceToStart > distanceLimit && distanceLimit != -1) {
                        Logger.info(TAG, "addPassengerMarkers: distance limit, do remove");
                        removePassengerMarker(pi.getId());
                    } else {
                        if (pi.getLocation() == null) {
                            Logger.info(TAG, "addPassengerMarkers: location is null, check set gray");
                            markGrayIfStale(currentTime, marker, pi);
                        } else if (!LocationValidator.isValid(pi.getLocation())) {
                            Logger.info(TAG, "addPassengerMarkers: location is incorrect, check set gray");
                            markGrayIfStale(currentTime, marker, pi);
                        } else {
                            Logger.info(TAG, "addPassengerMarkers: try add marker");
                            validPsgRoutes.add(updateLatLng);
                            // The index counts down from totalRouteSize, so with totalRouteSize 3
                            // the entries at i = 0, 1, 2 get 3, 2, 1.
                            addOrUpdatePassengerMarker(pi, updateLatLng, totalRouteSize - i, isNightMode, psgDistanceToStart);
                            if (realNav) {
                                LocationUtils.trackEvent(null, "pickup", orderId);
                            }
                        }
                    }
                }
                // Looked up again because the branches above may have created the marker (valid
                // location) or removed it (switch off, out of range). A location time of 0 is
                // treated as unknown and never grays the marker.
                marker = findOrCreatePassengerMarker(pi.getId(), false);
                if (marker != null && pi.getLocation() != null
                        && pi.getLocation().time != 0L
                        && currentTime - pi.getLocation().time > 30000L) {
                    Logger.info(TAG, "addPassengerMarkers: location time is invalid, check set gray");
                    markGrayIfStale(currentTime, marker, pi);
                }
            }
        }
        return validPsgRoutes;
    }

    /**
     * Returns null for a resource id of 0 or less, or when the image cannot be loaded. Callers
     * then keep the marker's existing icon.
     */
    public final BitmapDescriptor loadBitmapDescriptor(int resourceId) {
        if (resourceId > 0) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(resourceId);
            if (descriptor == null)
                return null;
            Context context = this.context;
            Bitmap bm = BitmapUtils.getBitmap(context, descriptor.getResource(context));
            if (bm != null) {
                // The thumbnail uses the bitmap's own size, so the result is a same-size copy
                // rather than a scaled image.
                return createThumbnailDescriptor(bm, bm.getWidth(), bm.getHeight());
            }
        }
        return null;
    }

    /**
     * For products other than the special ones, every color index falls back to the first gray
     * icon. Only index 0 has a night variant.
     */
    public final int getGrayIconRes(int colorIndex, boolean isNightMode) {
        int iconId;
        if (isSpecialProduct()) {
            iconId = isNightMode ? R.drawable.maprouter_passenger_gray_icon_night : R.drawable.maprouter_passenger_gray_icon;
        } else {
            switch (colorIndex) {
                case 0:
                    iconId = R.drawable.maprouter_passenger_gray_icon_1;
                    if (isNightMode) {
                        iconId = R.drawable.maprouter_passenger_gray_icon_night_1;
                    }
                    break;
                default:
                    iconId = R.drawable.maprouter_passenger_gray_icon_1;
                    break;
            }
        }
        return iconId;
    }

    /**
     * Special products use a single arrow regardless of mode or color. Color indexes outside 0 to
     * 4 fall back to the first arrow.
     */
    public final int getArrowIconRes(int colorIndex, boolean isNightMode) {
        if (isSpecialProduct()) {
            return R.drawable.maprouter_passenger_arrow_icon;
        }

        switch (colorIndex) {
            case 0:
                return isNightMode
                        ? R.drawable.maprouter_passenger_arrow_icon_night_1
                        : R.drawable.maprouter_passenger_arrow_icon_1;
            case 1:
                return R.drawable.maprouter_passenger_arrow_icon_2;
            case 2:
                return R.drawable.maprouter_passenger_arrow_icon_3;
            case 3:
                return R.drawable.maprouter_passenger_arrow_icon_4;
            case 4:
                return R.drawable.maprouter_passenger_arrow_icon_5;
            default:
                return R.drawable.maprouter_passenger_arrow_icon_1;

        }
    }

    /**
     * Only markers with color index 0 have day and night variants, so other colors are never
     * swapped here. A timestamp of 0 marks a gray marker, so it gets the gray icon for the new
     * mode instead of the avatar.
     */
    public final void updateNightState(PassengerMarker marker, boolean isNightMode) {
        // 只更换默认颜色的图标
        if (marker == null || marker.avatarMarker == null || marker.colorIndex != 0) {
            return;
        }
        if (marker.isNight != isNightMode) {
            marker.isNight = isNightMode;
            Logger.info(TAG, "checkGrayAndVisi  normalMarkerUpdatedTS:" + marker.getTimestamp());
            int avatarRes = marker.getTimestamp() == 0 ? getGrayIconRes(0, isNightMode) : getAvatarIconRes(0, isNightMode);
            // Arrow resource 0 leaves the arrow icon untouched.
            setMarkerIcons(marker, avatarRes, 0);
        }
    }

    public final void removePassengerMarker(String orderId) {
        PassengerMarker marker = findOrCreatePassengerMarker(orderId, false);
        if (marker != null) {
            removeMarker(marker);
        }
    }

    /**
     * Product types 1 and 2 use the single-style icons instead of the per-color set.
     */
    public final boolean isSpecialProduct() {
        return productType == 1 || productType == 2;
    }

    public final PassengerMarker addOrUpdatePassengerMarker(PassengerInfo pi, LatLng newPosition, int transportIndex,
                                                       boolean isNightMode, double distanceVal) {
        if (pi == null) {
            return null;
        }
        PassengerMarker marker = findOrCreatePassengerMarker(pi.getId(), true);
        if (marker == null) {
            return null;
        }
        Logger.info(TAG, "addPassengerMarker  create-or-update  colorIndex:" + pi.getColorIndex()
                + ", isNight:" + isNightMode + ", avatarMarker:" + (marker.avatarMarker != null)+ ", ts:" + marker.getTimestamp());
        int iconRes = getAvatarIconRes(pi.getColorIndex(), isNightMode);
        int arrowRes = getArrowIconRes(pi.getColorIndex(), isNightMode);
        if (marker.avatarMarker != null) {
            // 时间戳为0时恢复为原始图标
            if (marker.getTimestamp() == 0L) {
                setMarkerIcons(marker, iconRes, arrowRes);
            }
            marker.updateLocation(transportIndex, newPosition, distanceVal);
            updateNightState(marker, isNightMode);
        } else {//第一次添加，需要创建
            marker.colorIndex = pi.getColorIndex();
            marker.isNight = isNightMode;
            marker.initMarker(markerLayer, iconRes, arrowRes, transportIndex, newPosition, distanceVal);
            if (listener != null) {
                // The list holds every avatar marker, including the one just created, because
                // findOrCreatePassengerMarker has already added it to markers.
                List<Marker> avatarMarkers = new ArrayList<>();
                if (markers != null) {
                    for (PassengerMarker item : markers) {
                        avatarMarkers.add(item.avatarMarker);
                    }
                }
                listener.onMarkerUpdated(marker.avatarMarker, avatarMarkers);
            }
        }

        float direction = pi.getLocation() != null ? pi.getLocation().direction : 0;
        // Only a positive direction shows the arrow. A direction of 0, or no location, leaves the
        // arrow's visibility as it was.
        if (direction > 0) {
            marker.setDirection(direction);
            marker.setArrowVisible(true);
            hasShownPsgDirection = true;
        }
        marker.updateMarkerState();
        return marker;
    }

    /**
     * onCleared is called even when there were no markers to remove.
     */
    public void removeAllPassengerMarkers() {
        if (markers == null) {
            return;
        }
        synchronized (markers) {
            if (markers != null && !markers.isEmpty()) {
                for (PassengerMarker m : markers) {
                    Logger.info(TAG, TAG + "==removePassengerMarkers:" + m.id);
                    m.remove();
                }
                markers.clear();
            }
        }
        if (null != listener) {
            listener.onCleared();
        }
    }

    /**
     * Each passenger contributes its avatar marker, plus its arrow marker when one exists.
     */
    public List<Overlay> getMarkerOverlays() {
        List<Overlay> overlays = new ArrayList<>();
        if (markers != null && markers.size() > 0) {
            for (PassengerMarker marker : markers) {
                if (marker != null) {
                    overlays.add(marker.avatarMarker);
                    if (marker.arrowMarker != null) {
                        overlays.add(marker.arrowMarker);
                    }
                }
            }
        }
        return overlays;
    }

    /**
     * Color indexes outside 0 to 4 fall back to the first avatar icon. Only index 0 has a night
     * variant.
     */
    public final int getAvatarIconRes(int colorIndex, boolean isNightMode) {
        int iconId;
        if (isSpecialProduct()) {
            iconId = isNightMode ? R.drawable.maprouter_passenger_icon_night : R.drawable.maprouter_passenger_icon;
        } else {
            switch (colorIndex) {
                case 0:
                    iconId = R.drawable.maprouter_passenger_icon_1;
                    if (isNightMode) {
                        iconId = R.drawable.maprouter_passenger_icon_night_1;
                    }
                    break;
                case 1:
                    iconId = R.drawable.maprouter_passenger_icon_2;
                    break;
                case 2:
                    iconId = R.drawable.maprouter_passenger_icon_3;
                    break;
                case 3:
                    iconId = R.drawable.maprouter_passenger_icon_4;
                    break;
                case 4:
                    iconId = R.drawable.maprouter_passenger_icon_5;
                    break;
                default:
                    iconId = R.drawable.maprouter_passenger_icon_1;
                    break;
            }
        }
        return iconId;
    }

    /**
     * An empty or null id returns null without touching the list. With create false this is a
     * plain lookup, and ids are matched exactly. When create is true, the new marker is appended
     * while the lock is held, so two callers cannot add duplicates for one id.
     */
    public PassengerMarker findOrCreatePassengerMarker(String orderId, boolean create) {
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }
        synchronized (markers) {
            for (PassengerMarker pm : markers) {
                if (pm != null && orderId.compareTo(pm.id) == 0) {
                    return pm;
                }
            }
            if (create) {
                //need create
                PassengerMarker pm = new PassengerMarker(orderId, dataSource, mode);
                markers.add(pm);
                return pm;
            }
        }
        return null;
    }

    /**
     * Once destroyed, markers is null, and the methods that check for null return early.
     */
    public void destroy() {
        if (markers == null) {
            return;
        }
        removeAllPassengerMarkers();
        markers = null;
    }

    public @NonNull
    List<LatLng> getPositions() {
        List<LatLng> latLngs = new ArrayList<>();
        if (markers != null) {
            for (PassengerMarker marker : markers) {
                if (marker != null && marker.getPosition() != null) {
                    latLngs.add(marker.getPosition());
                }
            }
        }
        return latLngs;
    }

    /**
     * The map marker is removed and dropped from the list under the lock. The listener is then
     * called outside the lock with the avatar markers that remain.
     */
    public final void removeMarker(PassengerMarker marker) {
        if (markers == null || marker == null) {
            return;
        }
        synchronized (markers) {
            marker.remove();
            if (markers != null && markers.contains(marker)) {
                markers.remove(marker);
            }
        }
        if (listener != null) {
            List<Marker> avatarMarkers = new ArrayList<>();
            if (markers != null) {
                for (PassengerMarker item : markers) {
                    avatarMarkers.add(item.avatarMarker);
                }
            }
            listener.onMarkerRemoved(marker.id, avatarMarkers);
        }
    }

    public final double calcDistance(LatLng startPoint, GpsLocation location) {
        if (startPoint == null || location == null) {
            return 0;
        }
        return DIDILocation.distanceBetween(location.latitude, location.longitude, startPoint.latitude, startPoint.longitude);
    }

    public final BitmapDescriptor createThumbnailDescriptor(Bitmap bitmap, int width, int height) {
        if (bitmap != null) {
            // The copy is the bitmap the thumbnail step recycles through OPTIONS_RECYCLE_INPUT, so
            // the caller's bitmap stays usable.
            bitmap = BitmapUtils.copyBitmap(bitmap);
            Bitmap retBitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            if (retBitmap != null) {
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(retBitmap);
                return descriptor;
            }
        }
        return null;
    }

    /**
     * Grays the marker only when the location is more than 30000 ms older than curTime. For
     * example, a location time of 1000 and a curTime of 32001 gives 31001 ms and grays it. A null
     * location never counts as stale, so that case leaves the marker unchanged.
     */
    public final void markGrayIfStale(long curTime, @Nullable PassengerMarker marker, @NonNull PassengerInfo pi) {
        if (marker == null || pi == null) {
            return;
        }
        // 位置超过30秒未更新时置灰
        boolean overTime = pi.getLocation() != null && (curTime - pi.getLocation().time) > 30000L;
        if (overTime) {
            // Passing 0 as the arrow resource makes loadBitmapDescriptor return null, so the arrow
            // icon keeps its current image and is only hidden below.
            setMarkerIcons(marker, getGrayIconRes(0, marker.isNight), 0);
            // Movement and queued animations are stopped before the marker is pinned at its
            // current position, so a pending animation cannot carry it past the stale point.
            marker.stopMoving();
            marker.clearPendingAnim();
            if (markerLayer != null && marker.getPosition() != null) {
                marker.moveTo(markerLayer, 97, marker.getPosition());
                // The toast and report fire at most once per drawer instance, however many
                // passengers go stale.
                if (!hasWarnedDelay) {
                    hasWarnedDelay = true;
                    ToastUtils.showSighToast(context, "当前乘客位置更新延迟，请您在上车点等待乘客上车");
                    ErrorReporter.report(pi.getOrderId());
                }
            }
            marker.setArrowVisible(false);
        }
    }

    public interface Callback {
        /**
         * callback when marker be removed
         *
         * @param deleted id of the deleted marker
         * @param avatarMarkers avatar markers list after delete
         */
        void onMarkerRemoved(String deleted, @NonNull List<Marker> avatarMarkers);

        /**
         * callback when marker be updated
         * @param added new added marker
         * @param avatarMarkers avatar markers list after add
         */
        void onMarkerUpdated(@NonNull Marker added, @NonNull List<Marker> avatarMarkers);

        /**
         * callback when all passenger markers be cleared
         */
        void onCleared();
    }
}
