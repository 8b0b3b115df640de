package q4;

import android.view.View;

/**
 * getView returns null until setView is called; text is only stored.
 */
public class SimpleViewProvider implements ViewProvider{

    public String text;
    public View view;

    public SimpleViewProvider(String text) {
        this.text = text;
    }

    public SimpleViewProvider() {
    }

    @Override
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
