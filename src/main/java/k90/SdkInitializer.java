package k90;

import android.app.Application;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.pkg.download.core.DownloadMgr;

/**
 * Start-up of the SDKs the app's other start-up steps read from: the remote toggles.
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Application app) {
        Apollo.init(app);
        // the package-download SDK (i30 package records and paths read its context)
        DownloadMgr.init(app);
        // the payment config (pay host, type, pay id, app id) that the cashier reads from BusinessApi
        i90.PayInit.init(app);
        // the sign-in service and its join to the driver session
        com.didi.sdk.foundation.passport.PassportLogin.init(app);
        // the pay SDK's tasks (its server API), set up on the pay pool
        payentry.PayTaskEntry.getInstance().init(app);
        // the face, car-face and voiceprint SDKs
        face.FaceVerifyHelper.INSTANCE.initSdk(app);
    }
}
