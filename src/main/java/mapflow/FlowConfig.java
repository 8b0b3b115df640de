package mapflow;

/** A card flow: its id (the card it drives), its type and its state. */
public class FlowConfig {

    public final String id;
    public final int type;
    public final FlowState state;

    public FlowConfig(String id, int type, FlowState state) {
        this.id = id;
        this.type = type;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public FlowState getState() {
        return state;
    }
}
