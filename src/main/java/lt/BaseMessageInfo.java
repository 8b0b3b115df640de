package lt;

import et.MessageMeta;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 说明： 直接从消息类的注解获取信息的默认实现类
 */
public class BaseMessageInfo implements MessageInfo {

    /**
     * Static caches shared by every instance and subclass, keyed by class; LinkedHashMap has no
     * locking, so concurrent first lookups are unguarded.
     */
    public static final Map<Class, Set<String>> topicsCache = new LinkedHashMap<>();
    public static final Map<Class, String> typeCache = new LinkedHashMap<>();

    @Override
    public int getTopicId(Class<?> clz) {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String getType(Class<?> clz) {

        // A class without MessageMeta is never cached, so its annotation is re-checked on every
        // call and it gets "".
        if (typeCache.containsKey(clz)) {
            return typeCache.get(clz);
        }


        String type = "";

        //step1. 获取type
        if (clz.isAnnotationPresent(MessageMeta.class)) {
            MessageMeta msg = clz.getAnnotation(MessageMeta.class);
            if (msg != null) {
                type = msg.type().getName();

                typeCache.put(clz, type);
            }
        }

        return type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getTopics(Class<?> clz) {

        if (topicsCache.containsKey(clz)) {
            return topicsCache.get(clz);
        }


        // Stays null when the annotation is absent, so callers must handle null, not just an empty
        // set.
        Set<String> topics = null;

        //step1. 获取topic
        if (clz.isAnnotationPresent(MessageMeta.class)) {
            MessageMeta msg = clz.getAnnotation(MessageMeta.class);
            if (msg != null) {
                topics = new HashSet<>();
                int[] intTopics = msg.topicInt();
                if (intTopics != null && intTopics.length > 0) {
                    for (int i : intTopics) {
                        // Numeric topics become decimal strings, e.g. 1001 becomes "1001";
                        // duplicates collapse in the set.
                        topics.add(i + "");
                    }
                }
                // The cached set is returned as is, so a caller that mutates it changes the result
                // for later calls.
                topicsCache.put(clz, topics);
            }
        }

        return topics;
    }
}
