package com.kf.universal.pay.onecar.view.loadingview.loadingdialog;

import java.util.Locale;

/** Tells the loading dialogs which locale to show their texts in. */
public interface LocaleDelegate {
    Locale getLocale();
}
