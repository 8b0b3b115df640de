package bubble;

/** The look of a marker's bubble; handed to the map engine only. */
public class BubbleStyle {
}
