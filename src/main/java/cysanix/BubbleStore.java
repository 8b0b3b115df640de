package cysanix;

import com.didi.sdk.business.core.assistantwindow.adapter.AssistantWindowAdapter;

import java.util.ArrayList;
import java.util.List;

import bubble.BubbleInfo;

/** Keeps the assistant window's bubbles: a new one replaces one of the same id; expired ones drop out. */
public class BubbleStore {

    public final AssistantWindowAdapter adapter;
    private final List<BubbleInfo> bubbles = new ArrayList<>();

    public BubbleStore(AssistantWindowAdapter adapter) {
        this.adapter = adapter;
    }

    public synchronized void addBubble(BubbleInfo bubble) {
        if (bubble == null) {
            return;
        }
        for (int i = bubbles.size() - 1; i >= 0; i--) {
            if (bubbles.get(i).id != null && bubbles.get(i).id.equals(bubble.id)) {
                bubbles.remove(i);
            }
        }
        bubbles.add(bubble);
        refresh();
    }

    public synchronized void refresh() {
        long now = System.currentTimeMillis();
        for (int i = bubbles.size() - 1; i >= 0; i--) {
            if (bubbles.get(i).isExpired(now)) {
                bubbles.remove(i);
            }
        }
        if (adapter != null) {
            adapter.setBubbles(new ArrayList<>(bubbles));
        }
    }

    public synchronized List<BubbleInfo> getBubbles() {
        return new ArrayList<>(bubbles);
    }
}
