package tv;

/** A WeChat entry handler of a business module. */
public interface WeChatEventHandler extends entry.WeChatEntryHandler {
}
