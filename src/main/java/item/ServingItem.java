package item;

/** A page of the serving flow that the serving router attaches and hands results to. */
public interface ServingItem {
}
