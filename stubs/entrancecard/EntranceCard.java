// Stand-in for the entrance-card SDK's card: the view that the page attaches.
package entrancecard;

import android.view.ViewGroup;

public class EntranceCard {
    private final ViewGroup view;

    public EntranceCard(ViewGroup view) {
        this.view = view;
    }

    public ViewGroup getView() {
        return view;
    }
}
