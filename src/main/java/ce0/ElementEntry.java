package ce0;

import java.util.List;

import x.Element;

public class ElementEntry {

    public List<Element> elements;
    public Object data;

    public ElementEntry(List<Element> elements, Object data) {
        this.elements = elements;
        this.data = data;
    }

    /**
     * True when the list is null or empty.
     */
    public boolean isEmpty() {
        return elements == null || elements.isEmpty();
    }
}
