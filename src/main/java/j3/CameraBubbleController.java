package j3;

import androidx.annotation.NonNull;

import ca.NavigationCameraDescriptor;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawiinav.outer.navigation.bubble.BubbleFactory;
import com.didi.hawiinav.outer.navigation.bubble.CameraBitmapLoader;
import com.didi.hawiinav.outer.navigation.bubble.CameraBubbleBitmapOpt;
import com.didi.hawiinav.outer.navigation.bubble.CameraDistanceBubbleBitmapLoader;
import com.didi.hawiinav.outer.navigation.bubble.SpaceTimeSafetyBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleConfig;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.base.bubble.NullBubbleBitmapOpt;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.BubbleOptions;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.OverlayElement;

import h3.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Maps camera descriptors to bubble overlays.
 */
public class CameraBubbleController implements CameraListener {

    public static final String DISPLAY_NAME = "CameraDisplayv2";
    public static final int MAX_LEVEL = 4;

    public static final String BG_PATH = "navi/camera_bubble_bg.png";
    public static final String BG_RIGHT_PATH = "navi/camera_bubble_bg_right.png";

    public final NaviMapHost host;
    public CameraBitmapLoader iconLoader;
    public final CameraDistanceBubbleBitmapLoader distanceLoader;
    public final SpaceTimeSafetyBitmapLoader spaceTimeLoader;

    public final List<CameraEntry> entries = new ArrayList<>();

    public final List<NavigationCameraDescriptor> pendingDescriptors = new ArrayList<>();

    public final List<CameraEntry> dataSource = new ArrayList<>();

    public boolean visible;
    public boolean bubblesVisible = true;
    public boolean nightMode = false;
    public boolean enlarged = false;
    public boolean loadersRegistered = false;

    public CameraBubbleController(NaviMapHost host) {
        this.host = host;
        iconLoader = new CameraBitmapLoader(HWContextProvider.getContext());
        distanceLoader = new CameraDistanceBubbleBitmapLoader(HWContextProvider.getContext());
        spaceTimeLoader = new SpaceTimeSafetyBitmapLoader(HWContextProvider.getContext());
    }

    @Override
    public void onStart() {
    }

    @Override
    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
        }
    }

    @Override
    public void setDistanceVisible(boolean markerVisible) {
        if (this.bubblesVisible != markerVisible) {
            setBubblesVisible(markerVisible);
            this.bubblesVisible = markerVisible;
        }
    }

    @Override
    public void setRampMode(boolean rampMode) {
        if (nightMode != rampMode) {
            // The redraw runs before the field changes because refreshRampBubbles takes the new
            // value as a parameter.
            refreshRampBubbles(rampMode);
            nightMode = rampMode;
        }
    }

    @Override
    public void setEnlarged(boolean enlarged) {
        if (this.enlarged != enlarged) {
            this.enlarged = enlarged;
            refreshBubbles(this.enlarged);
        }
    }

    @Override
    public void updateDescriptors(List<NavigationCameraDescriptor> cameraList) {
        if (cameraList == null || cameraList.size() <= 0 || iconLoader == null) {
            return;
        }
        registerLoaders();
        NavigationCameraDescriptor primary = cameraList.get(0);
        // In noting mode a list of exactly two is folded into one group bubble. The second
        // descriptor is attached as subNcd and removed from the caller's list. This mutates the
        // argument, so the loop below sees only one element.
        if (BubbleConfig.useNoting && cameraList.size() == 2) {
            primary.isGroup = true;
            primary.subNcd = cameraList.get(1);
            cameraList.remove(1);
        }
        for (int i = 0; i < cameraList.size(); i++) {
            NavigationCameraDescriptor ncd = cameraList.get(i);
            if (ncd == null) {
                continue;
            }
            // While bubbles are hidden, new descriptors are queued instead of drawn, with
            // duplicates skipped. Updates still go through so existing entries keep current data.
            // The queue is drained by setBubblesVisible(true).
            if (!bubblesVisible && !ncd.isUpdate) {
                if (!pendingDescriptors.contains(ncd)) {
                    pendingDescriptors.add(ncd);
                }
                continue;
            }
            if (ncd.isUpdate) {
                updateDescriptor(ncd);
            } else {
                // Direction must be set before createBubble, because the anchor and the background
                // resource both depend on it.
                assignDirection(i, ncd);
                Bubble bubble = createBubble(ncd);
                if (bubble != null) {
                    addEntry(ncd, bubble);
                }
            }
        }
    }

    @Override
    public void onDescriptorRemoved(NavigationCameraDescriptor descriptor) {
        removeEntries(descriptor);
    }

    @Override
    public void onElementAdded(OverlayElement marker) {
    }

    @Override
    public void onElementRemoved(OverlayElement marker) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        for (CameraEntry entry : entries) {
            removeBubble(entry.bubble.getId());
            if (entry.virtualBubble != null) {
                removeBubble(entry.virtualBubble.getId());
            }
        }
        entries.clear();
        unregisterLoaders();
        pendingDescriptors.clear();
    }

    private void removeEntries(@NonNull NavigationCameraDescriptor descriptor) {
        Iterator<CameraEntry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            CameraEntry entry = iterator.next();
            if (entry.navigationCameraDescriptor.equals(descriptor)) {
                removeBubble(entry.bubble.getId());
                // Distance entries are also dropped from dataSource so later direction alternation
                // follows the remaining entries.
                if (descriptor.bubbleType == 0) {
                    dataSource.remove(entry);
                }
                if (entry.virtualBubble != null) {
                    removeBubble(entry.virtualBubble.getId());
                }
                iterator.remove();
            }
        }
        // A descriptor that was still queued while hidden is discarded too, so it is not drawn
        // when bubbles come back.
        Iterator<NavigationCameraDescriptor> pending = pendingDescriptors.iterator();
        while (pending.hasNext()) {
            if (pending.next().equals(descriptor)) {
                pending.remove();
            }
        }
    }

    public final void setBubblesVisible(boolean visible) {
        if (visible) {
            for (CameraEntry entry : entries) {
                entry.bubble.setVisible(true);
                if (entry.virtualBubble != null) {
                    entry.virtualBubble.setVisible(true);
                }
            }
            // Queued descriptors are drawn in queue order. Their index is passed but direction
            // depends only on dataSource.
            for (int i = 0; i < pendingDescriptors.size(); i++) {
                NavigationCameraDescriptor ncd = pendingDescriptors.get(i);
                if (ncd == null) {
                    continue;
                }
                assignDirection(i, ncd);
                Bubble bubble = createBubble(ncd);
                if (bubble != null) {
                    addEntry(ncd, bubble);
                }
            }
            pendingDescriptors.clear();
        } else {
            for (CameraEntry entry : entries) {
                entry.bubble.setVisible(false);
                if (entry.virtualBubble != null) {
                    entry.virtualBubble.setVisible(false);
                }
            }
        }
    }

    public final void refreshBubbles(boolean enlarged) {
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager == null) {
            return;
        }
        for (CameraEntry entry : entries) {
            if (entry.navigationCameraDescriptor.bubbleType == 0) {
                Bubble updated = entry.navigationCameraDescriptor.isRamp()
                        ? SpaceTimeSafetyBitmapLoader.updateSafetyBubble(spaceTimeLoader, entry.navigationCameraDescriptor, 1, entry.bubble, nightMode, enlarged)
                        : BubbleFactory.updateDistanceBubble(distanceLoader, entry.navigationCameraDescriptor, 1, entry.bubble, nightMode, enlarged);
                // Only distance bubbles are redrawn for the new size. Collisions are recomputed
                // once after all updates.
                bubbleManager.updateBubble(updated);
            }
        }
        bubbleManager.handleBubbleCollision();
    }

    public final void refreshRampBubbles(boolean ramp) {
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager == null) {
            return;
        }
        for (CameraEntry entry : entries) {
            if (entry.navigationCameraDescriptor.bubbleType == 0) {
                Bubble updated = entry.navigationCameraDescriptor.isRamp()
                        ? SpaceTimeSafetyBitmapLoader.updateSafetyBubble(spaceTimeLoader, entry.navigationCameraDescriptor, 1, entry.bubble, ramp, enlarged)
                        : BubbleFactory.updateDistanceBubble(distanceLoader, entry.navigationCameraDescriptor, 1, entry.bubble, ramp, enlarged);
                bubbleManager.updateBubble(updated);
            }
        }
        bubbleManager.handleBubbleCollision();
    }

    /**
     * Distance bubbles alternate direction 1 and 2 relative to the last distance entry, so
     * neighbours point to opposite sides. Only the first one asks the map for its initial side.
     * Icon bubbles, bubbleType 1, are always centred with direction 0. The index argument is not
     * used.
     */
    private void assignDirection(int index, NavigationCameraDescriptor ncd) {
        if (ncd.bubbleType == 1) {
            ncd.direction = 0;
            return;
        }
        // dataSource holds only bubbleType 0 entries, so icon bubbles never affect the
        // alternation.
        if (dataSource.size() > 0) {
            CameraEntry last = dataSource.get(dataSource.size() - 1);
            if (last != null && last.navigationCameraDescriptor != null) {
                if (last.navigationCameraDescriptor.direction == 1) {
                    ncd.direction = 2;
                } else {
                    ncd.direction = 1;
                }
            }
        } else {
            DidiMap map = getMap();
            if (map != null) {
                BubbleFactory.assignInitialDirection(map, ncd);
            }
        }
    }

    public final Bubble createBubble(NavigationCameraDescriptor ncd) {
        if (iconLoader == null) {
            return null;
        }
        ncd.fileName = ncd.bubbleType == 0 ? buildFileName(ncd) : iconFileName(ncd);
        if (ncd.isGroup) {
            // The sub-descriptor's name gets the "navi/" prefix here. The primary fileName is
            // stored without it and is prefixed where it is loaded.
            ncd.subFileName = "navi/" + buildFileName(ncd.subNcd);
        }
        if (ncd.bubbleType == 0) {
            // The distance label is the distance followed by the unit character.
            ncd.describe = String.valueOf(ncd.distance) + "\u7c73";
            Bubble bubble = ncd.isRamp()
                    ? SpaceTimeSafetyBitmapLoader.createSafetyBubble(spaceTimeLoader, ncd, 1, nightMode, enlarged)
                    : BubbleFactory.createDistanceBubble(distanceLoader, ncd, 1, nightMode, enlarged);
            if (bubble != null) {
                addBubble(bubble);
            }
            return bubble;
        }

        String iconPath = ncd.fileName;
        float anchorX = 0.5f;
        float anchorY = 0.5f;
        // Direction 1 anchors the bubble at its bottom-right corner and direction 2 at its
        // bottom-left, so the bubble sits beside the point. Any other value keeps it centred.
        if (ncd.direction == 1) {
            anchorX = 1f;
            anchorY = 1f;
        } else if (ncd.direction == 2) {
            anchorX = 0f;
            anchorY = 1f;
        }

        // Bitmap size comes back in device pixels; dividing by density gives the overlay rect in
        // density-independent units. Example: a 90x60 px icon at density 3.0 gives a 30x20 rect.
        // The cast truncates, so 91 px at 3.0 gives 30.
        int[] size = iconLoader.getBitmapWH("navi/" + iconPath);
        float scale = DisplayUtils.getDensity();
        int width = (int) (size[0] / scale);
        int height = (int) (size[1] / scale);

        LatLng target = new LatLng(ncd.mapPoint.latitude, ncd.mapPoint.longitude);
        BubbleOptions options = new BubbleOptions(target);
        Bubble bubble = new Bubble(options);
        bubble.setTag("camera_bubble");
        bubble.position(target);
        bubble.setzIndex(11);
        bubble.setType(ncd.bubbleType == 1 ? 2 : 4);
        // The return value is ignored; the collision type comes from the static lookup.
        getBubbleManager();
        bubble.setCollisionType(BubbleManager.getCollisionType(bubble.getType()));
        // The +500 offset keeps every icon bubble above any priority produced by calcPriority
        // alone, whose range is 1 to 15.
        bubble.setPriority(calcPriority(ncd) + 500);

        Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
        rect.anchorX = anchorX;
        rect.anchorY = anchorY;
        rect.width = width;
        rect.height = height;
        rect.resourcePaths = createResourcePaths(bubble.getId(), rect, ncd.bubbleType, ncd.direction, "navi/" + iconPath);
        bubble.updateOverlayRect(rect);

        addBubble(bubble);
        return bubble;
    }

    public final int calcPriority(NavigationCameraDescriptor ncd) {
        int priority = 15;
        switch (ncd.eyeType) {
            case 1:
                priority = 7;
                break;
            case 3:
                priority = 5;
                break;
            case 9:
                priority = 1;
                break;
            case 11:
                priority = 2;
                break;
            case 10:
                priority = 3;
                break;
            case 12:
                priority = 4;
                break;
            case 4:
                priority = 6;
                break;
            case 5:
                priority = 8;
                break;
            case 8:
                priority = 9;
                break;
            case 6:
                priority = 10;
                break;
            case 18:
                priority = 11;
                break;
            case 7:
                priority = 12;
                break;
            case 13:
                priority = 13;
                break;
            case 14:
                priority = 14;
                break;
            case 500:
            case 501:
            case 502:
                priority = 5;
                break;
        }
        // The switch yields a rank from 1 to 15 and this inverts it, so rank 1 becomes priority 15
        // and the default rank 15 becomes 1. A lower rank therefore wins collisions. Example:
        // eyeType 9 gives 16 - 1 = 15, plus 500 in createBubble gives 515.
        return 16 - priority;
    }

    private String iconFileName(NavigationCameraDescriptor ncd) {
        String fileName;
        switch (ncd.eyeType) {
            case 5:
                fileName = "camera_bus_icon.png";
                break;
            case 8:
                fileName = "camera_none_motor_way_icon.png";
                break;
            case 6:
                fileName = "camera_single_icon.png";
                break;
            case 24:
                fileName = "camera_required_lane_icon.png";
                break;
            case 7:
                fileName = "camera_emergency_icon.png";
                break;
            case 3:
            case 4:
                // Only positive multiples of 5 have a speed-specific asset. Any other value,
                // including 0 and negative speeds, falls back to the "none" icon.
                if (ncd.speed > 0 && ncd.speed % 5 == 0) {
                    fileName = "camera_speed_icon_" + ncd.speed + ".png";
                } else {
                    fileName = "camera_speed_icon_none.png";
                }
                break;
            case 30:
                fileName = "camera_marking_icon.png";
                break;
            case 20:
                fileName = "camera_yield_peds_icon.png";
                break;
            case 23:
                fileName = "camera_phone_icon.png";
                break;
            case 22:
                fileName = "camera_seat_belt_icon.png";
                break;
            case 500:
                fileName = "safety_space_time_accident_icon.png";
                break;
            case 502:
                fileName = "safety_space_time_no_light_crossing_icon.png";
                break;
            case 501:
                fileName = "safety_space_time_people_icon.png";
                break;
            case 29:
                fileName = "camera_prohibition_sign_icon.png";
                break;
            case 21:
                fileName = "camera_lighting_icon.png";
                break;
            case 19:
                fileName = "camera_honk_prohibition_icon.png";
                break;
            case 28:
                fileName = "camera_etc_icon.png";
                break;
            default:
                fileName = "camera_icon_default.png";
                break;
        }
        return fileName;
    }

    private String buildFileName(NavigationCameraDescriptor ncd) {
        boolean v2 = BubbleConfig.useNoting;
        String suffix = v2 ? "_v2.png" : ".png";
        String fileName;
        switch (ncd.eyeType) {
            case 1:
                fileName = "camera_red_light" + suffix;
                break;
            case 5:
                fileName = "camera_bus" + suffix;
                break;
            case 8:
                fileName = "camera_none_motor_way" + suffix;
                break;
            case 6:
                fileName = "camera_single" + suffix;
                break;
            case 24:
                fileName = "camera_required_lane" + suffix;
                break;
            case 7:
                fileName = "camera_emergency" + suffix;
                break;
            case 3:
            case 4:
                // The same multiple-of-5 rule as iconFileName. Some types below always use the _v2
                // file whatever BubbleConfig.useNoting says.
                if (ncd.speed > 0 && ncd.speed % 5 == 0) {
                    fileName = "camera_speed_" + ncd.speed + suffix;
                } else {
                    fileName = "camera_speed_none" + suffix;
                }
                break;
            case 30:
                fileName = "camera_marking" + suffix;
                break;
            case 20:
                fileName = "camera_yield_peds_v2.png";
                break;
            case 23:
                fileName = "camera_phone_v2.png";
                break;
            case 22:
                fileName = "camera_seat_belt_v2.png";
                break;
            case 500:
                fileName = "safety_space_time_accident" + (v2 ? "_v2" : "") + ".png";
                break;
            case 502:
                fileName = "safety_space_time_no_light_crossing" + (v2 ? "_v2" : "") + ".png";
                break;
            case 501:
                fileName = "safety_space_time_people" + (v2 ? "_v2" : "") + ".png";
                break;
            case 29:
                fileName = "camera_prohibition_sign" + suffix;
                break;
            case 21:
                fileName = "camera_lighting_v2.png";
                break;
            case 19:
                fileName = "camera_honk_prohibition_v2.png";
                break;
            case 2:
            case 9:
            case 10:
            case 11:
            case 12:
            default:
                fileName = "camera_default" + suffix;
                break;
        }
        return fileName;
    }

    public final CameraBubbleBitmapOpt createResourcePaths(
            long bubbleId, Bubble.OverlayRect rect, int bubbleType, int direction, String iconPath) {
        List<String> paths = new ArrayList<>();
        CameraBubbleBitmapOpt descriptor;
        if (bubbleType == 1) {
            descriptor = new CameraBubbleBitmapOpt(bubbleId, "CameraBitmapLoader", 1);
            paths.add(iconPath);
        } else {
            descriptor = new CameraBubbleBitmapOpt(bubbleId, "CameraBitmapLoader", 2);
            // For non-icon bubbles only directions 1 and 2 add files. Direction 0 leaves the path
            // list empty, so no bitmap is named.
            if (direction == 1) {
                paths.add(BG_RIGHT_PATH);
                paths.add(iconPath);
            } else if (direction == 2) {
                paths.add(BG_PATH);
                paths.add(iconPath);
            }
        }
        descriptor.setFileNams(paths);
        return descriptor;
    }

    public final void registerLoaders() {
        // The flag is set only once a map took the loaders, so a call before the map is available
        // registers them on a later call.
        if (!loadersRegistered) {
            DidiMapExt map = (DidiMapExt) getMap();
            if (map != null) {
                getBubbleManager().registerBitmapLoader("CameraBitmapLoader", iconLoader);
                getBubbleManager().registerBitmapLoader("CameraDistanceBubbleBitmapLoader", distanceLoader);
                getBubbleManager().registerBitmapLoader("SpaceTimeSafetyBitmapLoader", spaceTimeLoader);
                loadersRegistered = true;
            }
        }
    }

    public final void unregisterLoaders() {
        if (loadersRegistered) {
            DidiMapExt map = (DidiMapExt) getMap();
            if (map != null) {
                getBubbleManager().unregisterBitmapLoader("CameraBitmapLoader");
                getBubbleManager().unregisterBitmapLoader("CameraDistanceBubbleBitmapLoader");
                getBubbleManager().unregisterBitmapLoader("SpaceTimeSafetyBitmapLoader");
            }
            loadersRegistered = false;
        }
    }

    public final Bubble updateDescriptor(NavigationCameraDescriptor ncd) {
        // Every entry whose descriptor is equal to ncd is repointed to the new descriptor and
        // keeps its old direction. If there are several, the last match's bubble is the one
        // redrawn.
        Bubble bubble = null;
        for (CameraEntry entry : entries) {
            if (entry.navigationCameraDescriptor.equals(ncd)) {
                bubble = entry.bubble;
                ncd.direction = entry.navigationCameraDescriptor.direction;
                entry.navigationCameraDescriptor = ncd;
            }
        }
        // Only distance bubbles with an existing entry are redrawn. Icon bubbles only have their
        // descriptor swapped in.
        if (ncd.bubbleType != 0 || bubble == null) {
            return null;
        }
        String fileName = ncd.bubbleType == 0 ? buildFileName(ncd) : iconFileName(ncd);
        ncd.fileName = fileName;
        if (ncd.isGroup) {
            ncd.subFileName = "navi/" + buildFileName(ncd.subNcd);
        }
        ncd.describe = String.valueOf(ncd.distance) + "\u7c73";
        Bubble updated = ncd.isRamp()
                ? SpaceTimeSafetyBitmapLoader.updateSafetyBubble(spaceTimeLoader, ncd, 1, bubble, nightMode, enlarged)
                : BubbleFactory.updateDistanceBubble(distanceLoader, ncd, 1, bubble, nightMode, enlarged);
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager != null) {
            bubbleManager.updateBubble(updated);
            bubbleManager.handleBubbleCollision();
        }
        return updated;
    }

    public final void addEntry(@NonNull NavigationCameraDescriptor ncd, Bubble bubble) {
        CameraEntry entry = new CameraEntry();
        entry.navigationCameraDescriptor = ncd;
        entry.bubble = bubble;
        if (ncd.bubbleType == 0) {
            dataSource.add(entry);
        }
        // Each distance bubble gets an invisible companion at the same point. Its type is 1,
        // zIndex 1 and priority 1000, and it takes part in collision handling. The companion is
        // stored only when a BubbleManager exists; otherwise virtualBubble stays null despite the
        // annotation.
        if (ncd.bubbleType == 0 && bubble != null) {
            BubbleOptions options = new BubbleOptions(ncd.mapPoint);
            Bubble virtual = new Bubble(options);
            bubble.setTag("camera_bubble_virtual");
            virtual.position(ncd.mapPoint);
            virtual.setzIndex(1);
            virtual.setType(1);
            virtual.setCollisionType(2);
            virtual.setPriority(1000);
            virtual.setShowInfo("\u865a\u62df\u5c42");
            // The rect is keyed by the real bubble's id, not the companion's.
            Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
            rect.anchorX = 0.5f;
            rect.anchorY = 0.5f;
            rect.width = BubbleFactory.virtualBubbleWidth;
            // The companion is a square.
            rect.height = rect.width;
            rect.resourcePaths = new NullBubbleBitmapOpt("null", bubble.getId());
            virtual.updateOverlayRect(rect);
            BubbleManager bubbleManager = getBubbleManager();
            if (bubbleManager != null) {
                bubbleManager.addBubble(virtual);
                entry.virtualBubble = virtual;
            }
        }
        entries.add(entry);
    }

    public final void addBubble(Bubble bubble) {
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager != null) {
            bubbleManager.addBubble(bubble);
        }
    }

    public final void removeBubble(long bubbleId) {
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager != null) {
            bubbleManager.removeBubble(bubbleId);
        }
    }

    public final BubbleManager getBubbleManager() {
        DidiMap map = getMap();
        if (map != null) {
            return ((DidiMapExt) map).getBubbleManager();
        }
        return null;
    }

    private DidiMap getMap() {
        return host != null ? host.getDidiMap() : null;
    }

    public class CameraEntry {
        @NonNull
        public NavigationCameraDescriptor navigationCameraDescriptor;
        @NonNull
        public Bubble bubble;
        @NonNull
        public Bubble virtualBubble;
    }
}
