// Stand-in for the bubble SDK's manager: one card per bubble type (a plain view in the app's context), with its showing state; removing a type hides its card.
package manager;

import android.widget.FrameLayout;

import com.didi.sdk.tools.utils.ktx.AppContextKt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import bubble.BubbleCard;
import bubble.BubbleRequest;

public class BubbleManager {
    private static final BubbleManager INSTANCE = new BubbleManager();
    private final Map<String, BubbleRequest> requests = new HashMap<>();
    private final Map<String, BubbleCard> cards = new HashMap<>();
    private final Set<String> showing = new HashSet<>();

    public static BubbleManager getInstance() {
        return INSTANCE;
    }

    public BubbleCard request(BubbleRequest request) {
        requests.put(request.type, request);
        BubbleCard card = cards.get(request.type);
        if (card == null) {
            card = new BubbleCard(new FrameLayout(AppContextKt.appContext));
            cards.put(request.type, card);
        }
        return card;
    }

    public void setShowing(String type, boolean show) {
        if (show) {
            showing.add(type);
        } else {
            showing.remove(type);
        }
    }

    public void remove(String type) {
        BubbleRequest request = requests.remove(type);
        cards.remove(type);
        showing.remove(type);
        if (request != null) {
            request.callback.onHide();
        }
    }
}
