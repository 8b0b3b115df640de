package y8;

import com.didi.map.outer.model.hundredsixtyninegunjitn_2;

/**
 * Holds one element by reference; null is accepted and no getter copies it.
 */
public class ElementHolder {
    public hundredsixtyninegunjitn_2 element;

    public ElementHolder(hundredsixtyninegunjitn_2 element) {
        this.element = element;
    }

    public hundredsixtyninegunjitn_2 getElement() {
        return element;
    }
}
