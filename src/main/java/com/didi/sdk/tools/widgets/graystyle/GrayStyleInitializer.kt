package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

/**
 * Contract for a single init hook that receives the Application.
 */
interface GrayStyleInitializer {

    fun init(app: Application)

}
