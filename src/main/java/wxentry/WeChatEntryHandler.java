package wxentry;

/** The WeChat entry handler of the share module (answers share responses). */
public interface WeChatEntryHandler extends entry.WeChatEntryHandler {
}
