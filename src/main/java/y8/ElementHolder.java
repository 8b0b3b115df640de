package y8;

import com.didi.map.outer.model.BaseMarker;

/**
 * Holds one element by reference; null is accepted and no getter copies it.
 */
public class ElementHolder {
    public BaseMarker element;

    public ElementHolder(BaseMarker element) {
        this.element = element;
    }

    public BaseMarker getElement() {
        return element;
    }
}
