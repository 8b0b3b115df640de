// Stand-in for the entrance SDK's manager: one card per entrance type (a plain container in the app's context) with its visibility; the station card presenter puts a station card for the station into that container.
package entrance;

import android.content.Context;
import android.widget.FrameLayout;

import com.didi.map.element.card.station.view.StationCardParentView;
import com.didi.sdk.tools.utils.ktx.AppContextKt;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.StationV2Info;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import entrancecard.EntranceCard;
import entrancecard.EntranceCardRequest;

public class EntranceManager {
    private static final EntranceManager INSTANCE = new EntranceManager();
    private final Map<String, EntranceCardRequest> requests = new HashMap<>();
    private final Map<String, EntranceCard> cards = new HashMap<>();
    private final Set<String> visible = new HashSet<>();

    public static EntranceManager getInstance() {
        return INSTANCE;
    }

    public EntranceCard createEntranceCard(EntranceCardRequest request) {
        requests.put(request.entranceType, request);
        EntranceCard card = new EntranceCard(new FrameLayout(AppContextKt.appContext));
        cards.put(request.entranceType, card);
        return card;
    }

    public void setEntranceVisible(String entranceType, boolean show) {
        if (show) {
            visible.add(entranceType);
        } else {
            visible.remove(entranceType);
        }
    }

    public void removeEntrance(String entranceType) {
        EntranceCardRequest request = requests.remove(entranceType);
        cards.remove(entranceType);
        visible.remove(entranceType);
        if (request != null) {
            request.callback.onHide();
        }
    }

    public StationCardPresenter getStationCardPresenter(Context context) {
        return new StationCardPresenter(context);
    }

    /** Shows the station of a pickup POI as a station card in the station entrance's container. */
    public class StationCardPresenter {
        private final Context context;

        StationCardPresenter(Context context) {
            this.context = context;
        }

        public void showStationCard(int type, PageParam page, StationV2Info station, RpcPoiBaseInfo poi,
                                    StationCardParentView.OnStationCardListener listener) {
            EntranceCard card = cards.get("station_entrance_type");
            if (card == null) {
                return;
            }
            StationCardParentView view = new StationCardParentView(context);
            view.setTag(station);
            view.setOnClickListener(v -> listener.onCardClicked());
            card.getView().removeAllViews();
            card.getView().addView(view);
        }
    }
}
