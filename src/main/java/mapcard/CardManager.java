package mapcard;

import android.content.Context;

import com.didi.map.element.card.parking.DepartureRecCardView;
import com.didi.map.element.card.station.view.StationCardParentView;

import java.util.HashMap;
import java.util.Map;

import mapflow.CardCallback;
import mapflow.CardSession;
import mapflow.FlowConfig;
import mapflow.FlowState;

/**
 * Holds at most one station card and one departure card, plus per-flow sessions and configs keyed
 * by flow id.
 */
public class CardManager {

    public static CardManager instance;
    public StationCardParentView stationCard;
    public DepartureRecCardView departureCard;

    public Map<String, CardSession> sessions = new HashMap<>();
    public Map<String, FlowConfig> flowConfigs = new HashMap<>();
    public CardCallback listener;

    /**
     * Creates the instance lazily on first use, with no locking.
     */
    public static CardManager getInstance() {
        if (instance == null) {
            instance = new CardManager();
        }
        return instance;
    }

    /**
     * Builds the view only on the first call. Later calls return the same view and ignore the
     * context passed in.
     */
    public StationCardParentView getStationCard(Context context) {
        if (stationCard == null) {
            stationCard = new StationCardParentView(context);
        }
        return stationCard;
    }

    public DepartureRecCardView getDepartureCard(Context context) {
        if (departureCard == null) {
            departureCard = new DepartureRecCardView(context);
        }
        return departureCard;
    }

    /**
     * Drops the view for the flow so the next getter builds a new one. Sessions and configs are
     * cleared only if a view existed. Any other flow name is ignored, and a null name throws.
     */
    public void removeCard(String flowName) {
        if (flowName.equals("station_entrance_type")) {
            if (stationCard != null) {
                stationCard.clearAnimation();
                clearCard("station_entrance_type");
            }
            stationCard = null;
        } else if (flowName.equals("departure_rec_type")) {
            if (departureCard != null) {
                departureCard.clearAnimation();
                clearCard("departure_rec_type");
            }
            departureCard = null;
        }
    }

    /**
     * Removes at most one matching key from each map. The loop stops right after the remove, so it
     * never iterates past the change.
     */
    public final void clearCard(String flowName) {
        if (sessions != null) {
            for (String key : sessions.keySet()) {
                if (flowName.equals(key)) {
                    sessions.remove(key);
                    break;
                }
            }
        }
        if (flowConfigs != null) {
            for (String key : flowConfigs.keySet()) {
                if (flowName.equals(key)) {
                    flowConfigs.remove(key);
                    break;
                }
            }
        }
    }

    /**
     * The departure card is removed before the station card.
     */
    public void removeAllCards() {
        removeCard("departure_rec_type");
        removeCard("station_entrance_type");
    }

    public void hideAllCards() {
        hideCard("station_entrance_type");
        hideCard("departure_rec_type");
    }

    public FlowConfig getFlowConfig(String flowName) {
        return flowConfigs.get(flowName);
    }

    public boolean isFlowEnabled(String flowName) {
        FlowConfig flowConfig = getFlowConfig(flowName);
        if (flowConfig != null) {
            FlowState flowState = flowConfig.getState();
            if (flowState != null) {
               return flowState.isEnabled();
            }
        }

        return false;
    }

    /**
     * An enabled flow is started instead of removed. A missing config or state, or a disabled
     * flow, tears the card down.
     */
    public void hideCard(String flowName) {
        FlowConfig flowConfig = getFlowConfig(flowName);
        if (flowConfig != null) {
            FlowState flowState = flowConfig.getState();
            if (flowState != null && flowState.isEnabled()) {
                flowState.start();
            } else {
                removeCard(flowName);
            }
        } else {
            removeCard(flowName);
        }
    }

    public void setListener(CardCallback listener) {
        this.listener = listener;
    }

    /**
     * For the station card only a shown event acts. For the departure card both events need a
     * listener, and with no listener the view is not updated either.
     */
    public void setCardShown(String flowName, boolean isShown) {
        switch (flowName) {
            case "station_entrance_type":
                if (isShown) {
                    if (stationCard != null) {
                        stationCard.onShow();
                    }
                }
                break;
            case "departure_rec_type":
                if (!isShown) {
                    if (listener != null) {
                        listener.onCardHidden();
                        if (departureCard != null) {
                            departureCard.onHide();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onCardShown(departureCard);
                        if (departureCard != null) {
                            departureCard.onShow();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    // 站点入口卡片是否在展示
    public boolean isStationCardShown() {
        // True only if the view exists, reports itself visible, and the flow is enabled.
        boolean isEnabled = isFlowEnabled("station_entrance_type");
        return stationCard != null && stationCard.isCardVisible()
                && isEnabled;
    }

    /**
     * The config replaces any earlier one with the same id, but an existing session is kept and
     * reused. Nothing is bound if the matching view has not been created yet.
     */
    public CardSession bindFlowConfig(FlowConfig flowConfig) {
        flowConfigs.put(flowConfig.getId(), flowConfig);
        if (!sessions.containsKey(flowConfig.getId())) {
            CardSession session = new CardSession(flowConfig.getId());
            sessions.put(flowConfig.getId(), session);
        }
        CardSession cardSession = sessions.get(flowConfig.getId());

        if ("departure_rec_type".equals(flowConfig.getId())) {
            if (departureCard != null) {
                departureCard.setMapFlowInputConfig(flowConfig);
                cardSession.bindView(departureCard);
            }
        } else if ("station_entrance_type".equals(flowConfig.getId())) {
            if (stationCard != null) {
                // Only types 0 and 2 bind the station view. Any other type leaves the session
                // unbound.
                if (flowConfig.getType() == 0) {
                    stationCard.setCardType(0, true);
                    stationCard.setMapFlowInputConfig(flowConfig);
                    cardSession.bindView(stationCard);
                } else if (2 == flowConfig.getType()) {
                    stationCard.setCardType(2, false);
                    stationCard.setMapFlowInputConfig(flowConfig);
                    cardSession.bindView(stationCard);
                }
            }
        }
        return cardSession;
    }

    /**
     * Returns an empty string when the station card does not exist.
     */
    public String getStationBubbleText() {
        if (stationCard != null) {
            return stationCard.getBubbleText();
        } else {
            return "";
        }
    }
}
