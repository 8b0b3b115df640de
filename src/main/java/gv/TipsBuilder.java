package gv;

import android.app.Activity;
import android.view.View;

import com.didi.sdk.util.tips.TipsView;

/**
 * Fluent setup for a TipsView; each setter returns this so calls chain, and getTipsView hands back
 * the configured view.
 */
public class TipsBuilder {
    public TipsView tipsView;

    public TipsBuilder(Activity activity) {
        tipsView = new TipsView(activity);
    }

    public TipsBuilder target(View target) {
        tipsView.setTarget(target);
        return this;
    }

    /**
     * Enables show-once mode; the ID is the key that TipsStorage uses to remember the tip was
     * shown, so reusing an ID across tips makes them share that state.
     */
    public TipsBuilder displayOneTime(int displayOneTimeID) {
        tipsView.setDisplayOneTime(true);
        tipsView.setDisplayOneTimeID(displayOneTimeID);
        return this;
    }

    public TipsBuilder description(String description) {
        tipsView.setDescription(description);
        return this;
    }

    public TipsBuilder titleColor(int title_color) {
        tipsView.setTitle_color(title_color);
        return this;
    }

    public TipsView getTipsView() {
        return tipsView;
    }

    public TipsBuilder title(String title) {
        tipsView.setTitle(title);
        return this;
    }
    public TipsBuilder showView(View view){
        tipsView.setShowView(view);
        return this;
    }

    /**
     * Forwards parent, offsets and gravity unchanged to TipsView; their units and meaning come
     * from setPosition.
     */
    public TipsBuilder position(View parent, int x, int y, int gravity) {
        tipsView.setPosition(parent, x, y, gravity);
        return this;
    }


    public TipsBuilder circleColor(int circlecolor) {
        tipsView.setCircleColor(circlecolor);
        return this;
    }

    public TipsBuilder descriptionColor(int description_color) {
        tipsView.setDescription_color(description_color);
        return this;
    }

    /**
     * Passed straight to TipsView; units follow setDelay.
     */
    public TipsBuilder delay(int delay) {
        tipsView.setDelay(delay);
        return this;
    }

    public TipsBuilder buttonText(String buttonText) {
        tipsView.setButtonText(buttonText);
        return this;
    }

    public TipsBuilder backgroundColor(int background_color) {
        tipsView.setBackground_color(background_color);
        return this;
    }




}
