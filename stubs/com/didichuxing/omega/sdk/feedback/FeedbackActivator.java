// Stand-in for the analytics SDK's feedback activator: loads the floating button's dynamic menu, one "feedback" item in the language the app's getter gives.
package com.didichuxing.omega.sdk.feedback;

import android.app.Application;

import ez.LanguageHolder;

public final class FeedbackActivator {
    private FeedbackActivator() {
    }

    public static void loadDynamicMenu(Application application) {
        String language = LanguageHolder.iGetLanguage == null ? null : LanguageHolder.iGetLanguage.getLanguage();
        FloatingViewState.getInstance().addDynamicMenuItem(language == null ? "feedback" : "feedback:" + language);
    }
}
