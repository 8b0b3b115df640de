package kv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;

/**
 * A dialog item showing one button; call setContent before createView so the text and listener are
 * set.
 */
public class ButtonItemConfig extends DialogItem {
    public String text;
    public View.OnClickListener listener;
    public View view;
    public Button button;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With a non-null parent, inflate attaches the layout and returns the parent, so
        // findViewById searches the parent.
        view = inflater.inflate(R.layout.view_long_press_dialog_btn, parent);
        button = (Button) view.findViewById(R.id.button);
        button.setText(text);
        button.setOnClickListener(listener);

        return view;
    }

    /**
     * Takes effect only on the next createView; a button already built keeps its old text and
     * listener.
     */
    public void setContent(String text, View.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
