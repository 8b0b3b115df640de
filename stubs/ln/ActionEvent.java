// Stand-in for the map POI-select layer's action event (a store's address changed: status 1 with the result, 2 with the bare position).
package ln;

public class ActionEvent extends Event2 {
    public ActionEvent(String action, int status, Object data) {
        super(action, status, data);
    }
}
