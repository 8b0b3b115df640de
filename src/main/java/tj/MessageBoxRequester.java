package tj;

import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * Asks the server for one page of the message box of a chat.
 */
public interface MessageBoxRequester {

    void requestMessageBox(Integer chatId, int page, int pageSize, NetRequestCallback callback);
}
