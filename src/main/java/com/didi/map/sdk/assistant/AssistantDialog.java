package com.didi.map.sdk.assistant;

import android.app.Dialog;
import android.content.Context;

/**
 * The voice assistant's dialog; p5.DialogBuilder sets its content view and dismiss listener.
 */
public class AssistantDialog extends Dialog {

    public AssistantDialog(Context context) {
        super(context);
    }
}
