package lt;

import java.util.Set;

/**
 * @Description: 描述: 根据不同的消息类型, 读取不同节点的数据
 */

public interface MessageInfo {

    /**
     * Resolves per-message-class routing data; the implementation is chosen by
     * MessageHandlerFactory.
     */
    int getTopicId(Class<?> clz);

    String getType(Class<?> clz);

    Set<String> getTopics(Class<?> clz);
}
