package p5;

/** The page a voice view is shown on, as the host hands it to showVoice. */
public class PageInfo {
}
