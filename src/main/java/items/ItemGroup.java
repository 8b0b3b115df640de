package items;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
    public int id;
    /**
     * Starts empty, so getItems never returns null unless setItems is given null.
     */
    public List<TagItem> items = new ArrayList();

    public List<TagItem> getItems() {
        return items;
    }

    /**
     * Tag parsing rules come from the TagItem constructor.
     */
    public void addItem(String name, String label, String tags) {
        this.items.add(new TagItem(name, label, tags));
    }


    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setItems(List<TagItem> items) {
        this.items = items;
    }
}
