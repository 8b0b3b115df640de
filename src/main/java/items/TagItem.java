package items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagItem {
    public String name;
    public String label;
    public List<String> tags;

    public TagItem(String name, String label, String tags) {
        this.name = name;
        this.label = label;
        // Null or empty input yields an empty, growable list rather than null.
        if (tags == null || tags.equals("")) {
            this.tags = new ArrayList();
        } else {
            // Trims and uppercases the whole string before splitting, so spaces after commas stay
            // in the tags. Arrays.asList gives a fixed-size list, so add and remove on it throw.
            this.tags = Arrays.asList(tags.trim().toUpperCase().split(","));
        }

    }

    public String getLabel() {
        return label;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
