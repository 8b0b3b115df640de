package bubble;

/** The data of a lane bubble (passed to listeners; no member is read). */
public class BubbleData {
}
