package mapflow;

import android.view.View;

/** One card flow's session: the flow id and the card view bound to it. */
public class CardSession {

    public final String id;
    public View view;

    public CardSession(String id) {
        this.id = id;
    }

    public void bindView(View view) {
        this.view = view;
    }
}
