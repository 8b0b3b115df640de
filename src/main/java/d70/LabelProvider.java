package d70;

public abstract class LabelProvider {
    public abstract String getLabel();

    /**
     * Every call returns a new DefaultLabelProvider, and no instance is cached.
     */
    public static LabelProvider create() {
        return new DefaultLabelProvider();
    }
}
