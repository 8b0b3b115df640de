// Stand-in for the map router SDK's bubble host: the map page that shows a bubble view over the map.
package com.didichuxing.map.maprouter.sdk.base;

import android.view.View;

public interface BubbleHost {
    /** The page's side: shows and hides a bubble view over its map. */
    interface Callback {
        void showBubble(View bubble);

        void hideBubble(View bubble);
    }
}
