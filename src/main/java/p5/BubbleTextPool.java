package p5;

import android.os.SystemClock;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

import ev.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 气泡title对象池
 * 存储缓存的title
 */
public class BubbleTextPool {
    public BubbleTextPool() {

    }

    public static final String EMPTY_STRING = "";

    public Map<String, List<String>> textMap = new HashMap<>();
    /**
     * 闲聊的数据存储
     */
    public List<TextContent> textContents;

    public static BubbleTextPool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final BubbleTextPool INSTANCE = new BubbleTextPool();
    }

    /**
     * 地点是否有对应的气泡文案
     */
    public boolean hasTexts(String pid) {
        if (!CollectionUtils.isEmpty(textMap)) {
            List<String> texts = textMap.get(pid);
            return !CollectionUtils.isEmpty(texts);
        }
        return false;
    }

    public String getDefaultText() {
        // Picks one of two fixed texts from the parity of uptime; for example 1001 ms gives the
        // search text and 1000 ms the navigation text.
        long last = SystemClock.uptimeMillis() % 2;
        if (last == 1) {
            return "搜索天安门";
        }
        return "导航到天安门";

    }

    /**
     * 获取地点对应的随机气泡文案
     */
    public String randomTextFor(String pid) {
        // Returns EMPTY_STRING rather than null when there is no text, so callers must test for an
        // empty string.
        if (!CollectionUtils.isEmpty(textMap)) {
            List<String> titles = textMap.get(pid);
            if (!CollectionUtils.isEmpty(titles)) {
                Random random = new Random();
                int index = random.nextInt(titles.size());
                return titles.get(index);
            }

        }
        return EMPTY_STRING;
    }

    /**
     * Null or empty lists are dropped, so an earlier list for the same pid is kept; a non-empty
     * list replaces it.
     */
    public void addTexts(String pid, List<String> texts) {
        if (!CollectionUtils.isEmpty(texts)) {
            textMap.put(pid, texts);
        }
    }

    /**
     * Returns null when no contents have been set or the list is empty.
     */
    public TextContent randomContent() {
        if (!CollectionUtils.isEmpty(textContents)) {
            Random r = new Random();
            int index = r.nextInt(textContents.size());
            return textContents.get(index);
        }
        return null;

    }

    public void setContents(List<TextContent> contents) {
        textContents = contents;
    }
}
