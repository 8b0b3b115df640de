package s8;

import android.widget.ImageView;

import o4.TrafficEventBubble;

public class CarIcon {

    public int resID;
    public float positionScale;
    public TrafficEventBubble trafficIcon;
    /**
     * This stays null until setView is called, because the constructor never sets it.
     */
    public ImageView view;

    public CarIcon(int resID, float positionScale, TrafficEventBubble trafficIcon){
        this.resID = resID;
        this.positionScale = positionScale;
        this.trafficIcon = trafficIcon;
    }

    public void setView(ImageView view){
        this.view = view;
    }
}
