package departure;

/** Who the recommend controller keeps to hear of departure changes (the controller calls none of its members). */
public interface DepartureListener {
}
