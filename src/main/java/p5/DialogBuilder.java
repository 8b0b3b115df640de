package p5;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.didi.map.sdk.assistant.AssistantDialog;

/**
 * Fluent builder; a null view or listener is simply not applied to the dialog.
 */
public class DialogBuilder {


    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public View view;

    public DialogInterface.OnDismissListener onDismissListener;

    public DialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Each call creates a new dialog, so one builder can produce several dialogs that share the
     * same view and listener.
     */
    public AssistantDialog build(Context context) {

        AssistantDialog assistantDialog = new AssistantDialog(context);
        if (view != null) {
            assistantDialog.setContentView(view);
        }

        if (onDismissListener != null) {
            assistantDialog.setOnDismissListener(onDismissListener);
        }

        return assistantDialog;
    }


    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
