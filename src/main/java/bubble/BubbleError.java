package bubble;

/** Why a watermark could not be added (told to a MarkCallback). */
public class BubbleError {
}
