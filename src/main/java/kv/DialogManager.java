package kv;

import android.content.Context;

import com.didi.sdk.base.privatelib.R;

import java.util.Locale;

/**
 * Process-wide holder for dialog config and providers.
 */
public class DialogManager {
    public DialogConfig dialogConfig = new DialogConfig();
    public Context context;
    public LocaleProvider localeProvider;
    public ActivityProvider contextProvider;

    public static DialogManager instance;

    /**
     * Lazily created without locking, so calls from two threads at once can build two instances.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }

        return instance;
    }

    public void setLocaleProvider(LocaleProvider localeProvider) {
        this.localeProvider = localeProvider;
    }

    public ActivityProvider getContextProvider() {
        return contextProvider;
    }

    /**
     * Must run before dialogs use the colours; until then both stay at zero.
     */
    public void init(Context context) {
        this.context = context;
        // Uses Resources.getColor without a theme, so colours come from the resources alone.
        dialogConfig.setOptionTextColor(context.getResources().getColor(R.color.common_dialog_recommend_option_txt_color));
        dialogConfig.setHighlightColor(this.context.getResources().getColor(R.color.orange));
    }

    public LocaleProvider getLocaleProvider() {
        if (localeProvider != null) {
            return localeProvider;
        }

        // With no provider set, returns a new object each call that reads the current default
        // locale.
        return new LocaleProvider() {
            @Override
            public Locale getLocale() {
                return Locale.getDefault();
            }
        };
    }

    /**
     * Replaces the whole config, including colours set by init.
     */
    public void setDialogConfig(DialogConfig config) {
        this.dialogConfig = config;
    }

    public void setContextProvider(ActivityProvider provider) {
        this.contextProvider = provider;
    }

    public DialogConfig getConfig() {
        return this.dialogConfig;
    }
}
