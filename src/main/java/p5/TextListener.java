package p5;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

/**
 * Callback that receives each TextContent as it becomes available.
 */
public interface TextListener {
    void onTextContent(TextContent textContent);
}
