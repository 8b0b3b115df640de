package navigation;

import android.content.Intent;

import com.didi.payment.base.view.webview.WebModel;

/**
 * Lets callers supply their own Intent for WebNavigator to start.
 */
public interface IntentFactory {

    Intent createIntent(WebModel webModel);
}
