package ce0;

import androidx.annotation.Nullable;

import com.didi.common.map.model.MapItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import x.Element;
import z.MarkerHandle;

/**
 * Holds elements per channel, where each channel keeps a list of elements and optional data;
 * lookups with a null channel return null or false.
 */
public class ElementStore {

    public Map<String, ElementEntry> entries = new ConcurrentHashMap<>();

    public MarkerHandle getMarker(String channel) {
        Element element = getElement(channel);
        if (element instanceof MarkerHandle) {
            return (MarkerHandle) element;
        }
        return null;
    }

    public MapItem getMapItem(String channel) {
        Element element = getElement(channel);
        if (element instanceof MapItem) {
            return (MapItem) element;
        }
        return null;
    }

    public MapItem getMapItem(String channel, int index) {
        Element element = getElement(channel, index);
        if (element instanceof MapItem) {
            return (MapItem) element;
        }
        return null;
    }

    public Element getElement(String channel) {
        return getElement(channel, 0);
    }

    public MarkerHandle getMarker(String channel, int index) {
        Element element = getElement(channel, index);
        if (element instanceof MarkerHandle) {
            return (MarkerHandle) element;
        }
        return null;
    }

    @Nullable
    public Element getElement(String channel, int index) {
        if (channel == null) {
            return null;
        }
        ElementEntry entry = entries.get(channel);
        // Out-of-range or negative indexes, missing channels and empty lists all yield null rather
        // than throwing.
        if (entry == null || entry.elements == null || entry.elements.isEmpty() || index < 0 || index >= entry.elements.size()) {
            return null;
        }
        return entry.elements.get(index);
    }

    public List<Element> getElements(String channel) {
        if (channel == null) {
            return null;
        }
        ElementEntry entry = entries.get(channel);
        if (entry == null || entry.elements == null || entry.elements.isEmpty()) {
            return null;
        }
        // Returns the stored list itself, so callers changing it change the entry; an empty list
        // is reported as null.
        return entry.elements;
    }

    public ElementEntry getEntry(String channel) {
        if (channel != null) {
            return entries.get(channel);
        }
        return null;
    }

    public Object getData(String channel) {
        if (channel == null) {
            return null;
        }
        ElementEntry entry = entries.get(channel);
        if (entry == null) {
            return null;
        }
        // Null means either no entry or an entry stored without data.
        return entry.data;
    }

    public boolean contains(String channel) {
        return channel != null && entries.containsKey(channel);
    }

    public void put(String channel, Element element) {
        // Stores the element with no associated data.
        putSingle(channel, element, null);
    }

    public void putElements(String channel, List<Element> elements, Object data) {
        // Null or empty lists are ignored, so an existing entry for the channel stays in place.
        if (channel != null && elements != null && !elements.isEmpty()) {
            entries.put(channel, new ElementEntry(elements, data));
        }
    }

    /**
     * Replaces any entry already held for the channel; null channel or element leaves the store
     * unchanged.
     */
    public void putSingle(String channel, Element element, Object data) {
        if (channel != null && element != null) {
            List<Element> elements = new ArrayList<>(1);
            elements.add(element);
            // A fresh single-item list is stored so later puts do not share it with earlier
            // entries.
            entries.put(channel, new ElementEntry(elements, data));
        }
    }

    public void remove(String channel) {
        if (channel != null) {
            entries.remove(channel);
        }
    }

    public void clear() {
        entries.clear();
    }

    public int size() {
        return entries.size();
    }

    public Set<String> keys() {
        // Live view of the concurrent map's keys; it reflects later puts and removals.
        return entries.keySet();
    }

    /**
     * Copies the map itself, but the entries and their lists are shared with the store.
     */
    public Map<String, ElementEntry> snapshot() {
        return new HashMap<>(entries);
    }
}
