package c9;

/** The contract of a navigation scene on the map: its view side (mode and route progress), presenter and zoom control. */
public interface BaseContract {

    /** The scene's view side: told the navigation mode and the progress along the route. */
    interface View {
        void setMode(int mode);

        void onProgressChanged(int progress);
    }

    /** The scene's presenter. */
    interface Presenter {
    }

    /** The zoom control of the scene's map. */
    interface ZoomControl {
    }
}
