package s9;

/**
 * The nested Model, View and Presenter interfaces declare no methods and serve as type markers.
 */
public interface TripContract {

    interface Model {

    }

    interface View {

    }

    interface Presenter {

    }
}
