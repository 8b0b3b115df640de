package navigation;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.didi.payment.base.view.webview.PayFusionWebActivity;
import com.didi.payment.base.view.webview.WebModel;

import jd.WebComponent;

import rd.WebTask;

/**
 * Opens a web page for a task, in order of preference: the installed IntentFactory, then the
 * registered web manager, then PayFusionWebActivity directly.
 */
public class WebNavigator {

    public static IntentFactory intentFactory;

    public static void setIntentFactory(IntentFactory intentFactory) {
        WebNavigator.intentFactory = intentFactory;
    }

    public static void open(@NonNull Context context, @NonNull WebTask task) {
        if (intentFactory != null) {
            WebModel model = new WebModel(task.title, task.url);
            context.startActivity(intentFactory.createIntent(model));
        } else if (WebComponent.getWebManager() != null) {
            WebComponent.getWebManager().open(task);
        } else {
            // The model goes under the "WEB_MODEL" extra, which the activity must read with the
            // same key.
            Intent intent = new Intent(context, PayFusionWebActivity.class);
            intent.putExtra("WEB_MODEL", new WebModel(task.title, task.url));
            context.startActivity(intent);
        }
    }
}
