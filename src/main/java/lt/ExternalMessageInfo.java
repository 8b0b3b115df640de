package lt;

import java.util.Set;

/**
 * Adds no behaviour yet; it delegates straight to the annotation-based lookup.
 */
public class ExternalMessageInfo extends BaseMessageInfo {


    @Override
    public String getType(Class<?> clz) {
        String s = super.getType(clz);

        return s;
    }


    @Override
    public Set<String> getTopics(Class<?> clz) {
        Set<String> topics = super.getTopics(clz);
        return topics;
    }
}
