package com.didi.map.element.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.ScaleAnimation;
import com.didi.map.element.draw.view.WalkGuideMarkerView;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;

import config.MapElementDrawCallback;
import config.MapElementDrawInputConfig;

import display.DisplayUtil;

import element.MapElement;

import parking.ParkingLog;
import parking.ParkingService;
import parking.ParkingServiceFactory;

import render.ViewBitmapUtil;

import report.ParkLineReporter;

import rpc.RpcCallback;

import scene.ElementDrawScene;

import util.CollectionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParkingLineDrawScene implements ElementDrawScene, Map.OnZoomChangeListener {
    public static final String DEPARTURE_GROUP = "departure_parking_group";
    public static final String LOG_TAG = "MapElementDrawScene";
    public boolean destroyed;
    public Map map;
    public List<MapElement> markers;
    public String sourcePage;
    public Marker textMarker = null;
    public int iconMinLevel = -1;
    public boolean visible = true;
    public boolean use2X = false;
    public Marker iconMarker = null;
    private int drawGeneration = 0;
    public MapElementDrawInputConfig mapElementDrawInputConfig = null;

    public ParkingLineDrawScene(@NonNull Map map, String sourcePage) {
        ArrayList<MapElement> arrayList = new ArrayList<>();
        this.markers = arrayList;
        this.destroyed = false;
        this.map = map;
        this.sourcePage = sourcePage;
    }

    @Override
    public void draw(@NonNull MapElementDrawInputConfig config) {
        this.mapElementDrawInputConfig = config;
        fetchParkingDisplayElements();
    }

    // Both markers are only shown above the icon's minimum zoom level.
    @Override
    public void onZoomChanged(double zoom) {
        boolean show = false;
        if (this.textMarker != null) {
            Marker marker = this.textMarker;
            if (zoom > this.iconMinLevel) {
                show = true;
            }
            marker.setVisible(show);
        }
        // The icon is only toggled while the scene is visible, so zooming cannot reveal an icon
        // hidden through setVisible.
        if (this.iconMarker != null && this.visible) {
            Marker marker = this.iconMarker;
            if (zoom > this.iconMinLevel) {
                show = true;
            }
            marker.setVisible(show);
        }
    }

    @Override
    public void onZoomFinished() {
    }

    /**
     * A null or empty sourcePage counts as the main page.
     */
    public final boolean isNotMainPage() {
        if (TextUtils.isEmpty(this.sourcePage)) {
            return false;
        }
        return !this.sourcePage.equalsIgnoreCase("main_page");
    }

    public final void fetchParkingDisplayElements() {
        if (this.destroyed) {
            return;
        }
        // mapElementDrawInputConfig must be set before this call, because its context, params and
        // callback are read here and in both callbacks.
        ParkingService createParkingService = ParkingServiceFactory.createParkingService(this.mapElementDrawInputConfig.mContext, false);
        MapElementDrawInputConfig mapElementDrawInputConfig = this.mapElementDrawInputConfig;
        ParkLineParam parkLineParam = mapElementDrawInputConfig.parkLineParam;
        // This writes the order id into the parkLineParam object held by the config itself, so
        // that shared object is changed as well.
        parkLineParam.orderId = mapElementDrawInputConfig.orderId;
        createParkingService.queryParkingLine(parkLineParam, new RpcCallback<ParkLineInfo>() {
            @Override
            public void onSuccess(ParkLineInfo parkLineInfo) {
                ParkingLog.info(ParkingLineDrawScene.LOG_TAG, "featchParkingDisplayElements()--onSuccess--isDestroy" + ParkingLineDrawScene.this.destroyed + "---(parkLineInfo==null)" + (parkLineInfo == null));
                // A response can arrive after the scene is destroyed. In that case, or when the
                // info is null, everything already drawn is cleared instead of drawn.
                if (!ParkingLineDrawScene.this.destroyed && parkLineInfo != null) {
                    ParkingLineDrawScene.this.handleSuccessResult(parkLineInfo);
                    MapElementDrawCallback callback = ParkingLineDrawScene.this.mapElementDrawInputConfig.mapElementDrawCallback;
                    if (callback != null) {
                        // The list passed here holds only the POI markers. The icon and text
                        // markers are kept in their own fields and are never added to it.
                        callback.onElementsDrawn(ParkingLineDrawScene.this.markers);
                        return;
                    }
                    return;
                }
                ParkingLineDrawScene.this.removeAllMapElements();
            }

            @Override
            public void onFailure(IOException iOException) {
                ParkingLog.info(ParkingLineDrawScene.LOG_TAG, "featchParkingDisplayElements()--onFail--e==" + (iOException != null ? iOException.toString() : "null"));
                ParkingLineDrawScene.this.removeAllMapElements();
                MapElementDrawCallback callback = ParkingLineDrawScene.this.mapElementDrawInputConfig.mapElementDrawCallback;
                if (callback != null) {
                    callback.onDrawFailed();
                }
            }
        });
    }

    public final void removeAllMapElements() {
        ParkingLog.info(LOG_TAG, " removeAllMapElements()");
        this.drawGeneration++;
        this.iconMinLevel = -1;
        // The group holds the POI, icon and text markers, so a single call removes them all before
        // the fields are reset.
        this.map.removeGroup("departure_parking_group");
        this.iconMarker = null;
        this.textMarker = null;
        this.map.setParkLineData(null, 0);
        this.markers.clear();
    }

    public final void addPoiMarkers(ArrayList<RpcPoi> arrayList) {
        if (CollectionUtil.isEmpty(arrayList)) {
            return;
        }
        Iterator<RpcPoi> it = arrayList.iterator();
        while (true) {
            while (it.hasNext()) {
                RpcPoi next = it.next();
                if (next != null && next.isBaseInfoValid()) {
                    WalkGuideMarkerView walkGuideMarkerView = new WalkGuideMarkerView(this.mapElementDrawInputConfig.mContext);
                    walkGuideMarkerView.setPoiDisplayname(next.base_info.displayname);
                    Bitmap viewToBitmap = ViewBitmapUtil.viewToBitmap(walkGuideMarkerView);
                    // Returning here stops the loop, so the remaining POIs are skipped as well,
                    // not just this one.
                    if (viewToBitmap == null) {
                        return;
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    // The anchor (0.5, 0.5) centres the rendered view on the POI position.
                    markerOptions.position(new LatLng(next.base_info.lat, next.base_info.lng)).icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap)).anchor(0.5f, 0.5f);
                    this.markers.add(this.map.addMarker(DEPARTURE_GROUP, markerOptions));
                }
            }
            return;
        }
    }

    public final void handleSuccessResult(ParkLineInfo parkLineInfo) {
        if (parkLineInfo == null) {
            return;
        }
        // Clearing first drops the previous response's markers and line data. It also resets
        // iconMinLevel to -1, so until a new level is set, d > -1 shows the markers at any
        // non-negative zoom.
        removeAllMapElements();
        if (!TextUtils.isEmpty(parkLineInfo.parkArea)) {
            // Flag 0 is Base64.DEFAULT. If parkArea is empty, the line data stays cleared from
            // removeAllMapElements. If the decode yields no bytes, it is cleared again explicitly.
            byte[] decode = Base64.decode(parkLineInfo.parkArea.getBytes(), 0);
            if (!CollectionUtil.isEmpty(decode)) {
                ParkingLog.info(LOG_TAG, "  handleSucessResult---pbData.length==" + decode.length + "+parkLineInfo.parkArea==" + parkLineInfo.parkArea);
                this.map.setParkLineData(decode, decode.length);
                ParkLineReporter.reportParkLineDisplay(this.sourcePage, parkLineInfo.searchId, this.mapElementDrawInputConfig, parkLineInfo.lineType);
                // The main page gets an extra display report on top of the general one.
                if ("main_page".equalsIgnoreCase(this.sourcePage)) {
                    ParkLineReporter.reportMainPageDisplay(this.sourcePage, parkLineInfo.searchId, this.mapElementDrawInputConfig);
                }
            } else {
                this.map.setParkLineData(null, 0);
            }
        }
        // Without an iconUrl only the text marker is drawn, right away. With a url, both markers
        // are added later in the Glide callback, after this method and onElementsDrawn have
        // already returned.
        if (parkLineInfo.iconPosition != null && parkLineInfo.iconPosition.isBaseInfoValid()) {
            this.iconMinLevel = parkLineInfo.iconMinLevel;
            if (TextUtils.isEmpty(parkLineInfo.iconUrl)) {
                addTextMarker(new LatLng(parkLineInfo.iconPosition.base_info.lat, parkLineInfo.iconPosition.base_info.lng), parkLineInfo.iconText);
            } else {
                addImgAndTextMarker(new LatLng(parkLineInfo.iconPosition.base_info.lat, parkLineInfo.iconPosition.base_info.lng), parkLineInfo.iconUrl, parkLineInfo.iconText);
            }
        }
    }

    public final void addImgAndTextMarker(final LatLng latLng, String iconUrl, final String iconText) {
        if (!TextUtils.isEmpty(iconUrl) && latLng != null) {
            final int generation = this.drawGeneration;
            // The application context keeps the load from being tied to an activity's lifecycle.
            Glide.with(this.map.getContext().getApplicationContext()).asBitmap().load(iconUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (ParkingLineDrawScene.this.destroyed || generation != ParkingLineDrawScene.this.drawGeneration) {
                        return;
                    }
                    BitmapDescriptor descriptor;
                    if (bitmap != null) {
                        ParkingLog.info(ParkingLineDrawScene.LOG_TAG, " onResourceReady--isUse2X=" + ParkingLineDrawScene.this.use2X + "---resource.getWidth()==" + bitmap.getWidth());
                        if (ParkingLineDrawScene.this.use2X && bitmap.getWidth() > 0) {
                            // Integer division scales each side to two thirds, for example 120x90
                            // becomes 80x60.
                            bitmap = DisplayUtil.scaleBitmap(bitmap, bitmap.getWidth() * 2 / 3, bitmap.getHeight() * 2 / 3);
                        }
                        descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                    } else {
                        Map map = ParkingLineDrawScene.this.map;
                        if (map != null && map.getContext() != null) {
                            // A null bitmap falls back to the bundled default icon. If the map or
                            // its context is missing, the descriptor stays null and no icon or
                            // text marker is added.
                            descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ParkingLineDrawScene.this.map.getContext().getResources(), R.drawable.map_departure_parking_default));
                        } else {
                            descriptor = null;
                        }
                    }
                    ParkingLineDrawScene.this.addIconMarkerWithText(latLng, iconText, descriptor);
                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                    super.onLoadFailed(drawable);
                    if (ParkingLineDrawScene.this.destroyed || generation != ParkingLineDrawScene.this.drawGeneration) {
                        return;
                    }
                    ParkingLog.info(ParkingLineDrawScene.LOG_TAG, " addImgAndTextMarker--onLoadFailed--error");
                    // A failed load also uses the default icon. Without a map context nothing is
                    // drawn at all, not even the text.
                    Map map = ParkingLineDrawScene.this.map;
                    if (map != null && map.getContext() != null) {
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ParkingLineDrawScene.this.map.getContext().getResources(), R.drawable.map_departure_parking_default));
                        ParkingLineDrawScene.this.addIconMarkerWithText(latLng, iconText, descriptor);
                    }
                }
            });
            return;
        }
        ParkingLog.info(LOG_TAG, "addImgAndTextMarker----return");
    }

    public final void addIconMarkerWithText(LatLng latLng, String text, BitmapDescriptor descriptor) {
        // A null descriptor skips the text marker too, since addTextMarker is only reached below.
        if (descriptor == null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(descriptor);
        // The marker is created with the current setVisible state, so a hidden scene does not
        // flash the icon.
        markerOptions.visible(this.visible);
        // The anchor (0.5, 1.0) puts the icon's bottom centre on the position. The text marker
        // uses a bottom-left anchor at the same point and is pushed right by the margin computed
        // in addTextMarker.
        markerOptions.anchor(0.5f, 1.0f);
        Map map = this.map;
        if (map != null) {
            Marker marker = map.addMarker("departure_parking_group", markerOptions);
            // The field is overwritten without removing any earlier icon marker. That earlier
            // marker stays in the group until removeGroup clears it.
            this.iconMarker = marker;
            if (marker != null) {
                marker.startAnimation(createFadeInAnimation());
            }
        }
        addTextMarker(latLng, text);
    }

    public final Animation createFadeInAnimation() {
        // Despite the name, this scales from 0 to full size over 300 ms. Alpha is not changed.
        Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        animation.setDuration(300L);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        return animation;
    }

    /**
     * Only the icon marker follows this flag. The text marker's visibility is driven by zoom
     * alone.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        Marker marker = this.iconMarker;
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    public void removeIconMarker() {
        if (this.map != null && this.iconMarker != null) {
            this.map.remove(this.iconMarker);
            this.iconMarker = null;
        }
    }

    public void removeTextMarker() {
        if (this.map != null && this.textMarker != null) {
            this.map.remove(this.textMarker);
            this.textMarker = null;
        }
    }

    public final void addTextMarker(LatLng latLng, String text) {
        if (TextUtils.isEmpty(text)) {
            ParkingLog.info(LOG_TAG, "   addTextMarker--text is empty--return");
            return;
        }
        // A null root means the layout params come from the layout file itself. The cast below
        // expects the text view's parent to be a RelativeLayout.
        View inflate = LayoutInflater.from(this.map.getContext()).inflate(R.layout.map_element_draw_v_gray_poi_layout, (ViewGroup) null);
        TextView textView = (TextView) inflate.findViewById(R.id.gray_marker_text);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // The text starts right of the icon: half the icon width (48 if unknown) plus 2dp.
        int width = (((this.iconMarker == null || this.iconMarker.getIcon() == null || this.iconMarker.getIcon().getBitmap() == null) ? 48 : this.iconMarker.getIcon().getBitmap().getWidth()) / 2) + DisplayUtil.dpToPx(this.map.getContext(), 2.0f);
        // For example, a 96 px icon gives 48 px plus 2dp in pixels, which is 6 px at density 3,
        // for a 54 px left margin.
        layoutParams.setMargins(width, 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        Bitmap viewToBitmap = ViewBitmapUtil.viewToBitmap(inflate);
        if (viewToBitmap != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng).icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap));
            markerOptions.anchor(0.0f, 1.0f);
            Map map = this.map;
            if (map != null) {
                // The text marker is only created when the view renders to a bitmap. Otherwise
                // textMarker keeps its previous value.
                this.textMarker = map.addMarker("departure_parking_group", markerOptions);
            }
        }
    }
}
