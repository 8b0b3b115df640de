package com.sdk.address.address.confirm.departure;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.element.card.station.view.StationCardParentView;
import com.didi.sdk.map.mappoiselect.DepartureDataManager;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.util.TextUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.StationFencePoi;
import com.sdk.poibase.model.poi.StationV2FunctionArea;
import com.sdk.poibase.model.poi.StationV2FunctionAreaList;
import com.sdk.poibase.model.poi.StationV2Info;

import anim.InterpolatorProvider;
import entrance.EntranceManager;
import entrance.PageParam;
import entrance.SceneInfo;
import entrancecard.EntranceCard;
import entrancecard.EntranceCardCallback;
import entrancecard.EntranceCardRequest;
import poiparam.PoiParamUtil;

/**
 * Singleton controlling the station entrance card shown on the pickup confirm page.
 */
public class StationEntranceCardManager {

    public static StationEntranceCardManager instance;
    public View cardView;
    public StationCardListener listener;
    public ObjectAnimator animator;
    public RpcPoiBaseInfo poiInfo;
    /**
     * "empty" marks that no station trace is shown. It is restored by hide and reset so the next
     * updateCard always refreshes.
     */
    public String traceId = "empty";

    public static StationEntranceCardManager getInstance() {
        if (instance == null) {
            instance = new StationEntranceCardManager();
        }
        return instance;
    }

    /**
     * Replaces the listener on every call, even when the instance already exists, so the last
     * caller's listener receives all events.
     */
    public static StationEntranceCardManager getInstance(StationCardListener listener) {
        if (instance == null) {
            instance = new StationEntranceCardManager();
        }
        instance.setListener(listener);
        return instance;
    }

    /** Hides the card, drops all state and releases the singleton. */
    public void reset() {
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
        if (animator != null) {
            animator.cancel();
        }
        poiInfo = null;
        traceId = "empty";
        // Clears the shared instance; a later getInstance builds a fresh manager with no view and
        // no listener.
        instance = null;
        cardView = null;
        // Removes the entrance registration too, so createView must run again before the card can
        // appear.
        EntranceManager.getInstance()
                .removeEntrance("station_entrance_type");
    }

    public void hide() {
        // Clears the cached poi and trace even when no view exists, so the next updateCard redraws
        // the card.
        poiInfo = null;
        traceId = "empty";
        if (cardView == null) {
            return;
        }
        cardView.setVisibility(View.GONE);
    }

    public void show() {
        if (cardView == null) {
            return;
        }
        // Tells EntranceManager the card is visible only on a hidden-to-visible change, not on
        // each call.
        if (cardView.getVisibility() != View.VISIBLE) {
            EntranceManager.getInstance()
                    .setEntranceVisible("station_entrance_type", true);
        }
        cardView.setVisibility(View.VISIBLE);
        // Slides in on every call, even when the card is already visible; showWithSlide does not.
        slideIn();
    }

    /** Like {@link #show()}, but only slides in when the card was not visible before. */
    public void showWithSlide() {
        if (cardView == null) {
            return;
        }
        if (cardView.getVisibility() != View.VISIBLE) {
            EntranceManager.getInstance()
                    .setEntranceVisible("station_entrance_type", true);
            slideIn();
        }
        cardView.setVisibility(View.VISIBLE);
    }

    public final void attachTo(ViewGroup container) {
        if (cardView != null && container != null) {
            // The container is emptied first, so it holds only this card afterward.
            container.removeAllViews();
            ViewGroup parent = (ViewGroup) cardView.getParent();
            // A view can have only one parent, so the card is detached from its old parent before
            // it is added.
            if (parent != null) {
                parent.removeView(cardView);
            }
            container.addView(cardView);
        }
    }

    /** Refreshes the card unless the same station trace and poi are already shown. */
    public void updateCard(StationV2Info station, PoiSelectParam param, RpcPoiBaseInfo poi,
            Context context) {
        // Refresh only when there is no previous poi, the new poi is null, no trace is stored, or
        // the station trace id or poi id differs (ids compared ignoring case). If poiInfo is set
        // but its poi_id is null, the card refreshes. station must not be null.
        if (poiInfo == null || poi == null || TextUtil
                .isEmpty(traceId) || !traceId
                .equalsIgnoreCase(station.station_trace_id) || poiInfo.poi_id == null
                || !poiInfo.poi_id.equalsIgnoreCase(poi.poi_id)) {
            // Store the poi and trace before requesting the card so a repeat call with the same
            // station and poi is skipped.
            poiInfo = poi;
            traceId = station.station_trace_id;
            PageParam pageParam = new PageParam();
            pageParam.entrancePageId = param.entrancePageId;
            pageParam.pageId = "pickupconfirm";
            // The scene info reads the departure address on each call rather than once here, so it
            // always reflects the current departure.
            pageParam.sceneInfo = new SceneInfo() {
                @Override
                public String getPhoneNum() {
                    return param.phoneNum;
                }

                @Override
                public RpcPoi getDeparturePoi() {
                    DepartureAddress address = DepartureDataManager.getInstance()
                            .getDepartureAddress();
                    return address == null ? null : address.getRpcPoi();
                }
            };
            int type = PoiParamUtil.getEntranceType(param);
            EntranceManager.getInstance().getStationCardPresenter(context)
                    .showStationCard(type, pageParam, station, poi, parentListener);
        }
    }

    public boolean isShowing() {
        return cardView != null && cardView.getVisibility() == View.VISIBLE;
    }

    public void setListener(StationCardListener listener) {
        this.listener = listener;
    }

    public void createView(final ViewGroup container) {
        // Builds the card once. Later calls do nothing until reset clears cardView.
        if (cardView == null) {
            EntranceCardCallback callback = new EntranceCardCallback() {
                @Override
                public void onClose() {
                    if (cardView != null) {
                        cardView.setVisibility(View.GONE);
                    }
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }

                @Override
                public void onHide() {
                    if (cardView != null) {
                        cardView.setVisibility(View.GONE);
                    }
                }

                @Override
                public boolean isVisible() {
                    return cardView != null && cardView.getVisibility() == View.VISIBLE;
                }
            };
            EntranceCardRequest request = new EntranceCardRequest(
                    "station_entrance_type", callback);
            request.setType(2);
            EntranceCard result = EntranceManager.getInstance()
                    .createEntranceCard(request);
            if (result == null) {
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
            } else {
                cardView = result.getView();
                attachTo(container);
                // The card starts hidden; show or showWithSlide makes it visible.
                cardView.setVisibility(View.GONE);
            }
        }
    }

    public final void slideIn() {
        if (cardView == null) {
            return;
        }
        // Cancels a running slide so two animators never move translationY at the same time.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // Moves from the card's own height down to 0, so it slides up into place. If the view has
        // not been laid out yet, its height is 0 and the card does not move.
        animator = ObjectAnimator.ofFloat(
                cardView,
                "translationY",
                cardView.getHeight(), 0);
        animator.setDuration(200);
        animator.setInterpolator(
                InterpolatorProvider.getInstance().getDefaultInterpolator());
        animator.start();
    }

    /**
     * Passed to the station card presenter in updateCard. It forwards card events to the current
     * listener and ignores them while no listener is set.
     */
    public StationCardParentView.OnStationCardListener parentListener
            = new StationCardParentView.OnStationCardListener() {
        @Override
        public void onFunctionAreaSelected(StationV2FunctionAreaList fenceList,
                StationV2FunctionArea fence) {
            if (listener != null) {
                listener.onFunctionAreaClick(fenceList, fence);
            }
        }

        @Override
        public void onCardClicked() {
            if (listener != null) {
                listener.onCardClick();
            }
        }

        @Override
        public void onExpandStateChanged(boolean expand) {
            if (listener != null) {
                listener.onExpandChanged(expand);
            }
        }
    };

    public interface StationCardListener {

        void onFunctionAreaClick(StationV2FunctionAreaList fenceList, StationV2FunctionArea fence);

        void onCardClick();

        void onExpandChanged(boolean expand);

        void onFenceSelected(int type, StationFencePoi fence);

        void onDismiss();
    }

}
