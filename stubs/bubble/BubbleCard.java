// Stand-in for the bubble SDK's card: the view that the page attaches.
package bubble;

import android.view.View;

public class BubbleCard {
    private final View view;

    public BubbleCard(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
