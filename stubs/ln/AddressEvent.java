// Stand-in for the map POI-select layer's address event (an address lookup's outcome at a position).
package ln;

public class AddressEvent extends Event2 {
    public AddressEvent(String action, int status, Object data) {
        super(action, status, data);
    }
}
