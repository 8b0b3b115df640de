package lt;

import com.didi.sdk.messagecenter.model.UnifyMessage;

import et.MessageMeta;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 描述: 具体消息的获取类, 只有继承UnifyMessage的消息才会走到此类
 */

public class UnifyMessageInfo extends BaseMessageInfo {

    /**
     * Type and topics of every UnifyMessage come from this one class's annotation, never from the
     * subclass.
     */
    public static final Class rawClass = UnifyMessage.RAW.class;
    /**
     * Separate from topicsCache; holds only the first declared topic per class.
     */
    public static final Map<Class, Integer> topicCache = new LinkedHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public int getTopicId(Class<?> clz) {

        if (topicCache.containsKey(clz)) {
            return topicCache.get(clz);
        }

        int topic = 0;

        //step1. 获取topic
        if (clz.isAnnotationPresent(MessageMeta.class)) {
            MessageMeta msg = clz.getAnnotation(MessageMeta.class);
            if (msg != null) {
                int[] intTopics = msg.topicInt();
                // An empty topicInt array returns 0 without caching, so 0 also means no topic.
                if (intTopics.length > 0) {
                    topic = intTopics[0];
                    topicCache.put(clz, topic);
                }
            }
        }

        return topic;
    }

    @Override
    public String getType(Class<?> clz) {
        return super.getType(rawClass);
    }

    @Override
    public Set<String> getTopics(Class<?> clz) {
        return super.getTopics(rawClass);
    }

}
