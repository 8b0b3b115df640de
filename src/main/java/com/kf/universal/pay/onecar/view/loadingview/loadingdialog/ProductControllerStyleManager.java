package com.kf.universal.pay.onecar.view.loadingview.loadingdialog;

import android.content.Context;

import com.kf.universal.pay.onecar.R;

import java.util.Locale;

/**
 * Process-wide holder of the theme used by the loading dialogs; callers read and replace the
 * shared style through it.
 */
public class ProductControllerStyleManager {

    public ProductThemeStyle themeStyle = new ProductThemeStyle();
    public Context context;
    public LocaleDelegate localeDelegate;
    public static ProductControllerStyleManager Instance;

    private ProductControllerStyleManager() {
    }

    public static ProductControllerStyleManager getInstance() {
        // Lazy creation with no locking, so two threads reaching this first could each build an
        // instance.
        if (Instance == null) {
            Instance = new ProductControllerStyleManager();
        }
        return Instance;
    }

    public LocaleDelegate getLocaleDelegate() {
        // Without a delegate a fresh fallback is returned on every call, and it reads the device
        // default locale at call time rather than caching it.
        return localeDelegate == null ? new LocaleDelegate() {
            @Override
            public Locale getLocale() {
                return Locale.getDefault();
            }
        } : localeDelegate;
    }

    public void setLocaleDelegate(LocaleDelegate delegate) {
        localeDelegate = delegate;
    }

    public ProductThemeStyle getThemeStyle() {
        return themeStyle;
    }

    public void setThemeStyle(ProductThemeStyle style) {
        themeStyle = style;
    }

    //设置默认样式
    public void initContext(Context mcontext) {
        context = mcontext;
        // Overwrites only option-text and primary colours on the current themeStyle, so a style
        // set earlier keeps its other fields; a style set after this call replaces these values.
        themeStyle.setOptionTextColor(context.getResources().getColor(R.color.common_dialog_recommend_option_txt_color));
        themeStyle.setPrimaryColor(context.getResources().getColor(R.color.color_FE01A2));
    }
}
